/*
 * Holds typed references to three Buttons, a RecyclerView, a TextView and a ViewAnimator inside
 * the CardView root of the view_twins_space layout. inflate builds the tree and passes its root to
 * bind. bind looks the six children up by id and throws on the first one that is absent. The
 * binding only stores references: it sets no adapter on the RecyclerView and picks no child of the
 * ViewAnimator.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewTwinsSpaceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPowerOn;

  @NonNull
  public final Button btnUninstallTwinSpace;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPowerStatus;

  @NonNull
  public final ViewAnimator viewAnimator;

  public ViewTwinsSpaceBinding(@NonNull CardView rootView, @NonNull Button btnDownload,
      @NonNull Button btnPowerOn, @NonNull Button btnUninstallTwinSpace,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPowerStatus,
      @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnPowerOn = btnPowerOn;
    this.btnUninstallTwinSpace = btnUninstallTwinSpace;
    this.recyclerView = recyclerView;
    this.tvPowerStatus = tvPowerStatus;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwinsSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach leaves the root's layout_* attributes unresolved
    // until a caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwinsSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the root itself. The parent still
    // supplies layout params, and the add below requires a non-null parent when attaching.
    View root = inflater.inflate(R.layout.view_twins_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwinsSpaceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup. For example, if the three buttons are found but
    // recycler_view is missing, id stays R.id.recycler_view, the text view and animator are
    // skipped, and the exception names recycler_view.
    int id;
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_power_on;
      Button btnPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOn == null) {
        break missingId;
      }

      id = R.id.btn_uninstall_twin_space;
      Button btnUninstallTwinSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstallTwinSpace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_power_status;
      TextView tvPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerStatus == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Only reached with all six children non-null. The cast throws ClassCastException if the
      // root is not a CardView.
      return new ViewTwinsSpaceBinding((CardView) rootView, btnDownload, btnPowerOn,
          btnUninstallTwinSpace, recyclerView, tvPowerStatus, viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
