/*
 * Attaches a dependency component to a plain androidx Fragment, injecting it through
 * WizardLocationFragmentInjector when it attaches. initContext wraps the base context once and
 * records whether the host has a component context. Both onAttach overloads, getContext and the
 * attach check share that wrapper. A component manager, created on first use, backs
 * generatedComponent and inject.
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

import features.evleren.ui.WizardLocationFragmentInjector;

import fragmentcontext.FragmentContextHelper;

import viewmodel.ViewModelFactories;

import hilt.ComponentSource;
import hilt.Preconditions;
import hilt.UnsafeCasts;

public abstract class Hilt_WizardLocationFragment extends Fragment implements ComponentSource {
  /**
   * Volatile so the manager assigned under componentManagerLock is seen by readers that skip the
   * lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Null before the first attach; kept afterwards rather than cleared on detach.
   */
  private ContextWrapper componentContext;

  private boolean isHiltContext;

  /**
   * Both attach overloads call inject; this flag lets only the first one do work.
   */
  private boolean injected = false;

  Hilt_WizardLocationFragment() {
    super();
  }

  private void initContext() {
    if (componentContext == null) {
      // Built once, so a later attach reuses the first host's wrapper.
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
    // Null is returned only with no base context and no component-aware host recorded; otherwise
    // the wrapper is built if needed and returned.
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
        // The inner null test keeps racing first callers from creating two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Reached at most once per instance through getComponentManager.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flipped before injecting so a throwing or reentrant inject is not retried; the cast
      // assumes this is a WizardLocationFragment.
      injected = true;
      ((WizardLocationFragmentInjector) generatedComponent()).inject(UnsafeCasts.<WizardLocationFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must come from the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Follows the check so the first attach records the wrapper later attaches are held to.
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
    // Wraps the inflater's context each time so inflated views can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
