/*
 * Base activity that injects its NavigationActivity subclass once a context is available. A
 * listener added in the constructor triggers inject(). inject() casts the component from b() to
 * NavigationActivityInjector, and b() gets that component from a manager that i() creates lazily.
 * The injected flag prevents a second injection.
 */
package com.dorvodex.android.presentation.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base class for {@link NavigationActivity} that injects it once a context is available and
 * supplies its default view model factory.
 */
public abstract class HiltNavigationActivity extends AppCompatActivity implements xk.c_2 {
    private final Object componentManagerLock = new Object();

    /**
     * Volatile so that the manager assigned under componentManagerLock is fully visible to
     * unsynchronized readers in i().
     */
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    HiltNavigationActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object b() {
        return i().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uk.a_2
                .a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager i() {
        // The null check runs both outside and inside the lock. The outer check avoids locking
        // after the first creation, and the inner check keeps racing threads from each creating a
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity once.
     */
    protected void inject() {
        // Marks the activity injected before calling the component, so a later context callback
        // does nothing.
        if (!injected) {
            injected = true;
            ((NavigationActivityInjector) b()).inject(((NavigationActivity) xk.f_2.a(this)));
        }
    }
}
