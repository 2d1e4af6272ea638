/*
 * A confirm/cancel dialog built from fragment_dialog_back, whose title, body and button labels can
 * be set before or after the views exist. The constructor inflates the layout, then initView looks
 * up the four TextViews and initEvent wires both buttons to the optional listener. Each setter
 * stores its text in a field and also pushes it to the view if the view has already been found. A
 * button press only reaches the listener, and only then closes the dialog, when a listener has
 * been registered.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaltato.lexingcar.R;

public class BackDialog extends Dialog {
    public OnDialogActionClickListener mClickListener = null;
    public TextView mConfirmBtn;
    public TextView mCancelBtn;
    public TextView mTitle;
    public TextView mContent;
    /**
     * Pending texts that initView copies into the views when they are non-null; a null field
     * leaves the layout's own text in place.
     */
    public String title,conten,confirm,cancel;

    public BackDialog(Context context) {
        super(context, R.style.MySettingDialog);
        setContentView(R.layout.fragment_dialog_back);
        // initView must run before initEvent, because initEvent attaches click handlers to
        // mConfirmBtn and mCancelBtn, which stay null until initView finds them.
        initView();
        initEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside closes the dialog without calling either listener method, since only
        // the two button handlers notify the listener.
        setCanceledOnTouchOutside(true);
    }


    public final void initView() {
        mConfirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
        mCancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);

        mTitle = (TextView)  findViewById(R.id.dialog_title);
        if(title!=null) {
            mTitle.setText(title);
        }

        mContent = (TextView)  findViewById(R.id.dialog_content);
        if(conten!=null) {
            mContent.setText(conten);
        }

        if(confirm!=null) {
            mConfirmBtn.setText(confirm);
        }
        if(cancel!=null) {
            mCancelBtn.setText(cancel);
        }
    }
    /**
     * Stores the title and shows it in mTitle once initView has found the view.
     */
    public void setDialogTitle(String title){
        this.title=title;
        if(mTitle!=null) {
            mTitle.setText(title);
        }
    }
    /**
     * Same store-then-update pattern as setDialogTitle; the confirm and cancel setters below
     * follow it too.
     */
    public void setDialogContent(String content){
        this.conten=content;
        if(mContent!=null) {
            mContent.setText(content);
        }
    }
    public void setDialogconfirmbtn(String confirmbtn){
        this.confirm=confirmbtn;
        if(mConfirmBtn!=null) {
            mConfirmBtn.setText(confirmbtn);
        }
    }
    public void setDialogcancel(String cancel){
        this.cancel=cancel;
        if(mCancelBtn!=null) {
            mCancelBtn.setText(cancel);
        }
    }

    public final void initEvent() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a cancel tap does nothing and the dialog stays open; the
                // confirm handler behaves the same way.
                if (mClickListener != null){
                    mClickListener.onCancelClick();
                    // Dismissal follows the callback, so the listener runs while the dialog is
                    // still showing.
                    dismiss();
                }
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onConfirmClick();
                    dismiss();
                }
            }
        });
    }

    public void setOnDialogActionClickListener(OnDialogActionClickListener listener){
        mClickListener = listener;
    }

    public interface OnDialogActionClickListener {
        void onCancelClick();
        void onConfirmClick();
    }
}
