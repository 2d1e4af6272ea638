/*
 * Wraps the views of one inflated layout as typed, final fields so callers reach each child
 * without their own lookups. Either inflate overload builds the tree from
 * R.layout.activity_yun_box and hands its root to bind. bind finds the eighteen child views by id
 * in a fixed order and passes them, with the root, to the constructor. A binding made by bind
 * exists only when every lookup succeeded; otherwise bind throws, so such a binding never holds a
 * null field.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class ActivityYunBoxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnBoxAdd;

  @NonNull
  public final Button btnBoxAddQcord;

  @NonNull
  public final Button btnBoxDel;

  @NonNull
  public final Button btnBoxUpdate;

  @NonNull
  public final Button btnZhiling03;

  @NonNull
  public final Button btnZhiling05;

  @NonNull
  public final LinearLayout linYunboxAdd;

  /**
   * Typed as the app's LoadingView, so the layout must put that class or a subclass at load_view;
   * the generic lookup in bind is assigned to this type and throws ClassCastException for any
   * other class.
   */
  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView loadViewTxt;

  @NonNull
  public final RelativeLayout relVersionInfo;

  @NonNull
  public final RelativeLayout relYunboxInfo;

  /**
   * Held as a RelativeLayout, the type the layout must give this id; a different widget class here
   * makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final RelativeLayout txtInfo;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtYunboxName;

  @NonNull
  public final TextView txtYunboxUpdata;

  @NonNull
  public final ImageView yunboxImage;

  @NonNull
  public final TextView zkName;

  @NonNull
  public final TextView zkNameHini;

  public ActivityYunBoxBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBoxAdd,
      @NonNull Button btnBoxAddQcord, @NonNull Button btnBoxDel, @NonNull Button btnBoxUpdate,
      @NonNull Button btnZhiling03, @NonNull Button btnZhiling05,
      @NonNull LinearLayout linYunboxAdd, @NonNull LoadingView loadView,
      @NonNull TextView loadViewTxt, @NonNull RelativeLayout relVersionInfo,
      @NonNull RelativeLayout relYunboxInfo, @NonNull RelativeLayout txtInfo,
      @NonNull TextView txtMsg, @NonNull TextView txtYunboxName, @NonNull TextView txtYunboxUpdata,
      @NonNull ImageView yunboxImage, @NonNull TextView zkName, @NonNull TextView zkNameHini) {
    this.rootView = rootView;
    this.btnBoxAdd = btnBoxAdd;
    this.btnBoxAddQcord = btnBoxAddQcord;
    this.btnBoxDel = btnBoxDel;
    this.btnBoxUpdate = btnBoxUpdate;
    this.btnZhiling03 = btnZhiling03;
    this.btnZhiling05 = btnZhiling05;
    this.linYunboxAdd = linYunboxAdd;
    this.loadView = loadView;
    this.loadViewTxt = loadViewTxt;
    this.relVersionInfo = relVersionInfo;
    this.relYunboxInfo = relYunboxInfo;
    this.txtInfo = txtInfo;
    this.txtMsg = txtMsg;
    this.txtYunboxName = txtYunboxName;
    this.txtYunboxUpdata = txtYunboxUpdata;
    this.yunboxImage = yunboxImage;
    this.zkName = zkName;
    this.zkNameHini = zkNameHini;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_* attributes on the layout's root have nothing to resolve
   * against, so the caller must attach the view and set its LayoutParams.
   */
  @NonNull
  public static ActivityYunBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches by hand, so the inflater can still build LayoutParams
   * from parent while the returned root stays the layout's own view. When attachToParent is true,
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityYunBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yun_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYunBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below with id still set. Later lookups are never tried, so only the first absent view
    // is reported.
    missingId: {
      id = R.id.btn_box_add;
      Button btnBoxAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBoxAdd == null) {
        break missingId;
      }

      id = R.id.btn_box_add_qcord;
      Button btnBoxAddQcord = ViewBindings.findChildViewById(rootView, id);
      if (btnBoxAddQcord == null) {
        break missingId;
      }

      id = R.id.btn_box_del;
      Button btnBoxDel = ViewBindings.findChildViewById(rootView, id);
      if (btnBoxDel == null) {
        break missingId;
      }

      id = R.id.btn_box_update;
      Button btnBoxUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnBoxUpdate == null) {
        break missingId;
      }

      id = R.id.btn_zhiling_03;
      Button btnZhiling03 = ViewBindings.findChildViewById(rootView, id);
      if (btnZhiling03 == null) {
        break missingId;
      }

      id = R.id.btn_zhiling_05;
      Button btnZhiling05 = ViewBindings.findChildViewById(rootView, id);
      if (btnZhiling05 == null) {
        break missingId;
      }

      id = R.id.lin_yunbox_add;
      LinearLayout linYunboxAdd = ViewBindings.findChildViewById(rootView, id);
      if (linYunboxAdd == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.load_view_txt;
      TextView loadViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadViewTxt == null) {
        break missingId;
      }

      id = R.id.rel_version_info;
      RelativeLayout relVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (relVersionInfo == null) {
        break missingId;
      }

      id = R.id.rel_yunbox_info;
      RelativeLayout relYunboxInfo = ViewBindings.findChildViewById(rootView, id);
      if (relYunboxInfo == null) {
        break missingId;
      }

      id = R.id.txt_info;
      RelativeLayout txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_yunbox_name;
      TextView txtYunboxName = ViewBindings.findChildViewById(rootView, id);
      if (txtYunboxName == null) {
        break missingId;
      }

      id = R.id.txt_yunbox_updata;
      TextView txtYunboxUpdata = ViewBindings.findChildViewById(rootView, id);
      if (txtYunboxUpdata == null) {
        break missingId;
      }

      id = R.id.yunbox_image;
      ImageView yunboxImage = ViewBindings.findChildViewById(rootView, id);
      if (yunboxImage == null) {
        break missingId;
      }

      id = R.id.zk_name;
      TextView zkName = ViewBindings.findChildViewById(rootView, id);
      if (zkName == null) {
        break missingId;
      }

      id = R.id.zk_name_hini;
      TextView zkNameHini = ViewBindings.findChildViewById(rootView, id);
      if (zkNameHini == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the layout
      // root to be a RelativeLayout; any other root type raises ClassCastException, not the
      // missing-view error.
      return new ActivityYunBoxBinding((RelativeLayout) rootView, btnBoxAdd, btnBoxAddQcord,
          btnBoxDel, btnBoxUpdate, btnZhiling03, btnZhiling05, linYunboxAdd, loadView, loadViewTxt,
          relVersionInfo, relYunboxInfo, txtInfo, txtMsg, txtYunboxName, txtYunboxUpdata,
          yunboxImage, zkName, zkNameHini);
    }
    // For example, if btn_box_del is absent, id still equals R.id.btn_box_del, and getResourceName
    // gives a name of the form package:id/btn_box_del for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always surfaces as this unchecked exception; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
