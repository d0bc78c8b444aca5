/*
 * Gives typed access to the views of the fragment_apply_linkout_dialog layout: a LinearLayout
 * root, two MaterialButtons and a MaterialCheckBox. Callers can use inflate, which inflates the
 * layout and passes the root to bind, or they can call bind on a view tree that already exists.
 * bind looks up the three ids in turn and builds the binding only when every one of them is found.
 * Otherwise it throws an exception that names the first id it could not find. An instance holds
 * nothing but final references to these views.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.dorvodex.android.sgjobsdb.R;

public final class ApplyLinkoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton linkoutButton;

  @NonNull
  public final MaterialButton saveJobButton;

  @NonNull
  public final MaterialCheckBox saveSearchCheckbox;

  private ApplyLinkoutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton linkoutButton, @NonNull MaterialButton saveJobButton,
      @NonNull MaterialCheckBox saveSearchCheckbox) {
    this.rootView = rootView;
    this.linkoutButton = linkoutButton;
    this.saveJobButton = saveJobButton;
    this.saveSearchCheckbox = saveSearchCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater always gets false for attaching, so the root takes layout params from parent but
   * is not added to it. The later addView does the attaching, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ApplyLinkoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apply_linkout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyLinkoutDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // id is assigned just before each lookup, so when a lookup breaks out of the block, id names
    // the view that failed.
    missingId: {
      id = R.id.linkoutButton;
      MaterialButton linkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linkoutButton == null) {
        break missingId;
      }

      id = R.id.saveJobButton;
      MaterialButton saveJobButton = ViewBindings.findChildViewById(rootView, id);
      if (saveJobButton == null) {
        break missingId;
      }

      id = R.id.saveSearchCheckbox;
      MaterialCheckBox saveSearchCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveSearchCheckbox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another view type throws
      // ClassCastException.
      return new ApplyLinkoutDialogBinding((LinearLayout) rootView, linkoutButton, saveJobButton,
          saveSearchCheckbox);
    }
    // getResourceName turns the id that failed into its resource name, so the message names the
    // view. For example, if saveJobButton is missing, the message names saveJobButton even though
    // linkoutButton was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
