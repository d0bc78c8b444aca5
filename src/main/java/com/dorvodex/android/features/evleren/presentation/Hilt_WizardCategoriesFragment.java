/*
 * Hooks a plain androidx Fragment into a dependency component and injects it through
 * WizardCategoriesFragmentInjector during attach. initContext builds the context wrapper once and
 * notes whether the host has a component context. getContext, the attach check and both onAttach
 * overloads reuse that wrapper. generatedComponent and inject go through a component manager
 * created on first use.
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

import features.evleren.ui.WizardCategoriesFragmentInjector;

import fragmentcontext.FragmentContextHelper;

import viewmodel.ViewModelFactories;

import hilt.ComponentSource;
import hilt.Preconditions;
import hilt.UnsafeCasts;

public abstract class Hilt_WizardCategoriesFragment extends Fragment implements ComponentSource {
  /**
   * Created lazily under componentManagerLock; volatile makes the assigned manager visible without
   * locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on first attach and reused for the life of the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Makes getContext return the kept wrapper even after the base context is gone.
   */
  private boolean isHiltContext;

  /**
   * Prevents a second injection when both onAttach overloads fire for one attach.
   */
  private boolean injected = false;

  Hilt_WizardCategoriesFragment() {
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
    // Example: before attach, base null and flag false gives null; with a non-null base the
    // wrapper is built on demand and returned.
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
        // Checked again inside the lock so only one manager is ever assigned.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Used at most once per instance; overriding it changes which manager backs the component.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Marked before the call so a reentrant or throwing inject is not rerun; the cast assumes
      // this is a WizardCategoriesFragment.
      injected = true;
      ((WizardCategoriesFragmentInjector) generatedComponent()).inject(UnsafeCasts.<WizardCategoriesFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must come from the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // After the check, so the wrapper stored here is what repeated attaches are compared with.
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
    // Each inflater is cloned around a new wrapper so views it inflates reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
