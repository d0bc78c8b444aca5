/*
 * Adds Hilt injection to the dashboard fragment on top of BaseNavigationFragment. Attaching builds
 * a component-aware ContextWrapper around the host context and then injects DashboardFragment once
 * through DashboardFragmentInjector, reached by casting the lazily created fragment component. The
 * same wrapper is returned from getContext(), and a second wrapper backs the cloned
 * LayoutInflater, so code and views using either context see the fragment component. View models
 * are created through Hilt's fragment factory with the superclass factory as fallback.
 */
package com.dorvodex.android.features.home.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseNavigationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dashboard.DashboardFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DashboardFragment extends BaseNavigationFragment implements GeneratedComponentManagerHolder {
  // Lazily initialized in componentManager()
  private volatile FragmentComponentManager componentManager;

  // Only accessed inside componentManager()
  private final Object componentManagerLock = new Object();

  /**
   * Built on the first attach and reused afterwards; it also records which activity the fragment
   * was first attached to.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host when the wrapper is built; false keeps getContext() returning null while
   * the fragment has no plain context.
   */
  private boolean disableGetContextFix;

  /**
   * Prevents a second injection when both attach callbacks run for one attach.
   */
  private boolean injected = false;

  private void initComponentContext() {
    // Only the first call with a null wrapper creates it and reads the flag.
    if (!(componentContext != null)) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host, null is returned instead of the cached wrapper, so code running after detach
    // does not use the old activity.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models come from the fragment component; others fall back to the superclass
    // factory passed here.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The ComponentManager for this.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets the unlocked read see a fully built manager; the second check inside
    // the lock avoids creating two.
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
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // Checking and then setting the flag before the injector call keeps injection to one run per
    // instance.
    if (!injected) {
      injected = true;
      ((DashboardFragmentInjector) generatedComponent()).injectDashboardFragment((DashboardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a fragment-scoped wrapper so inflated views can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes when this is the first attach or the wrapper's activity is the same one; a different
    // activity throws an IllegalStateException with this message.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
