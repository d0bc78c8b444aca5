/*
 * Gives typed access to the force_update_activity layout: a ConstraintLayout root and the button
 * stored in goToPlayStoreButton. The single-argument inflate passes a null container and no
 * attaching to inflateWithGroup. inflateWithGroup inflates the layout and passes the root to bind,
 * which finds the button by R.id.btnGoToPlayStore or throws if it is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

public final class ForceUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goToPlayStoreButton;

  private ForceUpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToPlayStoreButton) {
    this.rootView = rootView;
    this.goToPlayStoreButton = goToPlayStoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null container and attachToParent false, the root is created without parent layout
   * params and is not added anywhere.
   */
  @NonNull
  public static ForceUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  @NonNull
  public static ForceUpdateActivityBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Attaching is left to the explicit addView, so a true attachToParent needs a non-null
    // container.
    View root = inflater.inflate(R.layout.force_update_activity, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForceUpdateActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.btnGoToPlayStore;
      Button goToPlayStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (goToPlayStoreButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ForceUpdateActivityBinding((ConstraintLayout) rootView, goToPlayStoreButton);
    }
    // Reached only when btnGoToPlayStore is not found, since that is the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
