/*
 * Drives the password login. initView restores remembered credentials and then lets a phone passed
 * in the intent override them, while initEvent wires the buttons. login checks the agreement box
 * and the fields before handing off to LoginPagerPresenter, which answers through
 * passwordLoginSuccess or passwordLoginFail. On success, the remember box decides whether
 * credentials are stored or wiped, and MainActivity starts in a fresh task.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.databinding.ActivityLoginBinding;
import com.jaltato.lexingcar.interfaces.ILoginPagerCallback;
import com.jaltato.lexingcar.presenters.LoginPagerPresenter;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.utils.ToastUtils;

/**
 * Password login (AppUserApi/Login through LoginPagerPresenter). The privacy agreement must be
 * ticked; "remember" keeps the phone and password. There is no SMS-code login call, so the code
 * option leads to the password reset by SMS code in RegisterActivity.
 */
public class LoginActivity extends BaseActivity implements ILoginPagerCallback {
    /**
     * Both the privacy link and the user agreement link open this one page in WebViewActivity.
     */
    public static final String USER_FILE_URL = "http://gps.vendor.example:8099/userfile.html";
    public ActivityLoginBinding mBinding;
    public LoginPagerPresenter mPresenter;
    public SpHelper mSpHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).init();
        mSpHelper = mApplication.getSpHelper();
        mPresenter = new LoginPagerPresenter(mApplication, this);
        initView();
        initEvent();
    }

    private void initView() {
        // Password mode is the default and the code-input row stays hidden, since only password
        // login is sent.
        mBinding.passwordBtn.setChecked(true);
        mBinding.sendMsgContainer.setVisibility(View.GONE);
        if (mSpHelper.getBooleanParameter(SpHelper.SP_KEY.KEY_IS_REMEMBER, false)) {
            mBinding.rememberUser.setChecked(true);
            mBinding.etPhone.setText(mSpHelper.getStringParameter(SpHelper.SP_KEY.KEY_PHONE, ""));
            mBinding.etPassword.setText(mSpHelper.getStringParameter(SpHelper.SP_KEY.KEY_PASSWORD, ""));
        }
        // RegisterActivity comes back here with the phone it registered or reset.
        String phone = getIntent().getStringExtra("phone");
        // The passed phone replaces the remembered one and empties the password field, so a stored
        // password is not sent for that phone.
        if (!TextUtils.isEmpty(phone)) {
            mBinding.etPhone.setText(phone);
            mBinding.etPassword.setText("");
        }
    }

    private void initEvent() {
        mBinding.loginBtn.setOnClickListener(v -> login());
        mBinding.registerTv.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        mBinding.forgetPassword.setOnClickListener(v -> openReset());
        mBinding.verificationCodeBtn.setOnClickListener(v -> {
            // The radio is forced back to password before the reset screen opens, so the login
            // form never switches to code mode.
            mBinding.passwordBtn.setChecked(true);
            openReset();
        });
        mBinding.privayAgrament.setOnClickListener(v -> openWeb());
        mBinding.userAgrament.setOnClickListener(v -> openWeb());
    }

    private void login() {
        String phone = mBinding.etPhone.getText().toString().trim();
        String password = mBinding.etPassword.getText().toString().trim();
        // Checks run in the order agreement, phone, password. The first failure shows a toast and
        // nothing is sent.
        if (!mBinding.checkboxPrivay.isChecked()) {
            ToastUtils.Companion.showMsg(this, "请先阅读并同意用户协议和隐私政策", Gravity.CENTER);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showMsg(this, "请输入手机号", Gravity.CENTER);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.Companion.showMsg(this, "请输入密码", Gravity.CENTER);
            return;
        }
        mPresenter.loginPassword(phone, password, 1);
    }

    private void openReset() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("modify", "reset");
        // Carries the typed phone, which may be empty.
        intent.putExtra("phone", mBinding.etPhone.getText().toString().trim());
        startActivity(intent);
    }

    private void openWeb() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", USER_FILE_URL);
        startActivity(intent);
    }

    @Override
    public void passwordLoginSuccess() {
        if (mBinding.rememberUser.isChecked()) {
            mSpHelper.setParameter(SpHelper.SP_KEY.KEY_IS_REMEMBER, true);
            // The stored values are read from mUserInfo, not from the input fields.
            mSpHelper.setParameter(SpHelper.SP_KEY.KEY_PHONE, mApplication.mUserInfo.userName);
            mSpHelper.setParameter(SpHelper.SP_KEY.KEY_PASSWORD, mApplication.mUserInfo.password);
        } else {
            // Unticking remember wipes any credentials stored by an earlier login.
            mSpHelper.setParameter(SpHelper.SP_KEY.KEY_IS_REMEMBER, false);
            mSpHelper.setParameter(SpHelper.SP_KEY.KEY_PHONE, "");
            mSpHelper.setParameter(SpHelper.SP_KEY.KEY_PASSWORD, "");
        }
        ToastUtils.Companion.showMsg(this, "登录成功", Gravity.CENTER);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so pressing back
        // from MainActivity does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void passwordLoginFail(String msg) {
        // A null or empty message falls back to a generic failure text.
        ToastUtils.Companion.showMsg(this, TextUtils.isEmpty(msg) ? "登录失败" : msg, Gravity.CENTER);
    }
}
