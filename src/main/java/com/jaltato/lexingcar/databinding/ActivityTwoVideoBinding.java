/*
 * Binds the activity_two_video layout under a LinearLayout root and holds twelve child views. Ten
 * of them come in numbered pairs: two DrawerLayouts, two TableLayouts, two FrameLayouts, two name
 * TextViews and two IjkVideoViews. The other two are a single TextView and a Toolbar. inflate
 * builds the tree and hands the root to bind. bind looks up the twelve IDs in field order and
 * stops at the first one that is absent. Callers therefore get either a binding whose every field
 * holds a view from this layout, or a NullPointerException that names the missing ID.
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

public final class ActivityTwoVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each numbered pair uses two distinct IDs, such as drawer_layout and drawer_layout2. Both must
   * exist in the layout, even if a screen uses only one of them.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerLayout drawerLayout2;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final TableLayout hudView2;

  @NonNull
  public final FrameLayout rightDrawer;

  @NonNull
  public final FrameLayout rightDrawer2;

  @NonNull
  public final TextView toastTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final IjkVideoView videoView;

  @NonNull
  public final IjkVideoView videoView2;

  /**
   * The constructor does no checks of its own, so the non-null guarantee comes only from bind.
   * Code that calls it directly must pass views that really exist. Swapping two arguments of the
   * same type still compiles but binds the wrong views.
   */
  public ActivityTwoVideoBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull DrawerLayout drawerLayout2,
      @NonNull TableLayout hudView, @NonNull TableLayout hudView2,
      @NonNull FrameLayout rightDrawer, @NonNull FrameLayout rightDrawer2,
      @NonNull TextView toastTextView, @NonNull Toolbar toolbar, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull IjkVideoView videoView, @NonNull IjkVideoView videoView2) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerLayout2 = drawerLayout2;
    this.hudView = hudView;
    this.hudView2 = hudView2;
    this.rightDrawer = rightDrawer;
    this.rightDrawer2 = rightDrawer2;
    this.toastTextView = toastTextView;
    this.toolbar = toolbar;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.videoView = videoView;
    this.videoView2 = videoView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets fitting layout parameters. The tree
    // joins the parent only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_two_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoVideoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw after the labelled block always reports the
    // view that broke out.
    int id;
    missingId: {
      // The checks run in this order. For example, with both drawers and hud_view present but
      // hud_view2 absent, the fourth check breaks and id holds R.id.hud_view2. The six lookups
      // after it are never run.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_layout2;
      DrawerLayout drawerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout2 == null) {
        break missingId;
      }

      id = R.id.hud_view;
      TableLayout hudView = ViewBindings.findChildViewById(rootView, id);
      if (hudView == null) {
        break missingId;
      }

      id = R.id.hud_view2;
      TableLayout hudView2 = ViewBindings.findChildViewById(rootView, id);
      if (hudView2 == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.right_drawer2;
      FrameLayout rightDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer2 == null) {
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

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.video_view;
      // ViewBindings.findChildViewById is generic, so the view is cast to IjkVideoView at this
      // assignment. A different class under video_view throws ClassCastException rather than
      // taking the missing-ID path.
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view2;
      IjkVideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. The child search only looks below the root, so
      // the root cannot be found by ID.
      return new ActivityTwoVideoBinding((LinearLayout) rootView, drawerLayout, drawerLayout2,
          hudView, hudView2, rightDrawer, rightDrawer2, toastTextView, toolbar, tvName1, tvName2,
          videoView, videoView2);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
