/*
 * Adds component ownership and one-time member injection to the MyProfileFragment subclass, which
 * builds on BaseNavigationFragment. During attach, the base class's context is wrapped so that
 * getContext and inflated views reach this fragment's component. Injection then runs against the
 * unwrapped fragment. The component manager is created lazily behind a lock and feeds both
 * generatedComponent and injection. The view-model factory combines this fragment with the base
 * class's default factory.
 */
package com.dorvodex.android.features.myprofile.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseNavigationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragmentcontext.FragmentContextHelper;

import injection.ComponentSource;
import injection.FragmentUnwrapper;
import injection.Preconditions;

import app.profile.di.MyProfileMembersInjector;

import viewmodelfactory.ViewModelFactories;

public abstract class Hilt_MyProfileFragment extends BaseNavigationFragment implements ComponentSource {
  /**
   * Created from the base class's context on the first attach and kept for the fragment's
   * lifetime; a different activity on reattach fails the check below.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // This is set to true after injection has been performed. Injection is done once.
  private boolean injected = false;

  /**
   * When true, getContext keeps returning the existing wrapper even after the base class reports a
   * null context.
   */
  private boolean disableGetContextFix;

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
    // With no base context and the flag false, null is returned and no wrapper is built.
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
    // Double-checked locking on a volatile field, so that createComponentManager runs at most once
    // through this getter.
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
      // Flag set before the call, so the other onAttach overload and later calls skip injection.
      injected = true;
      ((MyProfileMembersInjector) generatedComponent()).injectMembers((MyProfileFragment) FragmentUnwrapper.unwrap(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Base attach first, so the base context exists when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the wrapped context ties the fragment's views to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Succeeds on the first attach, or when the existing wrapper belongs to the same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
