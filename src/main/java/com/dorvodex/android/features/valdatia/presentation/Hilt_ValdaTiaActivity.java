/*
 * Registers a context-available listener in the constructor, and that listener runs inject. The
 * activity's fields are therefore filled through ValdaTiaActivityComponent once a context exists,
 * before code that uses them. The component manager is created lazily and shared by
 * generatedComponent.
 */
package com.dorvodex.android.features.valdatia.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base for ValdaTiaActivity. It injects through the generated component and routes the
 * default ViewModel factory through Hilt.
 */
public abstract class Hilt_ValdaTiaActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile for the double-checked locking in componentManager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so that a second context-available dispatch does not fill the fields again.
   */
  private boolean injected = false;

  Hilt_ValdaTiaActivity() {
    // Registered in the constructor so the listener is in place before the first context dispatch.
    registerContextListener();
  }

  // Injects the activity as soon as its context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the framework factory as its delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked locking: at most one manager per activity instance.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ValdaTiaActivityComponent) generatedComponent()).injectValdaTiaActivity(((ValdaTiaActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
