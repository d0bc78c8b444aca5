/*
 * Wires dependencies into the country confirmation dialog. Attaching wraps the host context, then
 * inject casts the component from b() to CountryConfirmationDialogInjector and injects the dialog
 * once. i() lazily creates the single FragmentComponentManager behind b(); getContext and
 * onGetLayoutInflater give out wrapped contexts, and the view-model factory comes from uk.a_2.b.
 */
package com.dorvodex.android.features.countryselector.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_CountryConfirmationDialog extends DialogFragment implements xk.c_2 {
    /**
     * Built once and never cleared here, so a reattached dialog keeps the first wrapper.
     */
    private ContextWrapper contextWrapper;
    private boolean contextCheckResult;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, restricting subclasses to this package.
     */
    Hilt_CountryConfirmationDialog() {
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the same base context that was just wrapped; getContext consults this result
            // when the base context is gone.
            contextCheckResult = rk.a_2.a(super.getContext());
        }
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

    protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

    protected void inject() {
        if (!injected) {
            // Set first, so a failing injector call is not retried and later calls skip it.
            injected = true;
            ((CountryConfirmationDialogInjector) b()).inject((CountryConfirmationDialog) xk.f_2.a(this));
        }
    }

    @Override
    public final Object b() { return i().generatedComponent(); }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextCheckResult) { return null; }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uk.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper on each call from the inflater and this fragment, rather than using
        // the cached contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition is true when no wrapper exists yet; otherwise the activity in the first
        // wrapper must be this one.
        xk.d_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
