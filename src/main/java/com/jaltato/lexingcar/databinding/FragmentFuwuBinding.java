/*
 * Holds typed references to the views of the fragment_fuwu layout, whose root is a
 * NestedScrollView. Either inflate method inflates the layout and passes the root to bind. bind
 * looks up seventeen child views by id, one after another. The first lookup that finds nothing
 * stops the process with an exception naming that id. Only when all lookups succeed does bind
 * build the object. Apart from these final fields there is no shared state, and callers read the
 * views straight from the public fields.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class FragmentFuwuBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to NestedScrollView, so a root of any other type
   * fails at that cast, after every child has been found.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView carName;

  @NonNull
  public final LinearLayout fuwuCheyou;

  @NonNull
  public final ImageView fuwuImagDaohang;

  @NonNull
  public final ImageView fuwuImagMendian;

  @NonNull
  public final ImageView fuwuImgTxt1;

  @NonNull
  public final ImageView fuwuImgTxt2;

  @NonNull
  public final LinearLayout fuwuJishuzhichi;

  @NonNull
  public final ImageView fuwuMap;

  @NonNull
  public final LinearLayout fuwuNewdevice;

  @NonNull
  public final ImageView fuwuQrcode;

  @NonNull
  public final LinearLayout fuwuShouhou;

  @NonNull
  public final TextView fuwuTxtDaohang;

  @NonNull
  public final TextView fuwuTxtDaohangAdrss;

  @NonNull
  public final TextView fuwuTxtMendian;

  @NonNull
  public final ImageView imgeKefu;

  @NonNull
  public final RelativeLayout topSingalLin;

  @NonNull
  public final ImageView wufuLogo;

  /**
   * Assigns the eighteen references, root included, without checking them. Instances built here
   * rather than through bind carry no guarantee that the views are non-null or belong together.
   */
  public FragmentFuwuBinding(@NonNull NestedScrollView rootView, @NonNull TextView carName,
      @NonNull LinearLayout fuwuCheyou, @NonNull ImageView fuwuImagDaohang,
      @NonNull ImageView fuwuImagMendian, @NonNull ImageView fuwuImgTxt1,
      @NonNull ImageView fuwuImgTxt2, @NonNull LinearLayout fuwuJishuzhichi,
      @NonNull ImageView fuwuMap, @NonNull LinearLayout fuwuNewdevice, @NonNull ImageView fuwuQrcode,
      @NonNull LinearLayout fuwuShouhou, @NonNull TextView fuwuTxtDaohang,
      @NonNull TextView fuwuTxtDaohangAdrss, @NonNull TextView fuwuTxtMendian,
      @NonNull ImageView imgeKefu, @NonNull RelativeLayout topSingalLin,
      @NonNull ImageView wufuLogo) {
    this.rootView = rootView;
    this.carName = carName;
    this.fuwuCheyou = fuwuCheyou;
    this.fuwuImagDaohang = fuwuImagDaohang;
    this.fuwuImagMendian = fuwuImagMendian;
    this.fuwuImgTxt1 = fuwuImgTxt1;
    this.fuwuImgTxt2 = fuwuImgTxt2;
    this.fuwuJishuzhichi = fuwuJishuzhichi;
    this.fuwuMap = fuwuMap;
    this.fuwuNewdevice = fuwuNewdevice;
    this.fuwuQrcode = fuwuQrcode;
    this.fuwuShouhou = fuwuShouhou;
    this.fuwuTxtDaohang = fuwuTxtDaohang;
    this.fuwuTxtDaohangAdrss = fuwuTxtDaohangAdrss;
    this.fuwuTxtMendian = fuwuTxtMendian;
    this.imgeKefu = imgeKefu;
    this.topSingalLin = topSingalLin;
    this.wufuLogo = wufuLogo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuwuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller is then responsible for
    // placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuwuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so root is always the layout's own
    // NestedScrollView. That is the type bind expects.
    View root = inflater.inflate(R.layout.fragment_fuwu, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuwuBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was missing.
    // The later ids are never tried.
    missingId: {
      // Lookups run in the order of the constructor parameters. With seventeen checks, a missing
      // wufu_logo is reported only after the other sixteen views have been found.
      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.fuwu_cheyou;
      LinearLayout fuwuCheyou = ViewBindings.findChildViewById(rootView, id);
      if (fuwuCheyou == null) {
        break missingId;
      }

      id = R.id.fuwu_imag_daohang;
      ImageView fuwuImagDaohang = ViewBindings.findChildViewById(rootView, id);
      if (fuwuImagDaohang == null) {
        break missingId;
      }

      id = R.id.fuwu_imag_mendian;
      ImageView fuwuImagMendian = ViewBindings.findChildViewById(rootView, id);
      if (fuwuImagMendian == null) {
        break missingId;
      }

      id = R.id.fuwu_img_txt1;
      ImageView fuwuImgTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (fuwuImgTxt1 == null) {
        break missingId;
      }

      id = R.id.fuwu_img_txt2;
      ImageView fuwuImgTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (fuwuImgTxt2 == null) {
        break missingId;
      }

      id = R.id.fuwu_jishuzhichi;
      LinearLayout fuwuJishuzhichi = ViewBindings.findChildViewById(rootView, id);
      if (fuwuJishuzhichi == null) {
        break missingId;
      }

      id = R.id.fuwu_map;
      ImageView fuwuMap = ViewBindings.findChildViewById(rootView, id);
      if (fuwuMap == null) {
        break missingId;
      }

      id = R.id.fuwu_newdevice;
      LinearLayout fuwuNewdevice = ViewBindings.findChildViewById(rootView, id);
      if (fuwuNewdevice == null) {
        break missingId;
      }

      id = R.id.fuwu_qrcode;
      ImageView fuwuQrcode = ViewBindings.findChildViewById(rootView, id);
      if (fuwuQrcode == null) {
        break missingId;
      }

      id = R.id.fuwu_shouhou;
      LinearLayout fuwuShouhou = ViewBindings.findChildViewById(rootView, id);
      if (fuwuShouhou == null) {
        break missingId;
      }

      id = R.id.fuwu_txt_daohang;
      TextView fuwuTxtDaohang = ViewBindings.findChildViewById(rootView, id);
      if (fuwuTxtDaohang == null) {
        break missingId;
      }

      id = R.id.fuwu_txt_daohang_adrss;
      TextView fuwuTxtDaohangAdrss = ViewBindings.findChildViewById(rootView, id);
      if (fuwuTxtDaohangAdrss == null) {
        break missingId;
      }

      id = R.id.fuwu_txt_mendian;
      TextView fuwuTxtMendian = ViewBindings.findChildViewById(rootView, id);
      if (fuwuTxtMendian == null) {
        break missingId;
      }

      id = R.id.imge_kefu;
      ImageView imgeKefu = ViewBindings.findChildViewById(rootView, id);
      if (imgeKefu == null) {
        break missingId;
      }

      // The only RelativeLayout among the children. The declared type has to match the view in the
      // layout, or the assignment from findChildViewById fails with a ClassCastException.
      id = R.id.top_singal_lin;
      RelativeLayout topSingalLin = ViewBindings.findChildViewById(rootView, id);
      if (topSingalLin == null) {
        break missingId;
      }

      id = R.id.wufu_logo;
      ImageView wufuLogo = ViewBindings.findChildViewById(rootView, id);
      if (wufuLogo == null) {
        break missingId;
      }

      // Reached only after all seventeen checks passed, so every argument here is non-null.
      return new FragmentFuwuBinding((NestedScrollView) rootView, carName, fuwuCheyou,
          fuwuImagDaohang, fuwuImagMendian, fuwuImgTxt1, fuwuImgTxt2, fuwuJishuzhichi, fuwuMap,
          fuwuNewdevice, fuwuQrcode, fuwuShouhou, fuwuTxtDaohang, fuwuTxtDaohangAdrss,
          fuwuTxtMendian, imgeKefu, topSingalLin, wufuLogo);
    }
    // Resolves the failing id to its resource name so the message can identify the view. For
    // example, a missing car_name yields text ending in "id/car_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
