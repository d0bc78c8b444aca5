/*
 * Binds webview_fragment: a FrameLayout root holding a WebView and the joraWebViewProgress bar.
 * inflate inflates the layout unattached and hands it to bind. bind finds both children by id and
 * throws, naming the first one absent, so both fields are set whenever a binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodex.android.sgjobsdb.R;

/**
 * Holds the views of webview_fragment.
 */
public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar joraWebViewProgress;

  @NonNull
  public final WebView webView;

  private WebviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar joraWebViewProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.joraWebViewProgress = joraWebViewProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so in either case the parent is used for
    // layout parameters.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the missing view. The progress bar
    // is checked before the web view.
    int id;
    missingId: {
      id = R.id.joraWebViewProgress;
      ProgressBar joraWebViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (joraWebViewProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be the layout's FrameLayout; calling bind on another view type fails the
      // cast.
      return new WebviewFragmentBinding((FrameLayout) rootView, joraWebViewProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
