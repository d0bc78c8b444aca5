/*
 * Binds the autocomplete layout to typed fields under a LinearLayout root: the dismiss button, the
 * keywords and location text fields and the search button. inflate builds the layout and hands it
 * to bind. bind looks up each view by id and throws as soon as one is absent, so all four view
 * fields are non-null once a binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dorvodex.android.sgjobsdb.R;

/**
 * Binds autocomplete: the search form's back button, keywords and location fields and search
 * button, under a LinearLayout root.
 */
public final class AutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final TextInputEditText keywordsField;

  @NonNull
  public final TextInputEditText locationField;

  @NonNull
  public final MaterialButton searchButton;

  private AutocompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageButton dismissButton,
      @NonNull TextInputEditText keywordsField, @NonNull TextInputEditText locationField,
      @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.keywordsField = keywordsField;
    this.locationField = locationField;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with the parent used only for layout parameters.
    // It is added to the parent by hand below when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.keywordsField;
      TextInputEditText keywordsField = ViewBindings.findChildViewById(rootView, id);
      if (keywordsField == null) {
        break missingId;
      }

      id = R.id.locationField;
      TextInputEditText locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast expects the root to be the layout's LinearLayout; any other view type throws
      // ClassCastException.
      return new AutocompleteBinding((LinearLayout) rootView, dismissButton, keywordsField,
          locationField, searchButton);
    }
    // Turns the numeric id into its resource name, such as the name of R.id.keywordsField, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
