/*
 * Wires dependencies into the auth interim dialog. Either onAttach overload wraps the host
 * context, then inject casts the component from b() to AuthInterimDialogFragmentComposeInjector
 * and injects once. The component comes through i(), which lazily creates one
 * FragmentComponentManager, and getContext and onGetLayoutInflater return wrapped contexts.
 */
package com.dorvodex.android.features.auth.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AuthInterimDialogFragmentCompose extends DialogFragment implements xk.c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextCheckResult;
    /**
     * Volatile so the unlocked first read in i() sees a manager fully built by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_AuthInterimDialogFragmentCompose() {
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckResult = rk.a_2.a(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager i() {
        // Double-checked: the lock is taken only while the manager is null, and the recheck inside
        // keeps creation to one.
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
            // The flag flips before injecting, so a second onAttach overload or a reentrant call
            // injects nothing.
            injected = true;
            ((AuthInterimDialogFragmentComposeInjector) b()).inject((AuthInterimDialogFragmentCompose) xk.f_2.a(this));
        }
    }

    @Override
    public final Object b() { return i().generatedComponent(); }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and contextCheckResult is false, as
        // before the first attach; otherwise it returns the cached wrapper.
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The snapshot is taken before ensureContextWrapper: it is null on a first attach, so the
        // check passes; otherwise its activity must equal the new one.
        ContextWrapper wrapper = contextWrapper;
        xk.d_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
