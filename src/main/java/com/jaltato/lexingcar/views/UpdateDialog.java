/*
 * Shows an update prompt as a dialog fragment with a title, body text, an optional tappable
 * message that opens a web page, and confirm and cancel buttons that report to a listener. The
 * title, content and message visibility are read only once, when the view is created, so their
 * setters must be called before the dialog is shown. Confirm also resets a stored preference value
 * to 0 before the dialog closes.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.WebViewActivity;

import java.util.Objects;

public class UpdateDialog extends DialogFragment {
    public TextView mConfirmBtn;
    public TextView mCancelBtn;
    public TextView mTitle;
    public TextView mContent;
    public View rootView = null;
    public TextView update_msg;
    public onUpdateListener mClickListener = null;
    public PhoneApplication mApplication;
    /**
     * Only stored and returned through its getter and setter; nothing in this dialog reads it.
     */
    public int updataTpye = 0;
    /**
     * Defaults to true, so the web-page message shows unless hidden before the view is built.
     */
    public boolean update_msg_show =true;
    public String title,conten;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Throws if the fragment has no dialog, since the title feature can only be requested on a
        // real dialog window before its content is set.
        Objects.requireNonNull(dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.fragment_update_dialog, container, false);
        // Assumes the hosting activity is attached and its application is a PhoneApplication;
        // otherwise this throws.
        mApplication = (PhoneApplication) getActivity().getApplication();
        initView();
        initEvent();

        return rootView;
    }


    private void initView() {
        mConfirmBtn = rootView.findViewById(R.id.dialog_confirm_btn);
        mCancelBtn = rootView.findViewById(R.id.dialog_cancel_btn);
        mTitle = rootView.findViewById(R.id.dialog_title);
        update_msg = rootView.findViewById(R.id.update_msg);
        update_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mApplication, WebViewActivity.class);

                // The intent is built on the application context, and this flag starts the page in
                // a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("web_url", "http://gps.example:8099//common_update_index.html");
                startActivity(intent);
            }
        });
        // A null title leaves whatever text the layout already holds.
        if(title!=null){
            mTitle.setText(title);
        }
        mContent = rootView.findViewById(R.id.dialog_content);
        if(conten!=null){
            mContent.setText(conten);
        }
        if(update_msg_show){
            update_msg.setVisibility(View.VISIBLE);
        }else{
            update_msg.setVisibility(View.GONE);
        }
    }
    public  int getUpdataTpye(){
        return updataTpye;
    }
    public void  setUpdataTpye(int isUpdateTpye){
        this.updataTpye=isUpdateTpye;
    }

    public void  update_msgSetShow(boolean show){
        this.update_msg_show=show;
    }

    public void setDialogTitle(String txt){
        this.title=txt;
    }
    public void setDialogContent(String content){
        this.conten=content;
    }

    private void initEvent() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (mClickListener != null){
                    mClickListener.onCancel();
                    dismiss();
                }
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null){
                    mClickListener.onConfirm();
                    // Runs after the listener's callback, so the listener still sees the
                    // preference's earlier value.
                    mApplication.getSpHelper().setParameter("sp_dialog_bt_hini", 0);
                    dismiss();
                }
            }
        });
    }

    public void setOnUpdateListener(onUpdateListener listener){
        this.mClickListener = listener;
    }

    /**
     * Callbacks for the two buttons; each fires just before the dialog dismisses itself.
     */
    public interface onUpdateListener{
        void onCancel();
        void onConfirm();
    }
}
