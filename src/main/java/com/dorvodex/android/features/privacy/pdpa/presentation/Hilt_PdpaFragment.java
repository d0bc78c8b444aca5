/*
 * Connects PdpaFragment to a Hilt component. On attach it wraps the host context once, builds a
 * FragmentComponentManager on demand, and fills the fragment's fields through PdpaMembersInjector
 * a single time. getContext and the layout inflater hand out the wrapped context. The default
 * ViewModel factory goes through Hilt's fragment factory.
 */
package com.dorvodex.android.features.privacy.pdpa.presentation;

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

import app.garribex.di.PdpaMembersInjector;

public abstract class Hilt_PdpaFragment extends androidx.fragment.app.m_2 implements GeneratedComponentManagerHolder {
    /**
     * Set by the first initContext call and reused. Its null state marks "never attached" for the
     * repeat-attach condition in onAttach(Activity).
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the lock-free read in componentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * False until initContext reads it. While false, getContext yields null when the framework
     * context is null.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    private final Object componentLock = new Object();

    Hilt_PdpaFragment() {
    }

    private void initContext() {
        if (componentContext == null) {
            // Wraps the superclass context present at the first call. Re-attaching does not
            // replace it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on componentLock: at most one manager is built, and later calls
        // avoid the lock.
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
            // The generated component must implement PdpaMembersInjector. Any other type fails
            // here with ClassCastException.
            PdpaMembersInjector injector = (PdpaMembersInjector) generatedComponent();
            PdpaFragment unwrapped = UnsafeCasts.unsafeCast(this);
            injector.injectMembers(unwrapped);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: queried before attach, super.getContext() is null and the flag is still false,
        // so the result is null instead of a wrapper around null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the framework factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first makes super.getContext() non-null before initContext wraps it.
        // inject then runs against a ready context.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned rather than changed. Inflated views see a wrapper bound to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContext: null on a first attach, otherwise the stored wrapper must
        // lead back to this same activity for the condition below to hold.
        ContextWrapper wrapper = componentContext;
        Preconditions.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
