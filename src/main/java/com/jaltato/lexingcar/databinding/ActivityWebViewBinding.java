/*
 * Binds the activity_web_view layout. The LinearLayout root is stored twice, once as rootView and
 * once as rootLayout, next to a nested title bar binding and a WebView. bind finds the title view
 * by ID and wraps it with BlackTitleBarBinding.bind before it looks up the WebView. Any ID not
 * found ends in a NullPointerException that names it.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * This field holds a nested binding, not a View. The title bar's own views are reached through
   * it, and its root is the view found under title_layout.
   */
  @NonNull
  public final BlackTitleBarBinding titleLayout;

  @NonNull
  public final WebView webview;

  public ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull BlackTitleBarBinding titleLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // A null parent works only when attachToParent is false, because addView is called on the
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLayout is the root view itself, cast rather than searched for. The child lookup only
      // covers descendants of rootView, so it would never match the root.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs only after title_layout is found, and before the webview check.
      // Anything it throws surfaces before the WebView is checked.
      BlackTitleBarBinding binding_titleLayout = BlackTitleBarBinding.bind(titleLayout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((LinearLayout) rootView, rootLayout, binding_titleLayout,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
