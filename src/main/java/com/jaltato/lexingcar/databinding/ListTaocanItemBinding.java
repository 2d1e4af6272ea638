/*
 * Binds list_taocan_item, a RelativeLayout row with an ImageView taocanImg and two TextViews,
 * taocanMoney and taocanMsg. Each inflate overload produces the row and defers to bind, which
 * finds the three children in the order img, money, msg. The result is either a binding holding
 * all three views or a NullPointerException naming the first id not found.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ListTaocanItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView taocanImg;

  @NonNull
  public final TextView taocanMoney;

  @NonNull
  public final TextView taocanMsg;

  public ListTaocanItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView taocanImg,
      @NonNull TextView taocanMoney, @NonNull TextView taocanMsg) {
    this.rootView = rootView;
    this.taocanImg = taocanImg;
    this.taocanMoney = taocanMoney;
    this.taocanMsg = taocanMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTaocanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is built on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTaocanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching. addView attaches the row afterwards, so
    // inflate always returns the row root rather than the parent.
    View root = inflater.inflate(R.layout.list_taocan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTaocanItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.taocan_img;
      ImageView taocanImg = ViewBindings.findChildViewById(rootView, id);
      if (taocanImg == null) {
        break missingId;
      }

      id = R.id.taocan_money;
      TextView taocanMoney = ViewBindings.findChildViewById(rootView, id);
      // A miss here means taocan_img was found but taocan_money was not. id already holds
      // R.id.taocan_money, and taocan_msg is never searched.
      if (taocanMoney == null) {
        break missingId;
      }

      id = R.id.taocan_msg;
      TextView taocanMsg = ViewBindings.findChildViewById(rootView, id);
      if (taocanMsg == null) {
        break missingId;
      }

      return new ListTaocanItemBinding((RelativeLayout) rootView, taocanImg, taocanMoney,
          taocanMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
