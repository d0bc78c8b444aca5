/*
 * Wires dependencies into the app-review bottom sheet. Either onAttach overload wraps the host
 * context, then inject casts the component from b() to AppReviewDialogInjector and injects the
 * dialog once. b() relies on i(), which lazily creates one FragmentComponentManager, and
 * getContext and the layout inflater hand out wrapped contexts.
 */
package com.dorvodex.android.features.appreview.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import i4.a_2;

import injection.AppReviewDialogInjector;

import xk.c_2;

public abstract class Hilt_AppReviewDialog<T extends a_2> extends BaseBottomSheetDialog<T> implements c_2 {
    private ContextWrapper contextWrapper;
    /**
     * Holds the rk.a_2.a result for the base context seen when the wrapper was built; it stays
     * false until then, and getContext reads it once no base context exists.
     */
    private boolean contextCheckResult;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCheckResult = rk.a_2.a(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager i() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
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
            // The flag is set before the injector call, so reentrant calls do nothing and a
            // failing injection is never retried.
            injected = true;
            ((AppReviewDialogInjector) b()).inject((AppReviewDialog) xk.f_2.a(this));
        }
    }

    @Override
    public final Object b() { return i().generatedComponent(); }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and contextCheckResult is false, so
        // null is returned; after a detach with contextCheckResult true, the earlier wrapper is
        // returned.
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
        // Read before ensureContextWrapper, so a first attach always passes; on later attaches the
        // first wrapper's activity must match the one now attaching.
        ContextWrapper wrapper = contextWrapper;
        xk.d_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
