/*
 * Binds the fragment_car_msg layout, a LinearLayout root holding a TextView and a ListView, to
 * final fields. The inflate overloads inflate the layout and pass it to bind, which looks up both
 * children by id and throws naming the first absent one, so a returned instance never holds null.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class FragmentCarMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView carMsgTv;

  @NonNull
  public final ListView msgList;

  public FragmentCarMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView carMsgTv,
      @NonNull ListView msgList) {
    this.rootView = rootView;
    this.carMsgTv = carMsgTv;
    this.msgList = msgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_car_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // car_msg_tv is checked before msg_list, so if both are missing the exception names
    // car_msg_tv.
    missingId: {
      id = R.id.car_msg_tv;
      TextView carMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (carMsgTv == null) {
        break missingId;
      }

      id = R.id.msg_list;
      ListView msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentCarMsgBinding((LinearLayout) rootView, carMsgTv, msgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
