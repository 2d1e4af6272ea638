/*
 * Binds the activity_one_video layout, exposing a DrawerLayout, a TableLayout, a FrameLayout, a
 * Toolbar, two TextViews and an IjkVideoView from a LinearLayout root. The inflate overloads
 * produce the tree and leave the lookups to bind. bind searches under the root for the seven ids
 * in turn and passes them to the constructor only when all are found. A missing id ends the search
 * and is reported by name in a NullPointerException, so callers never hold a binding with an
 * absent view.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.ralranix.ride.widget.media.IjkVideoView;

public final class ActivityOneVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * hudView is typed as TableLayout, so the layout must declare this id on a TableLayout or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final TextView toastTextView;

  /**
   * This is the AndroidX Toolbar, not the platform one; a platform Toolbar under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName1;

  /**
   * IjkVideoView comes from a separate library package, and the lookup succeeds only if the layout
   * declares exactly that class or a subclass under video_view.
   */
  @NonNull
  public final IjkVideoView videoView;

  public ActivityOneVideoBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull TableLayout hudView,
      @NonNull FrameLayout rightDrawer, @NonNull TextView toastTextView, @NonNull Toolbar toolbar,
      @NonNull TextView tvName1, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.hudView = hudView;
    this.rightDrawer = rightDrawer;
    this.toastTextView = toastTextView;
    this.toolbar = toolbar;
    this.tvName1 = tvName1;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the root itself rather than parent; attaching
    // happens only afterwards through addView.
    View root = inflater.inflate(R.layout.activity_one_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // drawer_layout is searched for under rootView, not matched against rootView itself, so it
      // must be a descendant of the LinearLayout root.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.hud_view;
      TableLayout hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.toast_text_view;
      TextView toastTextView = ViewBindings.findChildViewById(rootView, id);
      if (toastTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityOneVideoBinding((LinearLayout) rootView, drawerLayout, hudView,
          rightDrawer, toastTextView, toolbar, tvName1, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
