/*
 * Adds dependency injection to the refine-search fragment. Each onAttach overload first caches a
 * context wrapped around this fragment, then injects RefineSearchFragment through
 * RefineSearchFragmentEntryPoint, which it gets from a lazily built component manager.
 * generatedComponent shares that manager. getContext hands out the cached wrapper, and inflaters
 * are cloned onto a new wrapper so inflated views see this fragment. Flags keep wrapper creation
 * and injection to a single run each.
 */
package com.dorvodex.android.features.teltevo.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import refinesearchdi.RefineSearchFragmentEntryPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltcontext.FragmentContextHelper;

import hiltviewmodels.HiltViewModelFactory;

import hiltcomponents.ComponentSource;
import hiltcomponents.FragmentUnwrapper;
import hiltcomponents.Preconditions;

public abstract class Hilt_RefineSearchFragment extends Fragment implements ComponentSource {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private boolean usesGlobalContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * The constructor is package-private, so only subclasses in this package can extend this
     * class.
     */
    Hilt_RefineSearchFragment() {}

    @Override // hiltcomponents.ComponentSource
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and usesGlobalContext false this returns null; if usesGlobalContext
        // was set, the wrapper cached earlier is returned even after detach.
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
        // Double-checked locking: the volatile field serves later reads without the lock, and the
        // repeat check inside it builds at most one manager.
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
            // The wrapper is built once and kept, and usesGlobalContext is taken from the same
            // first context.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesGlobalContext = FragmentContextHelper.usesGlobalContext(super.getContext());
        }
    }

    protected void injectIfNecessary() {
        if (!this.injected) {
            // Marked before injecting, so the other onAttach overload, or a reentrant call, finds
            // the flag set and skips injection.
            this.injected = true;
            ((RefineSearchFragmentEntryPoint) generatedComponent()).injectRefineSearchFragment((RefineSearchFragment) FragmentUnwrapper.unwrap(this));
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
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper cached by an earlier attach must belong to this same activity, otherwise the
        // check fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }
}
