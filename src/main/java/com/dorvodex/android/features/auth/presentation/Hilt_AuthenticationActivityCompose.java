/*
 * Wires dependencies into the authentication activity. The constructor registers a
 * context-available listener that calls inject, which casts the component from b() to
 * AuthenticationActivityComposeInjector and injects once. b() reads the component through i(),
 * which lazily builds one ActivityComponentManager.
 */
package com.dorvodex.android.features.auth.presentation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_AuthenticationActivityCompose extends AppCompatActivity implements xk.c_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_AuthenticationActivityCompose() {
        // Registered in the constructor so the listener exists before the activity ever gets a
        // context.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        // Injects once a context is available to the activity.
        addOnContextAvailableListener(new e.b_2() {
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
        // Returns uk.a_2.a's result for this activity and the superclass default factory.
        return uk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager i() {
        // Double-checked with the volatile field, so concurrent first calls create only one
        // manager.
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
            // Set before injecting, so repeat callbacks inject nothing more.
            injected = true;
            ((AuthenticationActivityComposeInjector) b()).inject((AuthenticationActivityCompose) xk.f_2.a(this));
        }
    }
}
