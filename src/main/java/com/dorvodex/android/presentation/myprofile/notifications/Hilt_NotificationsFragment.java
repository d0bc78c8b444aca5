/*
 * Base fragment that injects its NotificationsFragment subclass when attached and serves a wrapped
 * context. Either onAttach overload creates the ContextWrapper on first use and then calls
 * inject(). inject() casts the component from b() to NotificationsFragmentInjector, and b()
 * obtains it from a FragmentComponentManager that i() creates once. The injected flag ensures
 * injection happens once.
 */
package com.dorvodex.android.presentation.myprofile.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorvodex.android.features.common.presentation.BaseNavigationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import notifications.NotificationsFragmentInjector;

import rk.a_2;

import xk.c_2;
import xk.d_2;

/**
 * Hilt base class that injects {@link NotificationsFragment} when it is attached.
 */
public abstract class Hilt_NotificationsFragment extends BaseNavigationFragment implements c_2 {
    private final Object componentManagerLock = new Object();
    
    /**
     * Volatile so that the manager created inside the synchronized block in i() is seen fully by
     * readers that skip the lock.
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
        // Yields null only when super has no context and hasBaseContext is false. In every other
        // case the wrapper is created if needed and returned in place of the base context.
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
        // Only the first call creates the wrapper, and hasBaseContext is captured from the same
        // super context at that time. Later calls change neither value.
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
        // The clone's context wraps the original inflater, so layouts inflated through it see the
        // fragment component.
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
            ((NotificationsFragmentInjector) b()).inject(((NotificationsFragment) xk.f_2.a(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition is true before any wrapper exists, or when the wrapper resolves to the
        // same activity now attaching.
        d_2.c(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }
}
