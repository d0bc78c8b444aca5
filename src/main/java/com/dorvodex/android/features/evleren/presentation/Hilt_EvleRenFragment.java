/*
 * Connects a fragment built on BaseContainerFragment to a dependency component: on attach it wraps
 * the host context, then injects members through EvleRenFragmentInjector. The component manager is
 * created lazily and shared by generatedComponent and inject. componentContext and isHiltContext
 * are set together in initContext and reused by getContext and the attach check. Views inflated by
 * the fragment get a context wrapped the same way.
 */
package com.dorvodex.android.features.evleren.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseContainerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import features.evleren.ui.EvleRenFragmentInjector;

import fragmentcontext.FragmentContextHelper;

import viewmodel.ViewModelFactories;

import hilt.ComponentSource;
import hilt.Preconditions;
import hilt.UnsafeCasts;

/**
 * Base for EvleRenFragment, built on BaseContainerFragment. Members are injected once, when the
 * fragment first attaches.
 */
public abstract class Hilt_EvleRenFragment extends BaseContainerFragment implements ComponentSource {
  /**
   * Assigned once under componentManagerLock; volatile so other threads see the finished manager
   * without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Null until the first attach, and detaching does not clear it.
   */
  private ContextWrapper componentContext;

  /**
   * Lets getContext keep returning the stored wrapper after the base context goes null.
   */
  private boolean isHiltContext;

  private boolean injected = false;

  Hilt_EvleRenFragment(
      int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    // The null test makes the wrapper and the flag get computed once per instance.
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
    // Before attach both tests hold and null is returned; after attach from a host where
    // hasHiltContext was true, the stored wrapper is returned even when the base context is null.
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's own context, so views it inflates reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null test, inside the lock, keeps two racing threads from each building a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The flag flips before the call, so a reentrant or failing inject is not retried; the cast
    // requires the concrete subclass to be an EvleRenFragment.
    if (!injected) {
      injected = true;
      ((EvleRenFragmentInjector) generatedComponent()).inject(UnsafeCasts.<EvleRenFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach must come from the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after the check, so the first attach stores the wrapper that later attaches are
    // compared against.
    initContext();
    inject();
  }
}
