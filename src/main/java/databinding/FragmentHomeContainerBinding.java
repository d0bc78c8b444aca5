/*
 * Binding for fragment_home_container, whose whole layout is a single FrameLayout, so the root and
 * homeFragmentLayout are the same view. inflate inflates that view unattached and passes it to
 * bind, which needs no id lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvodex.android.sgjobsdb.R;

/**
 * Holds the views of fragment_home_container: its root is the homeFragmentLayout container.
 */
public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeFragmentLayout;

  private FragmentHomeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeFragmentLayout) {
    this.rootView = rootView;
    this.homeFragmentLayout = homeFragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout parameters. The view
    // is added to the parent afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There is no child lookup because the root itself is the container. Any FrameLayout root is
    // accepted, and any other view type throws ClassCastException.
    FrameLayout homeFragmentLayout = (FrameLayout) rootView;
    return new FragmentHomeContainerBinding(homeFragmentLayout, homeFragmentLayout);
  }
}
