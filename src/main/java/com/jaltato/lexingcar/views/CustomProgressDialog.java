/*
 * ProgressDialog whose content is replaced in onCreate by a custom layout with an animated image.
 */
package com.jaltato.lexingcar.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jaltato.lexingcar.R;

public class CustomProgressDialog extends ProgressDialog {
    public Context context ;
    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content after super.onCreate replaces the standard progress layout; the
        // inflated layout must contain R.id.loading.
        View view = View.inflate(getContext(),R.layout.customprogressdialog,null);
        //动画显示在了ImageView中，所以这里是用ImageView引入
        ImageView loading = view.findViewById(R.id.loading);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.anim_upload_progress);
        // Attaches the animation loaded from R.anim.anim_upload_progress to the image.
        loading.setAnimation(rotateAnimation);
        setContentView(view);
    }
    @Override
    public void show(){
        // Only delegates to the base show, which runs onCreate on the first display.
        super.show();
    }
}
