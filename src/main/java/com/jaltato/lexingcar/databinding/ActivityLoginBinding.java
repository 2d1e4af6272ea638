/*
 * Binds the activity_login layout, whose root is a ScrollView, to fifteen typed child references:
 * text inputs, check boxes, a radio group, two radio buttons, a container and text views. inflate
 * builds the tree and passes it to bind. bind looks up each child in field order and stops at the
 * first absent ID with a NullPointerException that names it. The ScrollView root is kept apart
 * from the looked-up children, so getRoot returns the scrolling container rather than any form
 * field.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ScrollView only after every child lookup
   * succeeds, so a root of the wrong type shows up as a ClassCastException rather than as the
   * missing-view error.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CheckBox checkboxPrivay;

  @NonNull
  public final TextView emailTv;

  /**
   * etPassword and etPhone are the only EditText fields; every other text element here is a plain
   * TextView.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final RadioButton passwordBtn;

  @NonNull
  public final TextView privayAgrament;

  /**
   * Resolved independently of passwordBtn and verificationCodeBtn. bind checks only that each of
   * these IDs exists under the root, not how the views are nested.
   */
  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final CheckBox rememberUser;

  /**
   * The only LinearLayout child; it is resolved by ID like the others, so the layout must give it
   * send_msg_container.
   */
  @NonNull
  public final LinearLayout sendMsgContainer;

  @NonNull
  public final TextView sendVerificationCode;

  @NonNull
  public final TextView userAgrament;

  @NonNull
  public final RadioButton verificationCodeBtn;

  /**
   * Takes all sixteen references in field order and stores them without validation; bind is the
   * path that ensures none is null.
   */
  public ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkboxPrivay,
      @NonNull TextView emailTv, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull TextView forgetPassword, @NonNull TextView loginBtn,
      @NonNull RadioButton passwordBtn, @NonNull TextView privayAgrament,
      @NonNull RadioGroup radio, @NonNull TextView registerTv, @NonNull CheckBox rememberUser,
      @NonNull LinearLayout sendMsgContainer, @NonNull TextView sendVerificationCode,
      @NonNull TextView userAgrament, @NonNull RadioButton verificationCodeBtn) {
    this.rootView = rootView;
    this.checkboxPrivay = checkboxPrivay;
    this.emailTv = emailTv;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.forgetPassword = forgetPassword;
    this.loginBtn = loginBtn;
    this.passwordBtn = passwordBtn;
    this.privayAgrament = privayAgrament;
    this.radio = radio;
    this.registerTv = registerTv;
    this.rememberUser = rememberUser;
    this.sendMsgContainer = sendMsgContainer;
    this.sendVerificationCode = sendVerificationCode;
    this.userAgrament = userAgrament;
    this.verificationCodeBtn = verificationCodeBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so layout params fit the parent while bind still
   * receives the layout root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is written to id before its search, so the break leaves id naming the first view not
   * found. For example, if et_phone is missing, checkbox_privay, email_tv and et_password resolve,
   * then the block exits with id set to et_phone, and later lookups are never tried.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_privay;
      CheckBox checkboxPrivay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivay == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_btn;
      RadioButton passwordBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn == null) {
        break missingId;
      }

      id = R.id.privay_agrament;
      TextView privayAgrament = ViewBindings.findChildViewById(rootView, id);
      if (privayAgrament == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.remember_user;
      CheckBox rememberUser = ViewBindings.findChildViewById(rootView, id);
      if (rememberUser == null) {
        break missingId;
      }

      id = R.id.send_msg_container;
      LinearLayout sendMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgContainer == null) {
        break missingId;
      }

      id = R.id.send_verification_code;
      TextView sendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationCode == null) {
        break missingId;
      }

      id = R.id.user_agrament;
      TextView userAgrament = ViewBindings.findChildViewById(rootView, id);
      if (userAgrament == null) {
        break missingId;
      }

      id = R.id.verification_code_btn;
      RadioButton verificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityLoginBinding((ScrollView) rootView, checkboxPrivay, emailTv, etPassword,
          etPhone, forgetPassword, loginBtn, passwordBtn, privayAgrament, radio, registerTv,
          rememberUser, sendMsgContainer, sendVerificationCode, userAgrament, verificationCodeBtn);
    }
    // Converts the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
