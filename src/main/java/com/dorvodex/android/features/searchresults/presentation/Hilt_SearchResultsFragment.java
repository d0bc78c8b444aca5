/*
 * Adds dependency injection to the search results fragment, which extends the plain Fragment
 * class. On attach it first caches a context wrapped around this fragment and then injects
 * SearchResultsFragment through SearchResultsFragmentEntryPoint. Both steps draw on one component
 * manager, created lazily under a lock. getContext returns the cached wrapper, and
 * onGetLayoutInflater clones the inflater onto a fresh wrapper. A flag makes injection run a
 * single time even though both onAttach overloads call it.
 */
package com.dorvodex.android.features.searchresults.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hiltcontext.FragmentContextHelper;

import hiltviewmodels.HiltViewModelFactory;

import hiltcomponents.ComponentSource;
import hiltcomponents.FragmentUnwrapper;
import hiltcomponents.Preconditions;

public abstract class Hilt_SearchResultsFragment extends Fragment implements ComponentSource {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private boolean usesGlobalContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * The constructor is package-private, so only subclasses in this same package can extend this
     * class.
     */
    Hilt_SearchResultsFragment() {}

    @Override // hiltcomponents.ComponentSource
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // For example, before attach super.getContext() is null and usesGlobalContext is still
        // false, so this returns null instead of building a wrapper.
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
        // The volatile field lets the common path skip the lock; the repeat test inside the lock
        // stops a second manager from being built.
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
            // usesGlobalContext is recorded only here, once, from the first non-cached context;
            // getContext later relies on it after detach.
            this.usesGlobalContext = FragmentContextHelper.usesGlobalContext(super.getContext());
        }
    }

    protected void injectIfNecessary() {
        if (!this.injected) {
            // Flagged before injecting, so the second onAttach overload or a reentrant call skips
            // injection.
            this.injected = true;
            ((SearchResultsFragmentEntryPoint) generatedComponent()).injectSearchResultsFragment((SearchResultsFragment) FragmentUnwrapper.unwrap(this));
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
        // If a wrapper was cached by an earlier attach, its activity must match this one; a
        // different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNecessary();
    }
}
