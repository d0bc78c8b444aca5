/*
 * Attaches a component to the CreateEditProfileFragment subclass and injects its members a single
 * time during attach. The host context is wrapped before injection, so getContext and the layout
 * inflater hand out a context tied to this fragment's component. The component manager is created
 * lazily the first time it is needed, and it also backs generatedComponent. The view-model factory
 * is derived from this fragment and the default factory, so it should only be used after attach.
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

import app.profile.di.CreateEditProfileMembersInjector;

import viewmodelfactory.ViewModelFactories;

public abstract class Hilt_CreateEditProfileFragment extends Fragment implements ComponentSource {
  /**
   * Assigned once on first attach and never replaced; the check in onAttach(Activity) rejects a
   * later attach to a different activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // This is set to true after injection has been performed. Injection is done once.
  private boolean injected = false;

  /**
   * Taken from the host context at wrap time; when true, getContext returns the wrapper even if
   * the host context has become null.
   */
  private boolean disableGetContextFix;

  Hilt_CreateEditProfileFragment() {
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
    // Returns null before attach, or after detach when the flag is false, instead of building a
    // wrapper around a null context.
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
    // The volatile field plus a second null check under the lock guarantee a single manager even
    // with concurrent callers.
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
      // Marked first, so the second onAttach overload and any repeat calls do not inject again.
      injected = true;
      ((CreateEditProfileMembersInjector) generatedComponent()).injectMembers((CreateEditProfileFragment) FragmentUnwrapper.unwrap(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super must run first, because the wrapper is built from super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone resolve their context to the fragment's wrapper and so
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Allows the first attach, or a reattach whose wrapper still belongs to this same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }
}
