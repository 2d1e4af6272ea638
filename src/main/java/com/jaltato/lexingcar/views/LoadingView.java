/*
 * An image view that spins its drawable as a loading indicator. The image comes from a styled
 * attribute or from setloading_view. While the view is attached, a self-reposting runnable
 * advances rotateDegree by 30 every 100 ms and invalidates, and onDraw rotates the canvas about
 * the centre before drawing.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jaltato.lexingcar.R;

public class LoadingView extends AppCompatImageView {

    private boolean mNeedRotate;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView );
        // A missing attribute gives -1. Values 1 to 5 pick a variant, and -1 or any other value
        // uses the default image.
        int  isloading_type = typedArray.getInt(R.styleable.LoadingView_isloading_view,-1);
        typedArray.recycle();
        if(isloading_type!=-1){
            if(isloading_type==1){
                setImageResource(R.mipmap.loading_c);
            }else if(isloading_type==2){
                setImageResource(R.mipmap.loading_u);
            }else if(isloading_type==3){
                setImageResource(R.mipmap.loading_v);
            }else if(isloading_type==4){
                setImageResource(R.mipmap.loading_b);
            }else if(isloading_type==5){
                setImageResource(R.mipmap.loading_w);
            }else {
                setImageResource(R.mipmap.loading);
            }
        }else {
            setImageResource(R.mipmap.loading);
        }

    }

    /**
     * Unlike the constructor, a value other than -1 or 1 to 5 leaves the current image unchanged.
     */
    public void setloading_view(int  isloading_type){
        if(isloading_type!=-1){
            if(isloading_type==1){
                setImageResource(R.mipmap.loading_c);
            }else if(isloading_type==2){
                setImageResource(R.mipmap.loading_u);
            }else if(isloading_type==3){
                setImageResource(R.mipmap.loading_v);
            }else if(isloading_type==4){
                setImageResource(R.mipmap.loading_b);
            }else if(isloading_type==5){
                setImageResource(R.mipmap.loading_w);
            }
        }else {
            setImageResource(R.mipmap.loading);
        }
    }

    int rotateDegree = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedRotate = true;

        post(new Runnable() {
            @Override
            public void run() {
                rotateDegree = rotateDegree + 30;
                // The steps run 30, 60 … 330, 360, then 390 wraps to 0, so one cycle has thirteen
                // positions.
                rotateDegree = rotateDegree <= 360 ? rotateDegree : 0;
                invalidate();
                // After detach the flag is false, so the next run stops reposting.
                if (mNeedRotate)
                    postDelayed(this, 100);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mNeedRotate = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating before super.onDraw turns only the drawn image, about the view's centre; the
        // view's bounds and layout stay the same.
        canvas.rotate(rotateDegree, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

}
