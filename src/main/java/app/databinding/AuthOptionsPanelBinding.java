package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the sign-in options panel of fragment_dashboard (id authOptionsPanel); it has no child
 * views of its own to look up.
 */
public final class AuthOptionsPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuthOptionsPanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthOptionsPanelBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the panel root is not a LinearLayout.
    return new AuthOptionsPanelBinding((LinearLayout) rootView);
  }
}
