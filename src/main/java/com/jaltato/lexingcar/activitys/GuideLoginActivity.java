/*
 * Shows the first screen of the app, with a welcome text, a login button and a register button,
 * and walks a new user through a privacy-policy dialog and then a permission dialog. onCreate
 * builds the views and the permission dialog, then reads the stored int flag
 * "sp_user_firast_protatol". A value of 1 opens the permission dialog straight away. Any other
 * value shows a policy dialog that cannot be dismissed, and agreeing to it stores 1 before opening
 * the permission dialog. Results for request codes 32 to 35 are passed back to that dialog as 1
 * (granted) or 0 (denied).
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomPromissDialog;

public class GuideLoginActivity extends BaseActivity {
    public TextView txt_welcome_hini;

    /**
     * Created once in initPermission and reused afterwards; showUserdialog, onResume and
     * onRequestPermissionsResult all call it without a null check, so initPermission has to run
     * first.
     */
    public CustomPromissDialog mCustomPromissDialog;
    /**
     * Built lazily, and only on the first-run path, so it stays null when the stored flag is
     * already 1.
     */
    public CustomDialog mDialogUser;
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_login);
        ImmersionBar.with(this).init();
        initView();
        // Must come before showUserdialog, which dereferences mCustomPromissDialog on both of its
        // branches.
        initPermission();
        showUserdialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        mApplication.getSpHelper().getIntParameter("sp_user_firast_protatol", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the permission dialog is on screen, so returning to the activity makes
        // it call updateState.
        if ( mCustomPromissDialog!=null&&mCustomPromissDialog.isShowing()){
            mCustomPromissDialog.updateState();
        }

    }

    //判断是否第一次进入，如果是；则弹出协议并处理此弹出权限；如果不是直接进入界面
    public final void showUserdialog(){
        // Reads 0 when nothing has been stored yet; every value other than 1 falls into the
        // first-run branch.
        int parameter = mApplication.getSpHelper().getIntParameter("sp_user_firast_protatol", 0);
        if (parameter==1){
            //已同意过协议，直接弹出权限申请
            mCustomPromissDialog.cleandatelist();
            mCustomPromissDialog.setDefPermiss();
            mCustomPromissDialog.showDialog();
        }else {

            //如果是第一次进入，弹出用户协议
            if (mDialogUser ==null){
                mDialogUser =new CustomDialog(this);
                mDialogUser.setDialogTitle("请阅读<隐私政策>");
                mDialogUser.setDialogTitleColor(Color.BLUE, TypedValue.COMPLEX_UNIT_DIP);
                mDialogUser.setmWidth_h(280,220);
                mDialogUser.setDialogContent("亲爱的用户,感谢您对i智行的支持！为了更好的保护您的权益，保护您的信息内容安全,请仔细阅读隐私政策，您点击同意，即表示同意以上条款");
                // Both are turned off so that neither the back key nor a tap outside can close the
                // dialog; only its buttons act.
                mDialogUser.setCancelable(false);
                mDialogUser.setCanceledOnTouchOutside(false);
                mDialogUser.setDialogconfirmbtn("同意");
                mDialogUser.setDialogcancel("不同意");
                mDialogUser.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The flag is saved before the permission dialog opens, so later launches
                        // skip the policy dialog even if the permissions are never granted.
                        mApplication.getSpHelper().setParameter("sp_user_firast_protatol",1);
                        mDialogUser.dismiss();
                        mCustomPromissDialog.cleandatelist();
                        mCustomPromissDialog.setDefPermiss();
                        mCustomPromissDialog.showDialog();
                    }

                    @Override
                    public void onCancelClick() {
                        //必须同意才能开始服务
                        ToastUtils.Companion.showMsg(GuideLoginActivity.this, "必须同意才能开始服务", Gravity.CENTER);
                    }

                    @Override
                    public void onTextTitleClick() {
                        // Tapping the dialog title opens the policy page in WebViewActivity,
                        // passing the address under the "web_url" extra.
                        Intent intent = new Intent(GuideLoginActivity.this, WebViewActivity.class);
                        intent.putExtra("web_url", "http://gps.vendor.example:8099/userfile.html");
                        startActivity(intent);
                    }
                });
            }
            // A failure in show is only logged and not rethrown, so onCreate still completes.
            try {
                if (!mDialogUser.isShowing()){
                    mDialogUser.show();
                }
            }catch (Exception e){
                LogUtils.e("mDialogUser","---bt mDialogUser erorr---"+e.getMessage());
            }

        }
    }

    private void initPermission(){
        if (mCustomPromissDialog ==null){
            mCustomPromissDialog =new CustomPromissDialog(this);
            mCustomPromissDialog.setCancelable(false);
        }
        mCustomPromissDialog.setTitle("权限申请");
        mCustomPromissDialog.setDialogContent(getResources().getString(R.string.app_name)+"需要允许以下权限才能正常使用车辆");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All four codes are handled the same way: only the first grant result counts, and an
        // empty array counts as denied (state 0).
        if (requestCode == 32) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mCustomPromissDialog.setPermissState(32,1);
            }else {
                mCustomPromissDialog.setPermissState(32,0);
            }

        }else if (requestCode== 35){
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mCustomPromissDialog.setPermissState(35,1);
            }else {
                mCustomPromissDialog.setPermissState(35,0);
            }
        } else if (requestCode== 34){
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mCustomPromissDialog.setPermissState(34,1);
            }else {
                mCustomPromissDialog.setPermissState(34,0);
            }
        }else if (requestCode ==33){
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mCustomPromissDialog.setPermissState(33,1);
            }else {
                mCustomPromissDialog.setPermissState(33,0);
            }

        } else {
            // Any other request code goes to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initView(){
        txt_welcome_hini=findViewById(R.id.txt_welcome_hini);
        // The login_welcome string is formatted with the app name as its argument.
        txt_welcome_hini.setText(getResources().getString(R.string.login_welcome,getResources().getString(R.string.app_name)));
        Button guide_login_btn=findViewById(R.id.guide_login_btn);
        guide_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen finishes before LoginActivity starts, so pressing back from login
                // does not return here.
                finish();
                Intent intent = new Intent(GuideLoginActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Button register_btn=findViewById(R.id.register_btn);
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so pressing back on the register screen
                // returns to it.
                startActivity(new Intent(GuideLoginActivity.this,RegisterActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the home screen is brought up and then the whole
        // process is killed and exited, which ends the app rather than just this screen.
        super.onBackPressed();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
