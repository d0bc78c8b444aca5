/*
 * Base fragment that injects its MyProfileFragmentContainer subclass on attach and exposes a
 * component-aware context. Both onAttach overloads build a ContextWrapper around the base context
 * once, then call inject(). inject() passes the fragment to the component returned by b(), and
 * that component comes from a manager that i() creates lazily under a lock. The injected flag
 * makes any later call a no-op.
 */
package com.dorvodex.android.presentation.myprofile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseContainerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import myprofile.MyProfileFragmentContainerInjector;

import rk.a_2;

import xk.c_2;
import xk.d_2;

/**
 * Hilt base class that injects {@link MyProfileFragmentContainer} when it is attached.
 */
public abstract class Hilt_MyProfileFragmentContainer extends BaseContainerFragment implements c_2 {
    private final Object componentManagerLock = new Object();
    
    private volatile FragmentComponentManager componentManager;
    
    private boolean injected = false;
    
    private ContextWrapper contextWrapper;
    
    private boolean hasBaseContext;
    
    /**
     * Passes the content layout id unchanged to BaseContainerFragment.
     */
    Hilt_MyProfileFragmentContainer(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    /**
     * Returns the generated component.
     */
    @Override
    public final Object b() {
        return i().generatedComponent();
    }
    
    @Override
    public Context getContext() {
        // Returns null only when super has no context and the flag recorded at wrapper creation is
        // false. Otherwise it ensures the wrapper exists and returns the wrapper instead of the
        // raw context.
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
        // Builds the wrapper once. Later calls keep the first wrapper, and hasBaseContext is
        // computed from the same base context at that moment.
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
        // Clones the inflater with a wrapper built around the inflater itself, so views inflated
        // from it receive the fragment's component context.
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
            ((MyProfileFragmentContainerInjector) b()).inject(((MyProfileFragmentContainer) xk.f_2.a(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition passed here is true when no wrapper exists yet or when the wrapper's
        // activity is the activity now being attached.
        d_2.c(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }
}
