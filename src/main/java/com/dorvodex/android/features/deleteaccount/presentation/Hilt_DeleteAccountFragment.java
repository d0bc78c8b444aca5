/*
 * Gives the delete-account fragment its Hilt wiring. On attach it wraps the host context in a
 * component-aware ContextWrapper, then injects DeleteAccountFragment through the fragment
 * component. componentManager() creates the FragmentComponentManager lazily under a lock, and
 * generatedComponent(), injectOnce() and both attach callbacks reach the component through it.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts so lookups and inflated views
 * see the component, and the default view-model factory is replaced by Hilt's fragment factory.
 * The cached wrapper and the injected flag are the shared state that makes repeated attach calls
 * harmless.
 */
package com.dorvodex.android.features.deleteaccount.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeleteAccountFragment extends Fragment implements GeneratedComponentManagerHolder {

  // Lazily initialized in componentManager()
  private volatile FragmentComponentManager componentManager;

  // Only accessed inside componentManager()
  private final Object componentManagerLock = new Object();

  /**
   * Created on first attach and then kept; onAttach(Activity) compares its activity with any later
   * host.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is created. While false, getContext() reports null
   * whenever the plain fragment context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Guards injectOnce() so injection happens a single time even though both onAttach overloads
   * call it.
   */
  private boolean injected = false;

  Hilt_DeleteAccountFragment() {
  }


  private void initComponentContext() {
    // The null check makes wrapper creation one-time; later calls keep the first host's wrapper.
    if (!(componentContext != null)) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach or after detach super.getContext() is null, so null is returned instead of the
    // stale wrapper unless the host said the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate, so view models outside Hilt still resolve
    // through it.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The ComponentManager for this.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once set, and the inner check stops
    // two threads from each creating a manager.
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
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // The flag is set before injecting, so a re-entrant call during injection does nothing.
    if (!injected) {
      injected = true;
      ((deleteaccount.DeleteAccountFragmentInjector) generatedComponent()).injectDeleteAccountFragment((DeleteAccountFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component wrapper lets views inflated here find the fragment
    // component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper from an earlier attach must belong to the same activity; attaching to a different
    // activity, as a retained fragment would, throws here.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
