/*
 * Wires dependencies into the country selector activity. A listener added in the constructor calls
 * inject, which casts the component from b() to CountrySelectorActivityInjector and injects the
 * activity once. The component comes through i(), which lazily creates a single
 * ActivityComponentManager.
 */
package com.dorvodex.android.features.countryselector.presentation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import e.b_2;

public abstract class Hilt_CountrySelectorActivity extends AppCompatActivity implements xk.c_2 {
    /**
     * Volatile so the lock-free read in i() sees a manager fully built by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_CountrySelectorActivity() {
        // Runs during construction, before the activity can receive a context.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        // Injects once a context is available to the activity.
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object b() { return i().generatedComponent(); }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to uk.a_2.a with this activity and the superclass default factory.
        return uk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager i() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this); }

    protected void inject() {
        if (!injected) {
            // Flipped before injection, so a later callback or a failing injection does not inject
            // again.
            injected = true;
            ((CountrySelectorActivityInjector) b()).inject((CountrySelectorActivity) xk.f_2.a(this));
        }
    }
}
