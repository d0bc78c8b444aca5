/*
 * Gives typed access to the views of the fragment_gdpr layout, whose root is a ScrollView. The
 * layout holds a MaterialButton, an ImageView, two TextViews and an android.widget.Space. inflate
 * creates the view tree without attaching it, then attaches it if asked and hands it to bind. bind
 * resolves the five ids in order and returns a binding that holds final references to them. If any
 * id is missing, it throws a NullPointerException naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dorvodex.android.sgjobsdb.R;

public final class GdprBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton acceptGdprButton;

  @NonNull
  public final ImageView dashboardJoraImage;

  @NonNull
  public final TextView dashboardMoreJobsText;

  /**
   * The type here is android.widget.Space, so code that shares this field name with other bindings
   * must not assume the same Space class.
   */
  @NonNull
  public final Space dashboardTopSpacer;

  @NonNull
  public final TextView gdprMessageText;

  private GdprBinding(@NonNull ScrollView rootView, @NonNull MaterialButton acceptGdprButton,
      @NonNull ImageView dashboardJoraImage, @NonNull TextView dashboardMoreJobsText,
      @NonNull Space dashboardTopSpacer, @NonNull TextView gdprMessageText) {
    this.rootView = rootView;
    this.acceptGdprButton = acceptGdprButton;
    this.dashboardJoraImage = dashboardJoraImage;
    this.dashboardMoreJobsText = dashboardMoreJobsText;
    this.dashboardTopSpacer = dashboardTopSpacer;
    this.gdprMessageText = gdprMessageText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets parent's layout params but is not attached here; the addView below does that
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // The five lookups run in constructor order, with id updated before each one. For example, if
    // gdprMessageText is the only missing view, the four earlier lookups succeed and the error
    // names gdprMessageText.
    missingId: {
      id = R.id.acceptGdprButton;
      MaterialButton acceptGdprButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptGdprButton == null) {
        break missingId;
      }

      id = R.id.dashboardJoraImage;
      ImageView dashboardJoraImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardJoraImage == null) {
        break missingId;
      }

      id = R.id.dashboardMoreJobsText;
      TextView dashboardMoreJobsText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMoreJobsText == null) {
        break missingId;
      }

      id = R.id.dashboardTopSpacer;
      Space dashboardTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTopSpacer == null) {
        break missingId;
      }

      id = R.id.gdprMessageText;
      TextView gdprMessageText = ViewBindings.findChildViewById(rootView, id);
      if (gdprMessageText == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; any other root type throws
      // ClassCastException.
      return new GdprBinding((ScrollView) rootView, acceptGdprButton, dashboardJoraImage,
          dashboardMoreJobsText, dashboardTopSpacer, gdprMessageText);
    }
    // getResourceName turns the id that failed into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
