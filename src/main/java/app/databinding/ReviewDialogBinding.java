/*
 * Gives typed access to the fragment_review_dialog layout: a ConstraintLayout root holding two
 * TextViews, two CheckBoxes and a MaterialButton. inflate inflates the layout, attaches it by hand
 * if requested, and passes it to bind. bind resolves messageView, noButton, notNowButton,
 * titleView and yesButton in that order. It returns a binding of final references, or it throws a
 * NullPointerException naming the first view that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvodex.android.sgjobsdb.R;

public final class ReviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageView;

  /**
   * Although the name says button, this field is typed as a CheckBox, so it exposes the CheckBox
   * API such as checked state.
   */
  @NonNull
  public final CheckBox noButton;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as a CheckBox, like noButton; notNowButton is the only MaterialButton in this binding.
   */
  @NonNull
  public final CheckBox yesButton;

  private ReviewDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageView,
      @NonNull CheckBox noButton, @NonNull MaterialButton notNowButton, @NonNull TextView titleView,
      @NonNull CheckBox yesButton) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.noButton = noButton;
    this.notNowButton = notNowButton;
    this.titleView = titleView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // Lookups stop at the first absent view, with id left on that view. For example, if titleView
    // and yesButton are both missing, only titleView is reported, because it comes first.
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.noButton;
      CheckBox noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.notNowButton;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.yesButton;
      CheckBox yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ReviewDialogBinding((ConstraintLayout) rootView, messageView, noButton,
          notNowButton, titleView, yesButton);
    }
    // The id that failed is turned into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
