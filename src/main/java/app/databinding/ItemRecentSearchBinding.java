/*
 * Gives typed access to the item_recent_search layout: a ConstraintLayout root holding two
 * TextViews, jobCount and searchTerm. The single-argument inflate passes a null parent and no
 * attaching to the three-argument inflate. That inflate creates the view tree and passes it to
 * bind. bind looks up jobCount and then searchTerm, and throws for the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

public final class ItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView jobCount;

  @NonNull
  public final TextView searchTerm;

  private ItemRecentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView jobCount,
      @NonNull TextView searchTerm) {
    this.rootView = rootView;
    this.jobCount = jobCount;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // id is set before each lookup, so a missing searchTerm is reported as searchTerm after
    // jobCount has been found.
    missingId: {
      id = R.id.jobCount;
      TextView jobCount = ViewBindings.findChildViewById(rootView, id);
      if (jobCount == null) {
        break missingId;
      }

      id = R.id.searchTerm;
      TextView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemRecentSearchBinding((ConstraintLayout) rootView, jobCount, searchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
