/*
 * Exposes the views of the fragment_locus_report layout through one object with a RelativeLayout
 * root. That root holds a map view from the AMap SDK, a LoadingView, a play button and a radio
 * group with four radio buttons. The inflate methods inflate the layout and hand its root to bind.
 * bind looks up eight children by id and throws on the first one missing, so a returned object has
 * all fields set. The binding only finds these views; any setup they need is left to the code that
 * uses it.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class FragmentLocusReportBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton custom;

  @NonNull
  public final LoadingView lodingC;

  /**
   * The binding only stores this reference. It does nothing to start or size the map, so whatever
   * the map requires must be done by the code holding the binding.
   */
  @NonNull
  public final MapView naviView;

  @NonNull
  public final RadioButton oneDay;

  @NonNull
  public final RadioButton sevenDay;

  @NonNull
  public final RadioButton threeDay;

  /**
   * The group whose radio buttons are the custom, one_day, three_day and seven_day fields in this
   * class.
   */
  @NonNull
  public final RadioGroup timeSelector;

  @NonNull
  public final Button trackPlay;

  public FragmentLocusReportBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton custom,
      @NonNull LoadingView lodingC, @NonNull MapView naviView, @NonNull RadioButton oneDay,
      @NonNull RadioButton sevenDay, @NonNull RadioButton threeDay,
      @NonNull RadioGroup timeSelector, @NonNull Button trackPlay) {
    this.rootView = rootView;
    this.custom = custom;
    this.lodingC = lodingC;
    this.naviView = naviView;
    this.oneDay = oneDay;
    this.sevenDay = sevenDay;
    this.threeDay = threeDay;
    this.timeSelector = timeSelector;
    this.trackPlay = trackPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocusReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocusReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so bind receives the RelativeLayout root even when a parent is
    // given. Attaching, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_locus_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocusReportBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block. id still holds the failing id, so no later
    // lookup runs.
    missingId: {
      // Checked in the same order as the constructor arguments. If both custom and track_play are
      // absent, only custom is reported.
      id = R.id.custom;
      RadioButton custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.loding_c;
      LoadingView lodingC = ViewBindings.findChildViewById(rootView, id);
      if (lodingC == null) {
        break missingId;
      }

      id = R.id.navi_view;
      MapView naviView = ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.one_day;
      RadioButton oneDay = ViewBindings.findChildViewById(rootView, id);
      if (oneDay == null) {
        break missingId;
      }

      id = R.id.seven_day;
      RadioButton sevenDay = ViewBindings.findChildViewById(rootView, id);
      if (sevenDay == null) {
        break missingId;
      }

      id = R.id.three_day;
      RadioButton threeDay = ViewBindings.findChildViewById(rootView, id);
      if (threeDay == null) {
        break missingId;
      }

      id = R.id.time_selector;
      RadioGroup timeSelector = ViewBindings.findChildViewById(rootView, id);
      if (timeSelector == null) {
        break missingId;
      }

      id = R.id.track_play;
      Button trackPlay = ViewBindings.findChildViewById(rootView, id);
      if (trackPlay == null) {
        break missingId;
      }

      // Runs only after eight successful lookups. It throws ClassCastException if rootView is not
      // a RelativeLayout.
      return new FragmentLocusReportBinding((RelativeLayout) rootView, custom, lodingC, naviView,
          oneDay, sevenDay, threeDay, timeSelector, trackPlay);
    }
    // For example, a missing track_play gives a message ending in "id/track_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
