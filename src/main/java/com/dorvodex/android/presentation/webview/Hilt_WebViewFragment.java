/*
 * Base fragment that injects its WebViewFragment subclass on attach and exposes a component-backed
 * context. Each onAttach overload calls initializeComponentContext() and then inject(). inject()
 * hands this fragment to the WebViewFragmentInjector obtained via b(), and b() gets the component
 * from a manager that i() builds lazily under componentManagerLock. Because of the injected flag,
 * only the first attach injects.
 */
package com.dorvodex.android.presentation.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseNavigationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import rk.a_2;

import webview.WebViewFragmentInjector;

import xk.c_2;
import xk.d_2;

/**
 * Hilt base class that injects {@link WebViewFragment} when it is attached.
 */
public abstract class Hilt_WebViewFragment extends BaseNavigationFragment implements c_2 {
    private final Object componentManagerLock = new Object();
    
    /**
     * Volatile so that the double-checked creation in i() publishes a fully built manager to
     * threads reading without the lock.
     */
    private volatile FragmentComponentManager componentManager;
    
    private boolean injected = false;
    
    private ContextWrapper contextWrapper;
    
    private boolean hasBaseContext;
    
    /**
     * Returns the generated component.
     */
    @Override
    public final Object b() {
        return i().generatedComponent();
    }
    
    @Override
    public Context getContext() {
        // Null is returned only when super has no context and hasBaseContext is false. Otherwise
        // the wrapper is created on demand and returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uk.a_2
                .b(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        // Creates the wrapper at most once and records hasBaseContext from the same base context.
        // Neither value changes afterwards.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater itself in a component context before cloning, so inflated views
        // receive the fragment's wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager i() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        if (!injected) {
            injected = true;
            ((WebViewFragmentInjector) b()).inject(((WebViewFragment) xk.f_2.a(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper has been built yet, or when the wrapper's activity
        // is the one passed to this call.
        d_2.c(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }
}
