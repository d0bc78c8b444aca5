/*
 * Sets up Hilt injection for the job-detail activity. The constructor registers a
 * context-available listener that calls injectOnce(), which casts the activity component to
 * JobDetailActivityGeneratedInjector and injects JobDetailActivity a single time.
 * generatedComponent() reaches that component through an ActivityComponentManager created lazily
 * under a lock, and the default view-model factory is replaced by Hilt's activity factory.
 */
package com.dorvodex.android.features.jobdetail.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_JobDetailActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  // Lazily initialized in componentManager()
  private volatile ActivityComponentManager componentManager;

  // Only accessed inside componentManager()
  private final Object componentManagerLock = new Object();

  /**
   * Set on the first injectOnce() call so a later context-available callback does not inject
   * again.
   */
  private boolean injected = false;

  Hilt_JobDetailActivity() {
    super();
    // Registering in the constructor makes sure the listener is in place before creation starts,
    // so injected fields are set by the time super.onCreate() returns to the subclass.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays as the fallback for view models not handled by Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The ComponentManager for this.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on a volatile field: the lock is taken only while the manager is
    // still null.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    // The flag is set before the injector call, so any nested call returns without injecting.
    if (!injected) {
      injected = true;
      ((JobDetailActivityGeneratedInjector) generatedComponent()).inject((JobDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
