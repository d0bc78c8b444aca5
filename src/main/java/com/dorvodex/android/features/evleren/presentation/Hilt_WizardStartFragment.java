/*
 * Connects a plain androidx Fragment to a dependency component and injects it through
 * WizardStartFragmentInjector on attach. initContext wraps the base context once and notes whether
 * the host has a component context. getContext, both onAttach overloads and the attach check then
 * reuse that wrapper. A component manager built on first use serves generatedComponent and inject.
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

import features.evleren.ui.WizardStartFragmentInjector;

import fragmentcontext.FragmentContextHelper;

import viewmodel.ViewModelFactories;

import hilt.ComponentSource;
import hilt.Preconditions;
import hilt.UnsafeCasts;

public abstract class Hilt_WizardStartFragment extends Fragment implements ComponentSource {
  /**
   * Assigned once under componentManagerLock; volatile lets readers outside the lock see the
   * finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Empty until attach and retained afterwards, so detaching does not clear it.
   */
  private ContextWrapper componentContext;

  private boolean isHiltContext;

  /**
   * Stops the second of the two onAttach overloads from injecting again.
   */
  private boolean injected = false;

  Hilt_WizardStartFragment() {
    super();
  }

  private void initContext() {
    if (componentContext == null) {
      // Computed once; a second attach keeps the wrapper made for the first host.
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
    // Example: unattached, base null and flag false yields null; after detach from a
    // component-aware host, the stored wrapper is returned.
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
        // Re-tested inside the lock so two threads cannot each build a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Called at most once per instance; an override decides which manager backs the component.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set first, so an inject that throws or reenters is not repeated; the cast requires this to
      // be a WizardStartFragment.
      injected = true;
      ((WizardStartFragmentInjector) generatedComponent()).inject(UnsafeCasts.<WizardStartFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must come from the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Comes after the check so the first attach stores the wrapper later attaches must match.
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
    // A new wrapper per call gives inflated views access to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
