/*
 * Gives the search activity its dependencies. The constructor registers a listener that calls
 * inject once the activity's context is available. inject then takes the component from a lazily
 * created ActivityComponentManager and hands the unwrapped SearchActivity to
 * SearchActivityEntryPoint. That same manager backs generatedComponent, and the default view-model
 * factory is wrapped by HiltViewModelFactory.
 */
package com.dorvodex.android.features.searchresults.presentation;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltviewmodels.HiltViewModelFactory;

import hiltcomponents.ComponentSource;
import hiltcomponents.FragmentUnwrapper;

public abstract class Hilt_SearchActivity extends AppCompatActivity implements ComponentSource {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The constructor is package-private, so only subclasses in this package can extend this
     * class.
     */
    Hilt_SearchActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SearchActivity.this.inject();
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
        // The volatile read skips the lock once the manager exists; the second check inside the
        // lock keeps creation to a single manager.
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
            // Set before the call, so a repeated context callback or a reentrant call returns
            // without injecting twice.
            this.injected = true;
            ((SearchActivityEntryPoint) generatedComponent()).injectSearchActivity((SearchActivity) FragmentUnwrapper.unwrap(this));
        }
    }
}
