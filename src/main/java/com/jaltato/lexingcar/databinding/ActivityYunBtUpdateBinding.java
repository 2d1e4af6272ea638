package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityYunBtUpdateBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imgeShuoming;

  @NonNull
  public final TextView txtYunboxUpdata;

  public ActivityYunBtUpdateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgeShuoming, @NonNull TextView txtYunboxUpdata) {
    this.rootView = rootView;
    this.imgeShuoming = imgeShuoming;
    this.txtYunboxUpdata = txtYunboxUpdata;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYunBtUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYunBtUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request; if attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_yun_bt_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYunBtUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imge_shuoming;
      ImageView imgeShuoming = ViewBindings.findChildViewById(rootView, id);
      if (imgeShuoming == null) {
        break missingId;
      }

      id = R.id.txt_yunbox_updata;
      TextView txtYunboxUpdata = ViewBindings.findChildViewById(rootView, id);
      if (txtYunboxUpdata == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView makes any other root type fail with
      // ClassCastException. If imge_shuoming is absent, txt_yunbox_updata is never looked up.
      return new ActivityYunBtUpdateBinding((NestedScrollView) rootView, imgeShuoming,
          txtYunboxUpdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
