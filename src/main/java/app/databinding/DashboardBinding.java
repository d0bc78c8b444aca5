/*
 * Gives typed access to the views of the fragment_dashboard layout, whose root is a
 * CoordinatorLayout. Three of its children are included layouts, and each of these is wrapped by
 * its own binding class instead of exposed as a raw view. inflate creates the tree and passes it
 * to bind. bind looks up every id in a fixed order and passes each included view to the matching
 * nested bind as soon as that view is found. The first id that is missing stops the process and is
 * reported by name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dorvodex.android.sgjobsdb.R;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding built by AuthOptionsPanelBinding.bind from the included view, not the
   * raw view.
   */
  @NonNull
  public final AuthOptionsPanelBinding authOptionsPanel;

  @NonNull
  public final CountryNotSupportedErrorBinding countryNotSupportedError;

  @NonNull
  public final Space dashboardTopSpacer;

  @NonNull
  public final FreshJobErrorBinding freshJobError;

  @NonNull
  public final ProgressBar freshJobLoading;

  @NonNull
  public final ScrollView homeAuthBox;

  /**
   * Holds the same object as rootView, so this field and getRoot() return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout homeHeadBox;

  @NonNull
  public final RecyclerView homeRecentSearchRecyclerView;

  @NonNull
  public final TextView logoCaption;

  @NonNull
  public final ImageView logoImage;

  /**
   * The field name differs from the layout id; bind finds this button by R.id.showSearchForm.
   */
  @NonNull
  public final MaterialButton showSearchFormButton;

  private DashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AuthOptionsPanelBinding authOptionsPanel,
      @NonNull CountryNotSupportedErrorBinding countryNotSupportedError,
      @NonNull Space dashboardTopSpacer, @NonNull FreshJobErrorBinding freshJobError,
      @NonNull ProgressBar freshJobLoading, @NonNull ScrollView homeAuthBox,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout homeHeadBox,
      @NonNull RecyclerView homeRecentSearchRecyclerView, @NonNull TextView logoCaption,
      @NonNull ImageView logoImage, @NonNull MaterialButton showSearchFormButton) {
    this.rootView = rootView;
    this.authOptionsPanel = authOptionsPanel;
    this.countryNotSupportedError = countryNotSupportedError;
    this.dashboardTopSpacer = dashboardTopSpacer;
    this.freshJobError = freshJobError;
    this.freshJobLoading = freshJobLoading;
    this.homeAuthBox = homeAuthBox;
    this.coordinatorLayout = coordinatorLayout;
    this.homeHeadBox = homeHeadBox;
    this.homeRecentSearchRecyclerView = homeRecentSearchRecyclerView;
    this.logoCaption = logoCaption;
    this.logoImage = logoImage;
    this.showSearchFormButton = showSearchFormButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added by addView only when attachToParent is
    // true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id that was not found.
    int id;
    // The lookups run in the same order as the constructor's parameters, and id tracks the current
    // one. A break therefore reports the first view in this order that is missing, even if later
    // views are also absent.
    missingId: {
      id = R.id.authOptionsPanel;
      View authOptionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (authOptionsPanel == null) {
        break missingId;
      }
      // The nested bind runs at once on the included view. An exception from that call is not
      // caught here, so it leaves this method directly and skips the missingId report below.
      AuthOptionsPanelBinding binding_authOptionsPanel = AuthOptionsPanelBinding.bind(authOptionsPanel);

      id = R.id.countryNotSupportedError;
      View countryNotSupportedError = ViewBindings.findChildViewById(rootView, id);
      if (countryNotSupportedError == null) {
        break missingId;
      }
      // Wraps the included countryNotSupportedError view in its own binding right after the null
      // check, as with authOptionsPanel.
      CountryNotSupportedErrorBinding binding_countryNotSupportedError = CountryNotSupportedErrorBinding.bind(countryNotSupportedError);

      id = R.id.dashboardTopSpacer;
      Space dashboardTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTopSpacer == null) {
        break missingId;
      }

      id = R.id.freshJobError;
      View freshJobError = ViewBindings.findChildViewById(rootView, id);
      if (freshJobError == null) {
        break missingId;
      }
      // Wraps the included freshJobError view in its nested binding before the next lookup.
      FreshJobErrorBinding binding_freshJobError = FreshJobErrorBinding.bind(freshJobError);

      id = R.id.freshJobLoading;
      ProgressBar freshJobLoading = ViewBindings.findChildViewById(rootView, id);
      if (freshJobLoading == null) {
        break missingId;
      }

      id = R.id.homeAuthBox;
      ScrollView homeAuthBox = ViewBindings.findChildViewById(rootView, id);
      if (homeAuthBox == null) {
        break missingId;
      }

      // The root itself is used here, so there is no id to check. The cast comes before the
      // homeHeadBox lookup, so a root of another type throws ClassCastException before the later
      // views are searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.homeHeadBox;
      AppBarLayout homeHeadBox = ViewBindings.findChildViewById(rootView, id);
      if (homeHeadBox == null) {
        break missingId;
      }

      id = R.id.homeRecentSearchRecyclerView;
      RecyclerView homeRecentSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.logoCaption;
      TextView logoCaption = ViewBindings.findChildViewById(rootView, id);
      if (logoCaption == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.showSearchForm;
      MaterialButton showSearchFormButton = ViewBindings.findChildViewById(rootView, id);
      if (showSearchFormButton == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so the constructor gets the same object
      // for both rootView and coordinatorLayout.
      return new DashboardBinding((CoordinatorLayout) rootView, binding_authOptionsPanel,
          binding_countryNotSupportedError, dashboardTopSpacer, binding_freshJobError,
          freshJobLoading, homeAuthBox, coordinatorLayout, homeHeadBox, homeRecentSearchRecyclerView,
          logoCaption, logoImage, showSearchFormButton);
    }
    // id still holds the last id tried, such as R.id.showSearchForm if only the button is missing,
    // and this turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
