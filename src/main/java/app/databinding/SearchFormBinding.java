/*
 * Inflates or binds search_form, exposing the included autocomplete section as its own
 * AutocompleteBinding and the candidateList RecyclerView. inflate always inflates detached and
 * then optionally adds the root to the parent, so bind receives the form's LinearLayout root. bind
 * resolves the views in order and throws a NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

import databinding.AutocompleteBinding;

/**
 * Binds search_form: the included autocomplete fields above the candidateList, under a
 * LinearLayout root.
 */
public final class SearchFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutocompleteBinding autocomplete;

  @NonNull
  public final RecyclerView candidateList;

  private SearchFormBinding(@NonNull LinearLayout rootView, @NonNull AutocompleteBinding autocomplete,
      @NonNull RecyclerView candidateList) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.candidateList = candidateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_form, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autocomplete;
      View autocomplete = ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }
      // The included layout is bound as a nested binding, so AutocompleteBinding.bind looks up its
      // children before candidateList is checked.
      AutocompleteBinding binding_autocomplete = AutocompleteBinding.bind(autocomplete);

      id = R.id.candidateList;
      RecyclerView candidateList = ViewBindings.findChildViewById(rootView, id);
      if (candidateList == null) {
        break missingId;
      }

      // Throws ClassCastException if the form root is not a LinearLayout.
      return new SearchFormBinding((LinearLayout) rootView, binding_autocomplete, candidateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
