/*
 * Gives typed access to the item_product_links layout: a ConstraintLayout root holding a single
 * RecyclerView. inflate inflates the layout, optionally adds it to parent, and passes it to bind.
 * bind finds the productLinks RecyclerView and returns the binding, or throws naming that id when
 * it is not present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

public final class ItemProductLinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView productLinks;

  private ItemProductLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView productLinks) {
    this.rootView = rootView;
    this.productLinks = productLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, and it needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLinksBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // There is only one lookup, so a break here always reports productLinks.
    missingId: {
      id = R.id.productLinks;
      RecyclerView productLinks = ViewBindings.findChildViewById(rootView, id);
      if (productLinks == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemProductLinksBinding((ConstraintLayout) rootView, productLinks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
