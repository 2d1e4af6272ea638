/*
 * Serves three account forms on one layout, with mMode from the "modify" extra choosing the fields
 * shown and the submit path. sendCode asks the server for an SMS code, remembers the number it
 * went to and runs a 60-second countdown before the button works again. submit checks the input,
 * then changes the password through modifyPassword, resets it through RestPassword, or registers
 * through RegisterPresenter. The presenter's result comes back through onReqSuccess and
 * onReqFailed. Reset and registration end in LoginActivity with the number filled in, while a
 * password change ends the session and restarts at login.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.databinding.ActivityRegisterBinding;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IBaseCallback;
import com.jaltato.lexingcar.presenters.RegisterPresenter;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.utils.ToastUtils;

/**
 * Account page with three uses, picked by extra "modify": none registers a new user with the SMS
 * code (ValiCodeApi/GenSmsValiCode, AppUserApi/Insert), "modify" changes the logged-in user's
 * password (AppUserApi/EditPassWord) and "reset" sets a new one with the SMS code
 * (AppUserApi/ResetPassWord).
 */
public class RegisterActivity extends BaseActivity implements IBaseCallback {
    /**
     * Countdown length in milliseconds (60 000) before a new SMS code can be asked for.
     */
    public static final long CODE_TIME = 60 * 1000;
    public ActivityRegisterBinding mBinding;
    public RegisterPresenter mPresenter;
    public HttpManage mHttpManage;
    public String mMode;
    /**
     * Number the last code was sent to; submit rejects the code when the number field no longer
     * matches it.
     */
    public String mCodePhone;
    public CountDownTimer mCodeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).init();
        mHttpManage = HttpManage.getInstance(mApplication);
        mPresenter = new RegisterPresenter(mApplication, this);
        // Null for registration, "modify" or "reset" otherwise; any other value also takes the
        // registration path.
        mMode = getIntent().getStringExtra("modify");
        initView();
        initEvent();
    }

    private void initView() {
        if ("modify".equals(mMode)) {
            // The number is the logged-in user's name and is locked, and no SMS code is needed to
            // change the password.
            mBinding.registerPhone.setText(mApplication.mUserInfo.userName);
            mBinding.registerPhone.setEnabled(false);
            mBinding.relateVerificationCode.setVisibility(View.GONE);
            mBinding.linUserHini.setVisibility(View.GONE);
            mBinding.registerPasswordOld.setVisibility(View.VISIBLE);
            mBinding.register.setText("修改密码");
        } else {
            mBinding.registerPasswordOld.setVisibility(View.GONE);
            if ("reset".equals(mMode)) {
                // Reset starts from the number the caller passed, which stays editable.
                mBinding.registerPhone.setText(getIntent().getStringExtra("phone"));
                mBinding.linUserHini.setVisibility(View.GONE);
                mBinding.register.setText("重置密码");
            } else {
                mBinding.register.setText("注册");
            }
        }
    }

    private void initEvent() {
        mBinding.switchGuide.setOnClickListener(v -> finish());
        mBinding.sendVerificationCodeTv.setOnClickListener(v -> sendCode());
        mBinding.privayAgrament.setOnClickListener(v -> openWeb());
        // Both agreement links open the same page.
        mBinding.userAgrament.setOnClickListener(v -> openWeb());
        mBinding.register.setOnClickListener(v -> submit());
    }

    private void openWeb() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", LoginActivity.USER_FILE_URL);
        startActivity(intent);
    }

    private void sendCode() {
        final String phone = mBinding.registerPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showMsg(this, "请输入手机号", Gravity.CENTER);
            return;
        }
        // Disabled before the request so a second tap cannot send another code; only a failure or
        // the end of the countdown enables it again.
        mBinding.sendVerificationCodeTv.setEnabled(false);
        mHttpManage.getVerifiCode(phone, new HttpResultListener.HttpModifyPasswordListener() {
            @Override
            public void success() {
                mCodePhone = phone;
                ToastUtils.Companion.showMsg(RegisterActivity.this, "验证码已发送", Gravity.CENTER);
                startCodeTimer();
            }

            @Override
            public void fail(String msg) {
                mBinding.sendVerificationCodeTv.setEnabled(true);
                showFail(msg, "验证码发送失败");
            }
        });
    }

    private void startCodeTimer() {
        // Ticks every second, and the label shows whole seconds left: with 42 000 ms left it reads
        // "42s".
        mCodeTimer = new CountDownTimer(CODE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.sendVerificationCodeTv.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mBinding.sendVerificationCodeTv.setText("重新获取");
                mBinding.sendVerificationCodeTv.setEnabled(true);
            }
        }.start();
    }

    private void submit() {
        String phone = mBinding.registerPhone.getText().toString().trim();
        String password = mBinding.registerPassword.getText().toString().trim();
        String code = mBinding.registerVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.Companion.showMsg(this, "请输入手机号", Gravity.CENTER);
            return;
        }
        if ("modify".equals(mMode)) {
            String oldPassword = mBinding.registerPasswordOld.getText().toString().trim();
            // A password change needs no SMS code, but both passwords must be non-empty.
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(password)) {
                ToastUtils.Companion.showMsg(this, "请输入旧密码和新密码", Gravity.CENTER);
                return;
            }
            modifyPassword(phone, password, oldPassword);
            return;
        }
        // Reset and registration need a code sent to this exact number: if a code went to one
        // number and the field was then changed, mCodePhone differs and the user must ask again.
        if (TextUtils.isEmpty(code) || !phone.equals(mCodePhone)) {
            ToastUtils.Companion.showMsg(this, "请先获取并输入验证码", Gravity.CENTER);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.Companion.showMsg(this, "请输入密码", Gravity.CENTER);
            return;
        }
        // Reset skips the agreement checkbox, which registration requires below.
        if ("reset".equals(mMode)) {
            mHttpManage.RestPassword(phone, password, code, new HttpResultListener.HttpModifyPasswordListener() {
                @Override
                public void success() {
                    ToastUtils.Companion.showMsg(RegisterActivity.this, "密码已重置，请登录", Gravity.CENTER);
                    backToLogin();
                }

                @Override
                public void fail(String msg) {
                    showFail(msg, "重置密码失败");
                }
            });
            return;
        }
        if (!mBinding.checkboxPrivay.isChecked()) {
            ToastUtils.Companion.showMsg(this, "请先阅读并同意用户协议和隐私政策", Gravity.CENTER);
            return;
        }
        // The answer comes back through onReqSuccess or onReqFailed.
        mPresenter.registerAccount(phone, password);
    }

    private void modifyPassword(final String phone, final String password, final String oldPassword) {
        mHttpManage.modifyPassword(phone, password, oldPassword, new HttpResultListener.HttpModifyPasswordListener() {
            @Override
            public void success() {
                // A second password change with the same values, sent without a listener, so its
                // outcome does not affect this flow.
                mHttpManage.modifyPassword_fxft(phone, password, oldPassword, null);
                SpHelper spHelper = mApplication.getSpHelper();
                // The stored password is replaced only when the user chose to be remembered, so
                // the saved value matches the new password.
                if (spHelper.getBooleanParameter(SpHelper.SP_KEY.KEY_IS_REMEMBER, false)) {
                    spHelper.setParameter(SpHelper.SP_KEY.KEY_PASSWORD, password);
                }
                // The old session ends as on logout, so the user logs in with the new password.
                spHelper.setParameter("fxft_login_" + mApplication.mUserInfo.userName, 0);
                spHelper.setParameter("key_is_login", false);
                DBManager.getIntence(RegisterActivity.this).updateKey(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "", null);
                mApplication.mUserInfo.clear();
                HttpLink.getInstance(RegisterActivity.this).setHeaders("", 0);
                ToastUtils.Companion.showMsg(RegisterActivity.this, "密码已修改，请重新登录", Gravity.CENTER);
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every screen of the old session, so Back cannot
                // return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
            }

            @Override
            public void fail(String msg) {
                showFail(msg, "修改密码失败");
            }
        });
    }

    private void backToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes the screens above an existing LoginActivity in the task, so Back from
        // login does not lead back here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("phone", mBinding.registerPhone.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    private void showFail(String msg, String def) {
        // Shows the server's message when there is one, else the given default text.
        ToastUtils.Companion.showMsg(this, TextUtils.isEmpty(msg) ? def : msg, Gravity.CENTER);
    }

    @Override
    public void onReqSuccess() {
        ToastUtils.Companion.showMsg(this, "注册成功，请登录", Gravity.CENTER);
        backToLogin();
    }

    @Override
    public void onReqFailed(String msg) {
        showFail(msg, "注册失败");
    }

    @Override
    public void onDestroy() {
        // Cancelled so that no tick touches the views after the screen is gone; the timer is still
        // null when no code was sent.
        if (mCodeTimer != null) {
            mCodeTimer.cancel();
        }
        super.onDestroy();
    }
}
