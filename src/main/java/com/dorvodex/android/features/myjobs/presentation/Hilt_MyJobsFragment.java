/*
 * Gives the MyJobsFragment subclass its own dependency component and injects it once, when the
 * fragment attaches. On attach, the host context is wrapped first so that code using the
 * fragment's context or its inflated views reaches the component. The lazily built component then
 * injects the unwrapped fragment. getContext, the layout inflater and the view-model factory all
 * go through that wrapper or component, so they rely on onAttach having run.
 */
package com.dorvodex.android.features.myjobs.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.myjobs.ui.MyJobsFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragmentcontext.FragmentContextHelper;

import injection.ComponentSource;
import injection.FragmentUnwrapper;
import injection.Preconditions;

import viewmodelfactory.ViewModelFactories;

public abstract class Hilt_MyJobsFragment extends Fragment implements ComponentSource {
  /**
   * Built on the first attach and kept from then on; a later attach to a different activity fails
   * the check in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // This is set to true after injection has been performed. Injection is done once.
  private boolean injected = false;

  /**
   * Read from the host context when the wrapper is built; when true, getContext keeps returning
   * the wrapper after the host context is gone.
   */
  private boolean disableGetContextFix;

  Hilt_MyJobsFragment() {
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentContextHelper.hasHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the flag is false, no wrapper is handed out.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check stops two threads from each creating one.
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so whichever onAttach overload runs second skips injection, as does
      // any later call.
      injected = true;
      ((MyJobsFragmentInjector) generatedComponent()).injectMyJobsFragment((MyJobsFragment) FragmentUnwrapper.unwrap(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super runs first so that super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the wrapped context lets views inflated for this fragment reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, or on a later attach to the same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
