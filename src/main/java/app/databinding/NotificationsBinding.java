/*
 * Gives typed access to the fragment_notifications layout: a LinearLayout root holding two
 * SwitchCompat views and a nested LinearLayout. inflate inflates the layout without attaching it,
 * adds it to parent on request, and passes the root to bind. bind finds the two switches by their
 * prefixed ids and then finds savedSearchLayout. It returns the binding when all three are
 * present, and otherwise it throws, naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat obroNixSwitch;

  @NonNull
  public final SwitchCompat savedSearchSwitch;

  /**
   * This is a child LinearLayout found by R.id.savedSearchLayout, and it is distinct from the root
   * returned by getRoot().
   */
  @NonNull
  public final LinearLayout savedSearchLayout;

  private NotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat obroNixSwitch, @NonNull SwitchCompat savedSearchSwitch,
      @NonNull LinearLayout savedSearchLayout) {
    this.rootView = rootView;
    this.obroNixSwitch = obroNixSwitch;
    this.savedSearchSwitch = savedSearchSwitch;
    this.savedSearchLayout = savedSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; addView below attaches it and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    missingId: {
      // Field names drop the id prefix; obroNixSwitch is found by
      // fragmentNotificationsObroNixSwitch.
      id = R.id.fragmentNotificationsObroNixSwitch;
      SwitchCompat obroNixSwitch = ViewBindings.findChildViewById(rootView, id);
      if (obroNixSwitch == null) {
        break missingId;
      }

      // This follows the same prefix rule as the first switch: savedSearchSwitch is found by
      // R.id.fragmentNotificationsSavedSearchSwitch.
      id = R.id.fragmentNotificationsSavedSearchSwitch;
      SwitchCompat savedSearchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchSwitch == null) {
        break missingId;
      }

      id = R.id.savedSearchLayout;
      LinearLayout savedSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new NotificationsBinding((LinearLayout) rootView, obroNixSwitch, savedSearchSwitch,
          savedSearchLayout);
    }
    // id holds the id of the lookup that failed. A missing saved search switch, for example, is
    // reported under its full prefixed resource name, not under the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
