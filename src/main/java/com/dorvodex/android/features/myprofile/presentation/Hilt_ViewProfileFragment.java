/*
 * Owns a component for the ViewProfileFragment subclass and injects its members once, as the
 * fragment attaches. Attach wraps the host context before injecting, so getContext and the layout
 * inflater return a context tied to that component. The component manager is built on first use
 * behind a lock and also serves generatedComponent. The default view-model factory is built from
 * this fragment, so it depends on attach having happened.
 */
package com.dorvodex.android.features.myprofile.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import fragmentcontext.FragmentContextHelper;

import injection.ComponentSource;
import injection.FragmentUnwrapper;
import injection.Preconditions;

import app.profile.di.ViewProfileMembersInjector;

import viewmodelfactory.ViewModelFactories;

public abstract class Hilt_ViewProfileFragment extends Fragment implements ComponentSource {
  /**
   * Set on the first attach and then reused; the check in onAttach(Activity) rejects a reattach to
   * a different activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // This is set to true after injection has been performed. Injection is done once.
  private boolean injected = false;

  /**
   * Read from the host context when wrapping; if true, getContext still returns the wrapper once
   * the host context is null.
   */
  private boolean disableGetContextFix;

  Hilt_ViewProfileFragment() {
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
    // Before attach, or after detach with the flag false, the result is null rather than a wrapper
    // around nothing.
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
    // The first check avoids locking once the manager is set; the second check, made under the
    // lock, prevents a duplicate from a racing thread.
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
      // Marked before injecting, so the second onAttach overload and any repeat calls do nothing.
      injected = true;
      ((ViewProfileMembersInjector) generatedComponent()).injectMembers((ViewProfileFragment) FragmentUnwrapper.unwrap(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super first, so that super.getContext() is available for wrapping.
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater's context is the fragment's wrapper, so inflated views can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Holds on the first attach, or when the wrapper already points at this same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
