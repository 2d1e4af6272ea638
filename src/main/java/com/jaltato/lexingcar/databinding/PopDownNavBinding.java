/*
 * Binds the pop_down_nav layout to typed fields: both inflate overloads build the tree and end in
 * bind, which resolves seven required child views under a LinearLayout root. The single-argument
 * inflate passes a null parent and false, so the root gets no parent layout params and stays
 * detached. bind either returns a fully populated binding or throws, so fields can be read without
 * null checks.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class PopDownNavBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allMil;

  @NonNull
  public final TextView allTime;

  @NonNull
  public final LinearLayout linNaviContr;

  @NonNull
  public final TextView naviContrBtn;

  @NonNull
  public final TextView naviContrMsg;

  @NonNull
  public final TextView overTime;

  @NonNull
  public final RelativeLayout relatNaviInfo;

  public PopDownNavBinding(@NonNull LinearLayout rootView, @NonNull TextView allMil,
      @NonNull TextView allTime, @NonNull LinearLayout linNaviContr, @NonNull TextView naviContrBtn,
      @NonNull TextView naviContrMsg, @NonNull TextView overTime,
      @NonNull RelativeLayout relatNaviInfo) {
    this.rootView = rootView;
    this.allMil = allMil;
    this.allTime = allTime;
    this.linNaviContr = linNaviContr;
    this.naviContrBtn = naviContrBtn;
    this.naviContrMsg = naviContrMsg;
    this.overTime = overTime;
    this.relatNaviInfo = relatNaviInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDownNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDownNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, which keeps root as the inflated LinearLayout that
    // bind needs. The caller's flag is applied afterwards via addView, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.pop_down_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDownNavBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // The seven lookups run in a fixed order, and each failure breaks out with id still set to the
    // view just sought, so only the first missing id in this order is reported. For example, if
    // over_time alone is absent, all_mil through navi_contr_msg are found and the message names
    // over_time.
    missingId: {
      id = R.id.all_mil;
      TextView allMil = ViewBindings.findChildViewById(rootView, id);
      if (allMil == null) {
        break missingId;
      }

      id = R.id.all_time;
      TextView allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.lin_navi_contr;
      // The generic result is cast to the declared local type, so lin_navi_contr must be a
      // LinearLayout in the layout, and relat_navi_info a RelativeLayout; a wrong type throws
      // ClassCastException rather than the missing-view error.
      LinearLayout linNaviContr = ViewBindings.findChildViewById(rootView, id);
      if (linNaviContr == null) {
        break missingId;
      }

      id = R.id.navi_contr_btn;
      TextView naviContrBtn = ViewBindings.findChildViewById(rootView, id);
      if (naviContrBtn == null) {
        break missingId;
      }

      id = R.id.navi_contr_msg;
      TextView naviContrMsg = ViewBindings.findChildViewById(rootView, id);
      if (naviContrMsg == null) {
        break missingId;
      }

      id = R.id.over_time;
      TextView overTime = ViewBindings.findChildViewById(rootView, id);
      if (overTime == null) {
        break missingId;
      }

      id = R.id.relat_navi_info;
      RelativeLayout relatNaviInfo = ViewBindings.findChildViewById(rootView, id);
      if (relatNaviInfo == null) {
        break missingId;
      }

      return new PopDownNavBinding((LinearLayout) rootView, allMil, allTime, linNaviContr,
          naviContrBtn, naviContrMsg, overTime, relatNaviInfo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
