/*
 * Connects a plain androidx Fragment to a dependency component, injecting it through
 * JobMatchFragmentInjector when it attaches. initContext wraps the base context once and records
 * whether the host has a component context. getContext, both onAttach overloads and the inflater
 * use that wrapper. The component manager is built lazily and shared by generatedComponent and
 * inject.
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

import features.evleren.ui.JobMatchFragmentInjector;

import fragmentcontext.FragmentContextHelper;

import viewmodel.ViewModelFactories;

import hilt.ComponentSource;
import hilt.Preconditions;
import hilt.UnsafeCasts;

public abstract class Hilt_JobMatchFragment extends Fragment implements ComponentSource {
  /**
   * Written once under componentManagerLock; volatile so a reader outside the lock sees the fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Recorded together with componentContext and never reset.
   */
  private boolean isHiltContext;

  /**
   * Both onAttach overloads call inject; this flag makes the later call a no-op.
   */
  private boolean injected = false;

  Hilt_JobMatchFragment() {
    super();
  }

  private void initContext() {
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
    // Trace: before attach, base null and flag false, so null; after detach from a host where
    // hasHiltContext was true, the kept wrapper comes back.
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
        // Rechecked inside the lock so concurrent first callers create a single manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance; subclasses may override it to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set first, so an inject that throws or reenters is not repeated; the cast assumes this is
      // a JobMatchFragment.
      injected = true;
      ((JobMatchFragmentInjector) generatedComponent()).inject(UnsafeCasts.<JobMatchFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must come from the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Follows the check so the first attach records the wrapper that repeated attaches are
    // compared against.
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
    // A fresh wrapper per call lets views inflated here reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
