/*
 * Wraps the item_serp_job layout, whose root view is itself a ComposeView. inflate inflates the
 * layout and passes the root to bind. bind runs no child lookups; after a null check, it exposes
 * the root as both rootView and composeView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.dorvodex.android.sgjobsdb.R;

public final class ItemSerpJobBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ItemSerpJobBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerpJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_serp_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerpJobBinding bind(@NonNull View rootView) {
    // With no id lookups in this method, this check is what turns a null input into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ComposeView and throws ClassCastException for any other
    // view type.
    ComposeView composeView = (ComposeView) rootView;

    // rootView and composeView refer to the same object.
    return new ItemSerpJobBinding((ComposeView) rootView, composeView);
  }
}
