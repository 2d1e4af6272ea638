/*
 * Wraps the item_setting_listview layout, exposing its root RelativeLayout plus one icon view and
 * one text view as typed final fields. The inflate methods create the view tree and pass it to
 * bind, which looks up both children by id. bind throws with the missing id's resource name when
 * either one is absent.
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

public final class ItemSettingListviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView setdialogImageViewIcon;

  @NonNull
  public final TextView setdialogTextMsg;

  /**
   * Stores the three references as given, without lookup or validation.
   */
  public ItemSettingListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView setdialogImageViewIcon, @NonNull TextView setdialogTextMsg) {
    this.rootView = rootView;
    this.setdialogImageViewIcon = setdialogImageViewIcon;
    this.setdialogTextMsg = setdialogTextMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater can use the parent for layout parameters while addView below
    // does the optional attaching; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_setting_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingListviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.setdialog_imageView_icon;
      ImageView setdialogImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (setdialogImageViewIcon == null) {
        break missingId;
      }

      id = R.id.setdialog_text_msg;
      TextView setdialogTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (setdialogTextMsg == null) {
        break missingId;
      }

      return new ItemSettingListviewBinding((RelativeLayout) rootView, setdialogImageViewIcon,
          setdialogTextMsg);
    }
    // With setdialog_imageView_icon missing, the error names it and setdialog_text_msg is never
    // looked up; only when the icon is found can the text view's id appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
