/*
 * Gives the router activity its dependencies. A listener registered in the constructor calls
 * inject when the activity's context becomes available. inject takes the component from a lazily
 * created ActivityComponentManager and passes the unwrapped RouterActivity to
 * RouterActivityEntryPoint. The same manager serves generatedComponent, and the default view-model
 * factory is wrapped by HiltViewModelFactory.
 */
package com.dorvodex.android.features.splash.presentation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltviewmodels.HiltViewModelFactory;

import hiltcomponents.ComponentSource;
import hiltcomponents.FragmentUnwrapper;

public abstract class Hilt_RouterActivity extends AppCompatActivity implements ComponentSource {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The constructor is package-private, so subclasses must live in this package.
     */
    Hilt_RouterActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RouterActivity.this.inject();
            }
        });
    }

    @Override // hiltcomponents.ComponentSource
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile read lets later calls skip the lock; the inner null check keeps concurrent
        // first calls from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the call, so a repeated context callback or a reentrant call does not
            // inject twice.
            this.injected = true;
            ((RouterActivityEntryPoint) generatedComponent()).injectRouterActivity((RouterActivity) FragmentUnwrapper.unwrap(this));
        }
    }
}
