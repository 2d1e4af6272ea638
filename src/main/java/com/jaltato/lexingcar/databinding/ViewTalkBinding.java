/*
 * Holds typed references to a CheckBox and six Buttons inside the CardView root of the view_talk
 * layout. inflate creates the tree and passes its root to bind. bind looks each child up by id in
 * declaration order and builds the binding only when all seven exist. Otherwise it throws an
 * exception naming the first id it could not find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewTalkBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CheckBox autoLogin;

  @NonNull
  public final Button btnGroup;

  @NonNull
  public final Button btnGroupLogout;

  @NonNull
  public final Button btnSpeak;

  @NonNull
  public final Button btnStopspeak;

  @NonNull
  public final Button btnTalk;

  @NonNull
  public final Button btnTestLogin;

  public ViewTalkBinding(@NonNull CardView rootView, @NonNull CheckBox autoLogin,
      @NonNull Button btnGroup, @NonNull Button btnGroupLogout, @NonNull Button btnSpeak,
      @NonNull Button btnStopspeak, @NonNull Button btnTalk, @NonNull Button btnTestLogin) {
    this.rootView = rootView;
    this.autoLogin = autoLogin;
    this.btnGroup = btnGroup;
    this.btnGroupLogout = btnGroupLogout;
    this.btnSpeak = btnSpeak;
    this.btnStopspeak = btnStopspeak;
    this.btnTalk = btnTalk;
    this.btnTestLogin = btnTestLogin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachToParent is passed as false. As a
    // result inflate returns the new root, which bind needs, and the optional add happens
    // separately.
    View root = inflater.inflate(R.layout.view_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTalkBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for so the error message can name it. For example, if
    // auto_login, btn_group and btn_group_logout are found but btn_speak is not, the break leaves
    // id at R.id.btn_speak and the last three buttons are never looked up.
    int id;
    missingId: {
      id = R.id.auto_login;
      CheckBox autoLogin = ViewBindings.findChildViewById(rootView, id);
      if (autoLogin == null) {
        break missingId;
      }

      id = R.id.btn_group;
      Button btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_group_logout;
      Button btnGroupLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupLogout == null) {
        break missingId;
      }

      id = R.id.btn_speak;
      Button btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btn_stopspeak;
      Button btnStopspeak = ViewBindings.findChildViewById(rootView, id);
      if (btnStopspeak == null) {
        break missingId;
      }

      id = R.id.btn_talk;
      Button btnTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnTalk == null) {
        break missingId;
      }

      id = R.id.btn_test_login;
      Button btnTestLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnTestLogin == null) {
        break missingId;
      }

      // All seven children were found at this point. A root that is not a CardView throws
      // ClassCastException here.
      return new ViewTalkBinding((CardView) rootView, autoLogin, btnGroup, btnGroupLogout, btnSpeak,
          btnStopspeak, btnTalk, btnTestLogin);
    }
    // Converts the integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
