/*
 * Finds the switch-country button and the message text of the country-not-supported panel once and
 * keeps them as typed fields. bind inflates nothing, so the panel must already belong to an
 * inflated layout. It checks each required id in order and throws on the first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

/**
 * Binds the country-not-supported panel of fragment_dashboard (id countryNotSupportedError).
 */
public final class CountryNotSupportedErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSwitchCountry;

  @NonNull
  public final TextView countryNotSupportedMessage;

  private CountryNotSupportedErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSwitchCountry, @NonNull TextView countryNotSupportedMessage) {
    this.rootView = rootView;
    this.btnSwitchCountry = btnSwitchCountry;
    this.countryNotSupportedMessage = countryNotSupportedMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryNotSupportedErrorBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.btnSwitchCountry;
      // id is set before each lookup, so the failure path after the block knows which view was
      // missing.
      Button btnSwitchCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCountry == null) {
        break missingId;
      }

      id = R.id.countryNotSupportedMessage;
      TextView countryNotSupportedMessage = ViewBindings.findChildViewById(rootView, id);
      if (countryNotSupportedMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the panel root is not a LinearLayout.
      return new CountryNotSupportedErrorBinding((LinearLayout) rootView, btnSwitchCountry,
          countryNotSupportedMessage);
    }
    // For example, a panel without the message view arrives here with id still holding
    // R.id.countryNotSupportedMessage. Its resource name goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
