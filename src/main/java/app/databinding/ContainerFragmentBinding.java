/*
 * Gives typed access to the views of the container_fragment_with_action_bar layout: a
 * ConstraintLayout root, a title TextView, a FragmentContainerView and a MaterialToolbar. inflate
 * inflates the layout without attaching it, attaches it by hand when asked, and then delegates to
 * bind. bind checks the title, the fragment container and the toolbar in that order. It returns a
 * binding holding final references, or it throws for the first view it does not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dorvodex.android.sgjobsdb.R;

public final class ContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authContainerTitle;

  @NonNull
  public final FragmentContainerView fragmentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authContainerTitle, @NonNull FragmentContainerView fragmentLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.authContainerTitle = authContainerTitle;
    this.fragmentLayout = fragmentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while attachToParent is false gives the root the parent's layout params.
    // The addView call below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.container_fragment_with_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // Each lookup sets id before it searches, so after a break, id names the view that was absent.
    // For example, a layout without a toolbar reports the toolbar id.
    missingId: {
      id = R.id.authContainerTitle;
      TextView authContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (authContainerTitle == null) {
        break missingId;
      }

      id = R.id.fragmentLayout;
      FragmentContainerView fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ContainerFragmentBinding((ConstraintLayout) rootView, authContainerTitle,
          fragmentLayout, toolbar);
    }
    // The id that failed is turned into a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
