/*
 * Binds the activity_ota layout, whose RelativeLayout root holds an ImageView, two RadioButtons, a
 * RadioGroup and a FrameLayout. Inflation goes through bind, which looks up the five ids in order.
 * It then either builds the binding from all of them or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityOtaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final RadioButton otaConnect;

  @NonNull
  public final FrameLayout otaContentFragment;

  @NonNull
  public final RadioButton otaUpdate;

  /**
   * switchPager and the two RadioButtons are bound separately; bind does not check that the
   * buttons sit inside this RadioGroup.
   */
  @NonNull
  public final RadioGroup switchPager;

  public ActivityOtaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv2,
      @NonNull RadioButton otaConnect, @NonNull FrameLayout otaContentFragment,
      @NonNull RadioButton otaUpdate, @NonNull RadioGroup switchPager) {
    this.rootView = rootView;
    this.iv2 = iv2;
    this.otaConnect = otaConnect;
    this.otaContentFragment = otaContentFragment;
    this.otaUpdate = otaUpdate;
    this.switchPager = switchPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling inflate(inflater, null, false): no parent supplies layout params and nothing
   * is attached.
   */
  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_ota, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ota_connect;
      RadioButton otaConnect = ViewBindings.findChildViewById(rootView, id);
      if (otaConnect == null) {
        break missingId;
      }

      id = R.id.ota_content_fragment;
      FrameLayout otaContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (otaContentFragment == null) {
        break missingId;
      }

      id = R.id.ota_update;
      RadioButton otaUpdate = ViewBindings.findChildViewById(rootView, id);
      if (otaUpdate == null) {
        break missingId;
      }

      id = R.id.switch_pager;
      RadioGroup switchPager = ViewBindings.findChildViewById(rootView, id);
      if (switchPager == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityOtaBinding((RelativeLayout) rootView, iv2, otaConnect, otaContentFragment,
          otaUpdate, switchPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name; for example, if only ota_update is absent, it
    // names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
