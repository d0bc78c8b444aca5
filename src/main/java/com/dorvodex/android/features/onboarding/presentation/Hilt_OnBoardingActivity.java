/*
 * Injects OnBoardingActivity's fields from an activity component the first time the activity's
 * context becomes available. The constructor registers a listener for that moment. The listener
 * builds the component manager on demand and runs injection at most once. The view-model factory
 * is derived from the same activity and the default factory.
 */
package com.dorvodex.android.features.onboarding.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ComponentSource;
import injection.FragmentUnwrapper;

import viewmodelfactory.ViewModelFactories;

public abstract class Hilt_OnBoardingActivity extends AppCompatActivity implements ComponentSource {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // This is set to true after injection has been performed. Injection is done once.
  private boolean injected = false;

  Hilt_OnBoardingActivity() {
    super();
    // Registered in the constructor, so the listener is in place before any context-available
    // callback can fire.
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager getComponentManager() {
    // The volatile field and the second check under the lock ensure only one manager is created,
    // even with concurrent callers.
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
   * Creates the ComponentManager that holds the component. Subclasses can override and create their
   * own ComponentManager if needed.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback skips injection.
      injected = true;
      ((OnBoardingActivityComponent) generatedComponent()).injectOnBoardingActivity((OnBoardingActivity) FragmentUnwrapper.unwrap(this));
    }
  }
}
