/*
 * Wraps an inflated layout whose root is a CardView and exposes ten of its children as typed
 * fields: four buttons (one of them named tvJump), a checkbox and five text views. Both inflate
 * overloads create the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each child by ID and builds the object only when every one is
 * present. The fields are final and set once, so an instance stays tied to the one view tree it
 * was built from.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewConnStatusBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnSendEditor;

  @NonNull
  public final Button btnSendPhoneInfo;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvConnDevice;

  @NonNull
  public final TextView tvConnHuid;

  @NonNull
  public final TextView tvConnStatus;

  @NonNull
  public final TextView tvConnType;

  /**
   * Typed as Button despite the tv prefix, because bind looks up R.id.tv_jump as a Button.
   */
  @NonNull
  public final Button tvJump;

  @NonNull
  public final TextView tvNetFlow;

  /**
   * Stores the references without checking them, since the NonNull annotations are only hints.
   * bind is the path that ensures each argument was actually found under rootView.
   */
  public ViewConnStatusBinding(@NonNull CardView rootView, @NonNull Button btnDisconnect,
                                @NonNull Button btnSendEditor, @NonNull Button btnSendPhoneInfo,
                                @NonNull CheckBox checkBox, @NonNull TextView tvConnDevice,
                                @NonNull TextView tvConnHuid, @NonNull TextView tvConnStatus,
                                @NonNull TextView tvConnType, @NonNull Button tvJump,
                                @NonNull TextView tvNetFlow) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnSendEditor = btnSendEditor;
    this.btnSendPhoneInfo = btnSendPhoneInfo;
    this.checkBox = checkBox;
    this.tvConnDevice = tvConnDevice;
    this.tvConnHuid = tvConnHuid;
    this.tvConnStatus = tvConnStatus;
    this.tvConnType = tvConnType;
    this.tvJump = tvJump;
    this.tvNetFlow = tvNetFlow;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to be resolved
   * against. The view comes back detached, and the caller must add it to a container before it can
   * be shown.
   */
  @NonNull
  public static ViewConnStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater.inflate so that the returned view is the layout root
   * rather than the parent. The parent is still passed so that the root gets layout params of the
   * parent's type.
   */
  @NonNull
  public static ViewConnStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_conn_status, parent, false);
    // Attaching is done by hand after inflation, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all ten lookups succeed. The CardView cast runs after the lookups,
   * so a root of another type surfaces as a ClassCastException rather than as a missing-ID error.
   */
  @NonNull
  public static ViewConnStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it holds the first child that was not
      // found. For example, if btn_disconnect is present but btn_send_editor is not, the exception
      // names btn_send_editor even when later IDs are also absent.
      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_send_editor;
      Button btnSendEditor = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEditor == null) {
        break missingId;
      }

      id = R.id.btn_send_phone_info;
      Button btnSendPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSendPhoneInfo == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_conn_device;
      TextView tvConnDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvConnDevice == null) {
        break missingId;
      }

      id = R.id.tv_conn_huid;
      TextView tvConnHuid = ViewBindings.findChildViewById(rootView, id);
      if (tvConnHuid == null) {
        break missingId;
      }

      id = R.id.tv_conn_status;
      TextView tvConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnStatus == null) {
        break missingId;
      }

      id = R.id.tv_conn_type;
      TextView tvConnType = ViewBindings.findChildViewById(rootView, id);
      if (tvConnType == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      Button tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_net_flow;
      TextView tvNetFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvNetFlow == null) {
        break missingId;
      }

      return new ViewConnStatusBinding((CardView) rootView, btnDisconnect, btnSendEditor,
          btnSendPhoneInfo, checkBox, tvConnDevice, tvConnHuid, tvConnStatus, tvConnType, tvJump,
          tvNetFlow);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/tv_net_flow.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull contract on every value it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
