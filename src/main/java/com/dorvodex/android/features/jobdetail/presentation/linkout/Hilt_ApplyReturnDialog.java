/*
 * Adds Hilt injection to the apply-return bottom sheet while keeping the binding type T of
 * BaseBottomSheetDialog. Attaching creates a component-aware ContextWrapper around the host
 * context and then injects ApplyReturnDialog once through ApplyReturnDialogInjector, reached by
 * casting the lazily built fragment component. That wrapper is what getContext() returns while
 * attached, the layout inflater is cloned with a second wrapper, and view models are created
 * through Hilt's fragment factory. The cached wrapper and the injected flag carry over between
 * attach calls.
 */
package com.dorvodex.android.features.jobdetail.presentation.linkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import apply.ApplyReturnDialogInjector;

import binding.DialogBinding;

import com.dorvodex.android.features.common.presentation.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplyReturnDialog<T extends DialogBinding> extends BaseBottomSheetDialog<T> implements GeneratedComponentManagerHolder {
  // Lazily initialized in componentManager()
  private volatile FragmentComponentManager componentManager;

  // Only accessed inside componentManager()
  private final Object componentManagerLock = new Object();

  /**
   * Made on the first attach and reused; it also ties the dialog to its first activity for the
   * check in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context at wrapper creation; false keeps getContext() null whenever the
   * fragment has no plain context.
   */
  private boolean disableGetContextFix;

  /**
   * Stops a second injection when both attach callbacks run during one attach.
   */
  private boolean injected = false;

  private void initComponentContext() {
    // Only the first call creates the wrapper; later hosts do not replace it.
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
    // Double-checked locking: the volatile read avoids the lock after setup, and the re-check
    // inside prevents two managers.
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
    // The flag is set before injecting, so re-entry does nothing.
    if (!injected) {
      injected = true;
      ((ApplyReturnDialogInjector) generatedComponent()).injectApplyReturnDialog((ApplyReturnDialog) UnsafeCasts.unsafeCast(this));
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
    // Returns null instead of the old wrapper when the dialog is not attached, unless the host
    // disabled the fix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback for view models Hilt does not provide.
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
    // The cloned inflater's wrapper lets inflated views find this dialog's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws if a previous wrapper belongs to a different activity than the one now attaching,
    // which happens when the dialog instance is retained across activities.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
