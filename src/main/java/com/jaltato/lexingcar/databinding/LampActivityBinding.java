/*
 * Binds the lamp_activity layout: a RelativeLayout root holding a FrameLayout, a RadioGroup and
 * two RadioButtons, all kept in final fields. Inflation always ends in bind. bind checks the four
 * ids in the order container, lamp_connect, lamp_control, lamp_switch_pager and throws on the
 * first one not found, so a returned binding never has a null field.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class LampActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioButton lampConnect;

  @NonNull
  public final RadioButton lampControl;

  @NonNull
  public final RadioGroup lampSwitchPager;

  /**
   * Takes the views as given, with no lookup; the fields belong to one tree only when they come
   * through bind.
   */
  public LampActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull RadioButton lampConnect, @NonNull RadioButton lampControl,
      @NonNull RadioGroup lampSwitchPager) {
    this.rootView = rootView;
    this.container = container;
    this.lampConnect = lampConnect;
    this.lampControl = lampControl;
    this.lampSwitchPager = lampSwitchPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as the three-argument version with no parent, so the root is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root; the
    // optional attach step follows.
    View root = inflater.inflate(R.layout.lamp_activity, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // shared error path below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.lamp_connect;
      RadioButton lampConnect = ViewBindings.findChildViewById(rootView, id);
      if (lampConnect == null) {
        break missingId;
      }

      id = R.id.lamp_control;
      RadioButton lampControl = ViewBindings.findChildViewById(rootView, id);
      if (lampControl == null) {
        break missingId;
      }

      id = R.id.lamp_switch_pager;
      RadioGroup lampSwitchPager = ViewBindings.findChildViewById(rootView, id);
      if (lampSwitchPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LampActivityBinding((RelativeLayout) rootView, container, lampConnect,
          lampControl, lampSwitchPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
