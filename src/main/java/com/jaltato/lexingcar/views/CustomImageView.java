/*
 * Custom vertical, centered LinearLayout that stacks a loading indicator, an image and a caption,
 * and switches between showing the image and the indicator. The constructor creates the three
 * children with fixed pixel sizes, reads the image and caption from XML attributes, then init adds
 * them in that order with the indicator hidden. SwitchBtn toggles image against indicator,
 * setMySelected drives the image's selected state, and onMeasure replaces the measured size so the
 * view takes the space its parent offers.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.log.LogUtils;

public class CustomImageView extends LinearLayout {
    public ImageView mImageView = null;
    public TextView mTextView = null;
    public LoadingView mProgressBar = null;
    public int mImageView_resourceID = 0;
    public Context mContext;
    public View mView;

    /**
     * 文字大小
     */
    public int textSize;

    /**
     * xml设置的文本
     */
    public String text;
    /**
     * xml设置的图片id
     */
    public int imageId;

    /**
     * xml设置的文本颜色
     */
    public int textColor;

    /**
     * Layout params for the indicator, image and caption, with sizes set in raw pixels rather than
     * dp.
     */
    public LinearLayout.LayoutParams ret_pro,ret_image,ret_text;
    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // The child fields are still null on entry, so each child is created once per instance.
        if (mImageView == null){
            ret_image = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            mImageView = new ImageView(mContext);
            // 150 x 150 px, overriding the MATCH_PARENT values passed to the constructor above.
            ret_image.width = 150;
            ret_image.height = 150;
        }

        if (mProgressBar == null){
            ret_pro = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            mProgressBar = new LoadingView(mContext);
            ret_pro.height = 150;
            ret_pro.width = 150;
        }

        if (mTextView == null){
            mTextView = new TextView(mContext);
            ret_text = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // The caption gets a fixed 65 px height and a 15 px gap above it.
            ret_text.height = 65;
            ret_text.topMargin = 15;

        }

        // Indices follow the attribute order in R.styleable.CustomImageViewHebu: 0 the image
        // resource (default R.mipmap.icon_find_def), 1 the text, 2 the text color (default black).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomImageViewHebu);
        text = ta.getString(1);
        textColor = ta.getColor(2, Color.BLACK);
        textSize=20;
        imageId = ta.getResourceId(0, R.mipmap.icon_find_def);
        // Must follow the last read; the array cannot be used after recycle.
        ta.recycle();//内存回收

        init();
    }

    public CustomImageView(Context context) {
        // Chains to the three-argument constructor with null attrs, so the attribute defaults
        // apply.
        this(context,null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The order of addView calls sets the vertical stack: indicator on top, then image, then
     * caption.
     */
    public final void init() {
        if (mProgressBar != null){
            mProgressBar.setVisibility(View.GONE);//默认隐藏
            addView(mProgressBar);

        }
        if (mImageView != null){
            setImgResource(imageId);
            addView(mImageView,ret_image);

        }
        if (mTextView != null){
            mTextView.setText(text);
            mTextView.setTextColor(getResources().getColor(R.color.colortext_custom));
            addView(mTextView,ret_text);


        }
    }

    public void setImgResource(int resourceID){
        // Stores the id, including 0, so getImgResource can report what was last set.
        mImageView_resourceID = resourceID;
        if (resourceID == 0) {
            mImageView.setImageResource(0);
        }else {
            mImageView.setImageResource(resourceID);
        }

    }

    public int getImgResource(){
        return mImageView_resourceID;
    }

    public void setTitlieTextView(String Textview){
        // Null or empty text is ignored, so this cannot blank the caption; setMySelected with an
        // empty name can.
        if (!TextUtils.isEmpty(Textview)){
            if (mTextView !=null){
                mTextView.setText(Textview);
            }
        }
    }


    /**
     * 0 shows the image and hides the indicator, 1 does the reverse, and any other value changes
     * nothing. Hidden views use GONE, so they take no space in the stack.
     */
    public void SwitchBtn(int type){
        if (type == 0) {
            if (mProgressBar != null){
                mProgressBar.setVisibility(View.GONE);
            }
            if (mImageView != null){
                mImageView.setVisibility(View.VISIBLE);
            }
        } else if (type == 1){
            if (mProgressBar != null){
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (mImageView != null){
                mImageView.setVisibility(View.GONE);
            }

        }
    }

    //是否selected
    public void setMySelected(boolean selected, String name){
        // The selected state lets a state-list drawable on the image change its look; a null name
        // leaves the caption as it is.
        if (mImageView !=null){
            mImageView.setSelected(selected);
        }
        if (name !=null){
            if (mTextView !=null){
                mTextView.setText(name);
            }
        }
    }
    public boolean getMySelected(){
        // Reports the image's selected state, the value setMySelected last set unless the view
        // changed it since.
        return mImageView.isSelected();
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first; the call below then replaces only this view's own
        // measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量存放尺寸
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        LogUtils.i("MYView","--onMeasure--minimumHeight = " + minimumHeight);
        // 设置新的测量尺寸
        setMeasuredDimension(
                // 调整新的测量尺寸的宽度
                measureWidth(minimumWidth,
                        // 通过给定的测量规格，来调整新的测量尺寸的宽度
                        widthMeasureSpec
                ),

                // 调整新的测量尺寸的高度
                measureHeight(minimumHeight,
                        // 通过给定的测量规格，来调整新的测量尺寸的高度
                        heightMeasureSpec
                )
        );
    }

    /**
     * 测量 View 的 宽度
     * @param minimumWidth 存放的最小宽度
     * @return 调整后的宽度
     */
    public final int measureWidth(int minimumWidth, int widthMeasureSpec) {

        // 通过给定的测量规格，得到宽度调整的新的测量尺寸
        int w = minimumWidth;

        // 通过给定的测量规格，得到测量模式和尺寸规格
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        // AT_MOST takes the full offered size, so a wrap_content width fills the parent like
        // match_parent: a parent offering 400 px gives 400 even if the children need 150.
        // UNSPECIFIED takes the larger of the suggested minimum and the spec size.
        switch (specMode) {
            // 父级给定了最大尺寸
            case MeasureSpec.AT_MOST:
                w = specSize;
                break;
            // 父级未限制尺寸
            case MeasureSpec.UNSPECIFIED:
                w = Math.max(w, specSize);
                break;
            // 子级的尺寸是给定
            case MeasureSpec.EXACTLY:
                w = specSize;
            default:
                break;
        }
        return w;
    }

    /**
     * 测量 View 的 高度
     * @param minimumHeight 存放的最小高度
     * @return 调整后的高度
     */
    public final int measureHeight(int minimumHeight, int heightMeasureSpec) {

        // 通过给定的测量规格，得到高度调整的新的测量尺寸
        int h = minimumHeight;

        // 通过给定的测量规格，得到测量模式和尺寸规格
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        LogUtils.i("MYView","--measureHeight-speSize = " + specSize +", mTextView = " + mTextView.getHeight() +
                ", getPaddingTop = " + getPaddingTop());
        // Same rules as measureWidth; for example UNSPECIFIED with a spec size of 0 and a minimum
        // of 48 yields 48.
        switch (specMode) {
            // 父级给定了最大尺寸, 取该最大尺寸
            case MeasureSpec.AT_MOST:
                h = specSize;
                LogUtils.i("MYView","---speMode = AT_MOST defaultHeight = " + h);
                break;
            // 父级未限制尺寸
            case MeasureSpec.UNSPECIFIED:
                h = Math.max(h, specSize);
                LogUtils.i("MYView","---speSize = UNSPECIFIED defaultHeight = " + h);
                break;
            // 子级的尺寸是给定
            case MeasureSpec.EXACTLY:
                h = specSize;
                LogUtils.i("MYView","---speSize = EXACTLY defaultHeight = " + h);
            default:
                break;
        }
        return h;
    }

}
