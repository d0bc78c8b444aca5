package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

/**
 * Binds the fresh-job error panel of fragment_dashboard (id freshJobError), with its retry button.
 */
public final class FreshJobErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button errorRefreshButton;

  private FreshJobErrorBinding(@NonNull LinearLayout rootView, @NonNull Button errorRefreshButton) {
    this.rootView = rootView;
    this.errorRefreshButton = errorRefreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshJobErrorBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.errorRefreshButton;
      Button errorRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the panel root is not a LinearLayout.
      return new FreshJobErrorBinding((LinearLayout) rootView, errorRefreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
