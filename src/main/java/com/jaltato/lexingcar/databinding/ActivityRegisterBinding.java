/*
 * Gives typed access to the activity_register layout: a ScrollView root plus fourteen children of
 * mixed types. These include four EditTexts, a CheckBox, a Button, an ImageView, three TextViews
 * and four container layouts. inflate creates the tree and passes it to bind, which finds each
 * child by id in a fixed order. The binding is constructed only once all fourteen are found; a
 * missing child stops the lookups and raises a NullPointerException carrying that child's resource
 * name.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every other field is a descendant that bind found under it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CheckBox checkboxPrivay;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final LinearLayout linUserHini;

  @NonNull
  public final TextView privayAgrament;

  @NonNull
  public final Button register;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final EditText registerPasswordOld;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final EditText registerVerificationCode;

  @NonNull
  public final RelativeLayout relateVerificationCode;

  @NonNull
  public final TextView sendVerificationCodeTv;

  @NonNull
  public final FrameLayout switchAvatar;

  @NonNull
  public final FrameLayout switchGuide;

  @NonNull
  public final TextView userAgrament;

  /**
   * Parameters follow the same order as the fields, and bind passes them by position, so any
   * reordering here must be matched in bind's constructor call.
   */
  public ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkboxPrivay, @NonNull ImageView headIcon,
      @NonNull LinearLayout linUserHini, @NonNull TextView privayAgrament,
      @NonNull Button register, @NonNull EditText registerPassword,
      @NonNull EditText registerPasswordOld, @NonNull EditText registerPhone,
      @NonNull EditText registerVerificationCode, @NonNull RelativeLayout relateVerificationCode,
      @NonNull TextView sendVerificationCodeTv, @NonNull FrameLayout switchAvatar,
      @NonNull FrameLayout switchGuide, @NonNull TextView userAgrament) {
    this.rootView = rootView;
    this.checkboxPrivay = checkboxPrivay;
    this.headIcon = headIcon;
    this.linUserHini = linUserHini;
    this.privayAgrament = privayAgrament;
    this.register = register;
    this.registerPassword = registerPassword;
    this.registerPasswordOld = registerPasswordOld;
    this.registerPhone = registerPhone;
    this.registerVerificationCode = registerVerificationCode;
    this.relateVerificationCode = relateVerificationCode;
    this.sendVerificationCodeTv = sendVerificationCodeTv;
    this.switchAvatar = switchAvatar;
    this.switchGuide = switchGuide;
    this.userAgrament = userAgrament;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, because addView is called on it; with
   * false, parent only supplies layout params for the root.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // sought. That skips the constructor call and falls through to the throw below.
    missingId: {
      id = R.id.checkbox_privay;
      CheckBox checkboxPrivay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivay == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.lin_user_hini;
      // findChildViewById returns whatever type the variable asks for. If the view with this id is
      // not a LinearLayout, the assignment throws ClassCastException rather than taking the
      // missing-id path.
      LinearLayout linUserHini = ViewBindings.findChildViewById(rootView, id);
      if (linUserHini == null) {
        break missingId;
      }

      id = R.id.privay_agrament;
      TextView privayAgrament = ViewBindings.findChildViewById(rootView, id);
      if (privayAgrament == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_password_old;
      EditText registerPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordOld == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_verification_code;
      EditText registerVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (registerVerificationCode == null) {
        break missingId;
      }

      id = R.id.relate_verification_code;
      RelativeLayout relateVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (relateVerificationCode == null) {
        break missingId;
      }

      id = R.id.send_verification_code_tv;
      TextView sendVerificationCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationCodeTv == null) {
        break missingId;
      }

      id = R.id.switch_avatar;
      FrameLayout switchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatar == null) {
        break missingId;
      }

      id = R.id.switch_guide;
      FrameLayout switchGuide = ViewBindings.findChildViewById(rootView, id);
      if (switchGuide == null) {
        break missingId;
      }

      id = R.id.user_agrament;
      TextView userAgrament = ViewBindings.findChildViewById(rootView, id);
      if (userAgrament == null) {
        break missingId;
      }

      // Reached only after all fourteen non-null checks; casting the root to ScrollView throws
      // ClassCastException if bind was given another view type.
      return new ActivityRegisterBinding((ScrollView) rootView, checkboxPrivay, headIcon,
          linUserHini, privayAgrament, register, registerPassword, registerPasswordOld,
          registerPhone, registerVerificationCode, relateVerificationCode, sendVerificationCodeTv,
          switchAvatar, switchGuide, userAgrament);
    }
    // Example: a layout lacking send_verification_code_tv passes the first ten lookups and leaves
    // id at R.id.send_verification_code_tv. It then throws with that resource name, so
    // switch_avatar and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
