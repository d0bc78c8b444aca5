/*
 * Connects GdprFragment to a Hilt component. On attach it wraps the host context once, builds a
 * FragmentComponentManager on demand, and injects the fragment's fields through
 * GdprFragmentComponent a single time. The wrapped context is what getContext and the layout
 * inflater hand out, so views and lookups resolve against the fragment's component. The default
 * ViewModel factory also goes through Hilt's fragment factory.
 */
package com.dorvodex.android.features.privacy.gdpr.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import legal.GdprFragmentComponent;

public abstract class Hilt_GdprFragment extends androidx.fragment.app.m_2 implements GeneratedComponentManagerHolder {
    /**
     * Built on the first initContext call and kept afterwards. It is null only before the first
     * attach, which onAttach(Activity) relies on to tell a first attach from a repeat one.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that a thread taking the unlocked fast path in componentManager sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Stays false until initContext reads the flag. While false, getContext returns null whenever
     * the framework context is null.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    private final Object componentLock = new Object();

    Hilt_GdprFragment() {
    }

    private void initContext() {
        if (componentContext == null) {
            // Wraps whatever context the superclass holds at the first call. Later attaches keep
            // this wrapper and do not rebuild it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: at most one manager is created even if several threads ask at
        // once, and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    // Injects the fragment's dependencies only once, on the first attach.
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast holds only if the component manager yields an object implementing
            // GdprFragmentComponent. Any other type throws ClassCastException here.
            GdprFragmentComponent injector = (GdprFragmentComponent) generatedComponent();
            GdprFragment unwrapped = UnsafeCasts.unsafeCast(this);
            injector.injectGdprFragment(unwrapped);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a null framework context gives null.
        // With the flag set true, the stored wrapper is returned even when detached.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's own factory is passed in as the delegate for Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() already returns the attached context when
        // initContext wraps it. Injection comes last, once the wrapper exists.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the framework inflater unchanged. Views inflated through it get a
        // context wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext, so it is null on a first attach. The condition below holds
        // then, or when the stored wrapper resolves to this same activity.
        ContextWrapper wrapper = componentContext;
        Preconditions.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
