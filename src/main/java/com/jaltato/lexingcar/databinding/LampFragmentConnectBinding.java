/*
 * Binds the lamp_fragment_connect layout, whose root is a SwipeRefreshLayout, and five views under
 * it: two TextViews, a Button, a ListView and a LoadingView. bind checks ble_name, hb_btn,
 * list_devices, loding and version_show in that order and throws on the first one that is absent.
 * The root is stored twice, as rootView and as refresh. The inflate methods only create the tree
 * and then defer to bind.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class LampFragmentConnectBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final Button hbBtn;

  @NonNull
  public final ListView listDevices;

  @NonNull
  public final LoadingView loding;

  /**
   * Same object as rootView; it is a separate field because bind takes it from the root rather
   * than looking it up by id.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView versionShow;

  /**
   * Assigns all seven fields as given. When called from bind, rootView and refresh are the same
   * SwipeRefreshLayout.
   */
  public LampFragmentConnectBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView bleName, @NonNull Button hbBtn, @NonNull ListView listDevices,
      @NonNull LoadingView loding, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView versionShow) {
    this.rootView = rootView;
    this.bleName = bleName;
    this.hbBtn = hbBtn;
    this.listDevices = listDevices;
    this.loding = loding;
    this.refresh = refresh;
    this.versionShow = versionShow;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampFragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampFragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching is done afterwards
    // so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.lamp_fragment_connect, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampFragmentConnectBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the id being searched, which
    // feeds the error message below.
    missingId: {
      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.hb_btn;
      Button hbBtn = ViewBindings.findChildViewById(rootView, id);
      if (hbBtn == null) {
        break missingId;
      }

      id = R.id.list_devices;
      ListView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.loding;
      // The found view must be a LoadingView; a view of another class with this id causes
      // ClassCastException at this assignment.
      LoadingView loding = ViewBindings.findChildViewById(rootView, id);
      if (loding == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root of the wrong type fails with ClassCastException
      // before version_show is checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.version_show;
      TextView versionShow = ViewBindings.findChildViewById(rootView, id);
      if (versionShow == null) {
        break missingId;
      }

      // Both rootView and refresh receive the same SwipeRefreshLayout.
      return new LampFragmentConnectBinding((SwipeRefreshLayout) rootView, bleName, hbBtn,
          listDevices, loding, refresh, versionShow);
    }
    // The resource name shows which of the five ids was missing, rather than showing a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
