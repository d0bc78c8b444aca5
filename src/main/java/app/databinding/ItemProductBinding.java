/*
 * Gives typed access to the item_product layout: a ConstraintLayout root holding a TextView, an
 * ImageButton and a MaterialCardView. inflate inflates the layout without attaching it and then
 * delegates to bind, which can also be used on an existing tree. bind finds product, then
 * productButton, then productContainer. It returns the binding only if all three are present, and
 * otherwise it throws, naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorvodex.android.sgjobsdb.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView product;

  @NonNull
  public final ImageButton productButton;

  @NonNull
  public final MaterialCardView productContainer;

  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView product,
      @NonNull ImageButton productButton, @NonNull MaterialCardView productContainer) {
    this.rootView = rootView;
    this.product = product;
    this.productButton = productButton;
    this.productContainer = productContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, not by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // Each failed lookup breaks out with id still set to its own id. For example, a missing
    // productButton reports productButton, and productContainer is never searched.
    missingId: {
      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productButton;
      ImageButton productButton = ViewBindings.findChildViewById(rootView, id);
      if (productButton == null) {
        break missingId;
      }

      id = R.id.productContainer;
      MaterialCardView productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemProductBinding((ConstraintLayout) rootView, product, productButton,
          productContainer);
    }
    // The id that failed is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
