/*
 * Adds Hilt injection to the apply-linkout bottom sheet, keeping the view-binding type T of
 * BaseBottomSheetDialog. On attach it wraps the host context in a component-aware ContextWrapper
 * and injects ApplyLinkoutDialog once through ApplyLinkoutDialogInjector, obtained by casting the
 * component that componentManager() creates lazily. getContext() returns the wrapper while
 * attached, onGetLayoutInflater() clones the inflater with its own wrapper, and view models come
 * from Hilt's fragment factory. The wrapper and the injected flag persist across attach calls,
 * which keeps repeated attaches harmless.
 */
package com.dorvodex.android.features.jobdetail.presentation.linkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import apply.ApplyLinkoutDialogInjector;

import binding.DialogBinding;

import com.dorvodex.android.features.common.presentation.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplyLinkoutDialog<T extends DialogBinding> extends BaseBottomSheetDialog<T> implements GeneratedComponentManagerHolder {
  // Lazily initialized in componentManager()
  private volatile FragmentComponentManager componentManager;

  // Only accessed inside componentManager()
  private final Object componentManagerLock = new Object();

  /**
   * Kept from the first attach; onAttach(Activity) uses it to detect a move to a different
   * activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host when the wrapper is built; while false, getContext() follows the plain
   * context and returns null when there is none.
   */
  private boolean disableGetContextFix;

  /**
   * Lets the two attach overloads both call injectOnce() while injecting just once.
   */
  private boolean injected = false;

  private void initComponentContext() {
    // A wrapper already present is kept, so the flag is also read only once.
    if (!(componentContext != null)) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The ComponentManager for this.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The lock is taken only while the manager is unset; the inner check stops a second thread
    // from replacing the first manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    // Setting the flag first means a nested call during injection returns immediately.
    if (!injected) {
      injected = true;
      ((ApplyLinkoutDialogInjector) generatedComponent()).injectApplyLinkoutDialog((ApplyLinkoutDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no plain context, such as before attach or after detach, null is returned rather than
    // the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-Hilt view models are still built by the superclass factory passed as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a fragment wrapper and can reach this dialog's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The earlier wrapper, if any, must point at the same activity; attaching to another activity
    // throws an IllegalStateException with this message.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
