/*
 * Adds dependency injection to the alerts fragment, which sits on BaseNavigationFragment. When the
 * fragment attaches, it builds a wrapped context once and then fills the AlertsFragment's fields
 * through AlertsFragmentEntryPoint. The lazily created component manager backs both
 * generatedComponent and that injection. getContext hands out the same wrapped context, and the
 * layout inflater is cloned onto a wrapper so inflated views see this fragment. Both onAttach
 * overloads call ensureContext before injectIfNecessary, so the wrapper exists before injection,
 * and flags keep each step to a single run.
 */
package com.dorvodex.android.features.quanoza.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseNavigationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import alertsdi.AlertsFragmentEntryPoint;

import hiltcontext.FragmentContextHelper;

import hiltviewmodels.HiltViewModelFactory;

import hiltcomponents.ComponentSource;
import hiltcomponents.FragmentUnwrapper;
import hiltcomponents.Preconditions;

public abstract class Hilt_AlertsFragment extends BaseNavigationFragment implements ComponentSource {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private boolean usesGlobalContext;
    /**
     * The fast path reads this field without the lock; volatile makes a manager assigned inside
     * the lock fully visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override // hiltcomponents.ComponentSource
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach or after detach this returns null, unless usesGlobalContext was set, in
        // which case the cached wrapper is still returned.
        if (super.getContext() == null && !this.usesGlobalContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesGlobalContext = FragmentContextHelper.usesGlobalContext(super.getContext());
        }
    }

    protected void injectIfNecessary() {
        if (!this.injected) {
            // The flag is set before the injection call, so a second call from the other onAttach
            // overload does nothing.
            this.injected = true;
            ((AlertsFragmentEntryPoint) generatedComponent()).injectAlertsFragment((AlertsFragment) FragmentUnwrapper.unwrap(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone get a context wrapped around this fragment instead of
        // the bare inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper kept from an earlier attach must resolve to this same activity; otherwise the
        // check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }
}
