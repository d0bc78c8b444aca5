/*
 * Gives typed access to the views of the fragment_apply_return_dialog layout: a LinearLayout root
 * and two MaterialButtons. inflate creates the view tree and passes its root to bind. bind can
 * also be called directly on an existing tree; it finds didApplyButton and then saveJobButton, and
 * throws on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvodex.android.sgjobsdb.R;

public final class ApplyReturnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton didApplyButton;

  @NonNull
  public final MaterialButton saveJobButton;

  private ApplyReturnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton didApplyButton, @NonNull MaterialButton saveJobButton) {
    this.rootView = rootView;
    this.didApplyButton = didApplyButton;
    this.saveJobButton = saveJobButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach; the root is added only by the explicit addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ApplyReturnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apply_return_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyReturnDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // The block exits early at the first null lookup, with id left on that view's id for the error
    // below.
    missingId: {
      id = R.id.didApplyButton;
      MaterialButton didApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (didApplyButton == null) {
        break missingId;
      }

      id = R.id.saveJobButton;
      MaterialButton saveJobButton = ViewBindings.findChildViewById(rootView, id);
      if (saveJobButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ApplyReturnDialogBinding((LinearLayout) rootView, didApplyButton, saveJobButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
