/*
 * Shows a simple input dialog with a title, a masked-capable text field and OK/cancel buttons, and
 * reports the chosen button and the entered text to one listener. The constructor inflates the
 * layout and binds the views. Each show clears the field, and either button dismisses the dialog
 * before the callback runs.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltato.lexingcar.R;

public  class DialogView extends Dialog implements View.OnClickListener {

    public TextView dialog_btnok,dialog_btnoff;
    public TextView dialog_title;

    public Context mContext;
    public ClickListenerInterface clickListenerInterface;

    public LayoutInflater layoutInflater;
    public View view ;

    public EditText mEdiText;

    public static final int Clik_OK = 0;
    /**
     * Clik_OFF is 1 and Clik_OK is 0; they are passed as the mode argument of onclik.
     */
    public static final int Clik_OFF = Clik_OK+1;


    public DialogView(Context context ) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        layoutInflater= LayoutInflater.from(mContext);
        initView();

        setCancelable(true);
    }
    public void setTitile(String txt){
        if(txt != null && dialog_title!= null){
            dialog_title.setText(txt);
        }
    }
    public void setEdiHini(String txt){
        if(txt != null && mEdiText!= null){
            mEdiText.setHint(txt);
        }
    }
    public void setEdiInputType(int type){
        if(mEdiText!= null ){
            mEdiText.setInputType(type);
            // The password transformation is applied after any input type, so the text is always
            // shown masked once this is called.
            mEdiText.setTransformationMethod( new PasswordTransformationMethod() );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void setAttributes(float wid ,float height ) {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //获取屏幕的尺寸
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        // The width and height are fractions of the screen size. For example, a value of 0 on a
        // 1080-pixel-wide screen gives 864 pixels (0.8), and 0.5 gives 540 pixels.
        if(wid <=0)
            params.width = (int) (dm.widthPixels * 0.8);
        else
            params.width = (int) (dm.widthPixels * wid);

        if(height <=0)
            params.height =(int) (dm.heightPixels * 0.5);
        else
            params.height =(int) (dm.heightPixels * height);
        window.setAttributes(params);
    }
    public final void initView() {
        view = layoutInflater.inflate(R.layout.bind_dialog, null);
        // This has to come before setContentView, because a window feature cannot be requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(view);

        dialog_btnok = (TextView) view.findViewById(R.id.dialog_confirm_btn);
        dialog_btnoff = (TextView)view.findViewById(R.id.dialog_cancel_btn);
        dialog_btnok.setOnClickListener(this);
        dialog_btnoff.setOnClickListener(this);
        mEdiText = (EditText)view.findViewById(R.id.dialog_Edit);
        dialog_title = (TextView)view.findViewById(R.id.dialog_title);

    }

    @Override
    public void show() {
        super.show();
        // The field is cleared after super.show, so text from an earlier use never shows again.
        if(mEdiText!= null){
            mEdiText.setText("");
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.dialog_confirm_btn) {
            // The dialog is dismissed before the listener runs, so a listener that shows the
            // dialog again is not undone.
            this.dismiss();
            if ( clickListenerInterface != null) {
                // The text is trimmed, so input made only of spaces arrives as an empty string.
                String text = mEdiText.getText().toString().trim();
                clickListenerInterface.onclik( Clik_OK,text);
            }
        } else if (id == R.id.dialog_cancel_btn) {
            //取消按钮被点击了
            this.dismiss();

            if ( clickListenerInterface != null) {
                // Cancel always reports an empty string, whatever was typed.
                clickListenerInterface.onclik( Clik_OFF,"");
            }
        }
    }

    public interface ClickListenerInterface {
        public void onclik(int mode,String mag);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

}
