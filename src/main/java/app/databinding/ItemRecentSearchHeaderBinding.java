/*
 * Wraps the item_recent_search_header layout, whose root view is itself the TextView. inflate
 * inflates the layout and passes the root to bind. bind runs no id lookups; after a null check, it
 * exposes the same root as both rootView and textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvodex.android.sgjobsdb.R;

public final class ItemRecentSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemRecentSearchHeaderBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchHeaderBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against a null input, since bind looks up no child
    // views that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so a root of another type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    // Both fields end up holding the same TextView instance.
    return new ItemRecentSearchHeaderBinding((TextView) rootView, textView);
  }
}
