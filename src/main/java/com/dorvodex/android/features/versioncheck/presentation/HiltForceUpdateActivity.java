/*
 * Base activity that injects its ForceUpdateActivity subclass once a context becomes available.
 * The constructor registers a listener that calls inject(). inject() obtains the generated
 * component through b(), and b() lazily builds an ActivityComponentManager through i(). The
 * injected flag turns repeated context callbacks into no-ops.
 */
package com.dorvodex.android.features.versioncheck.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base class for {@link ForceUpdateActivity} that injects it once a context is available and
 * supplies its default view model factory.
 */
public abstract class HiltForceUpdateActivity extends AppCompatActivity implements xk.c_2 {
    private final Object componentManagerLock = new Object();

    /**
     * Volatile, so a manager published inside the synchronized block is visible to threads that
     * read it without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    HiltForceUpdateActivity() {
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
        // Double-checked locking. The unlocked read skips the lock once a manager exists. The
        // second check inside the lock stops two threads that both saw null from creating two
        // managers.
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
        // The flag is set before the component call, so a re-entrant inject() during injection
        // returns immediately.
        if (!injected) {
            injected = true;
            ((ForceUpdateActivityInjector) b()).inject(((ForceUpdateActivity) xk.f_2.a(this)));
        }
    }
}
