/*
 * Binding for fragment_local_jobs, whose layout is one FrameLayout serving both as the root and as
 * homeFragmentLayout. inflate hands the unattached view to bind.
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
 * Holds the views of fragment_local_jobs: its root is the homeFragmentLayout container.
 */
public final class FragmentLocalJobsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeFragmentLayout;

  private FragmentLocalJobsBinding(@NonNull FrameLayout rootView,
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
  public static FragmentLocalJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_jobs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalJobsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // bind looks up no ids, so it only checks for null and casts; the same view fills both fields.
    FrameLayout homeFragmentLayout = (FrameLayout) rootView;
    return new FragmentLocalJobsBinding(homeFragmentLayout, homeFragmentLayout);
  }
}
