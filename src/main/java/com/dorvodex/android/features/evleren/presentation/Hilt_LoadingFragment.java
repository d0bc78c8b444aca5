/*
 * Gives a plain androidx Fragment its own dependency component and injects it through
 * LoadingFragmentInjector on attach. initContext wraps the base context once and records whether
 * the host has a component context. getContext and both onAttach overloads then reuse that
 * wrapper. The lazily built component manager is what generatedComponent, and through it inject,
 * resolves against.
 */
package com.dorvodex.android.features.evleren.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import features.evleren.ui.LoadingFragmentInjector;

import fragmentcontext.FragmentContextHelper;

import viewmodel.ViewModelFactories;

import hilt.ComponentSource;
import hilt.Preconditions;
import hilt.UnsafeCasts;

public abstract class Hilt_LoadingFragment extends Fragment implements ComponentSource {
  /**
   * Volatile so a reader outside the lock sees the manager once it is assigned under
   * componentManagerLock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null until attach and is kept after detach.
   */
  private ContextWrapper componentContext;

  private boolean isHiltContext;

  /**
   * Guards against the second injection when both onAttach overloads run during one attach.
   */
  private boolean injected = false;

  Hilt_LoadingFragment() {
    super();
  }

  private void initContext() {
    // Once set, later attaches skip rebuilding, so the first host's context is the one kept.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentContextHelper.hasHiltContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the host was never seen as having a
    // component context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The repeated null test inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Invoked at most once per instance through getComponentManager.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag flips before injecting, so a failed or reentrant inject is not attempted again;
      // the cast needs this to be a LoadingFragment.
      injected = true;
      ((LoadingFragmentInjector) generatedComponent()).inject(UnsafeCasts.<LoadingFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must come from the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Placed after the check so the first attach stores the wrapper later attaches are checked
    // against.
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context on every call so inflated views can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
