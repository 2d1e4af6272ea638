/*
 * A colour swatch built from a full-size child TextView filled with an RGB colour and a 30 by 30
 * check-mark child over its top-left corner. Every constructor runs init, which builds both
 * children, shows the default red and registers the view as its own click listener. setColorID
 * picks one of six preset colours. A click shows the check mark and reports the ID and RGB values
 * to the listener, and setdefState hides the mark again.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltato.lexingcar.R;

public class CustomColorTextView extends RelativeLayout implements View.OnClickListener{
    public Context mContext;
    public TextView mImageView;
    public TextView mImageView_chek;

    public RelativeLayout.LayoutParams ret_lp;
    public RelativeLayout.LayoutParams ret_lp_chek;
    /**
     * This stays 0 until setColorID is called, and clicks report whatever value is stored here.
     */
    public int View_ID=0;
    /**
     * The swatch starts as pure red, which init shows before any ID is set.
     */
    public int red=255;
    public int green=0;
    public int bule=0;
    public CustomColorTextViewListenner mOnClickListener = null;

    public CustomColorTextView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public CustomColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public CustomColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }
    public final void init(){
        setBackgroundResource(R.drawable.shape_color_def_bg);
        if(mImageView==null) {
            mImageView = new TextView(mContext);
        }
        if(mImageView_chek==null) {
            mImageView_chek = new TextView(mContext);
        }
        if(ret_lp==null) {
            ret_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        if(ret_lp_chek==null) {
            // LayoutParams sizes are raw pixels. With no alignment rules, the mark sits at the
            // top-left.
            ret_lp_chek = new RelativeLayout.LayoutParams(30, 30);
        }
        // The check mark is added after the colour view, so it is drawn on top of it.
        addView(mImageView,ret_lp);
        addView(mImageView_chek,ret_lp_chek);
        mImageView_chek.setBackgroundResource(R.mipmap.ic_hook);
        mImageView_chek.setVisibility(GONE);
        setColor(red,green,bule);
        setOnClickListener(this);

    }

    public interface CustomColorTextViewListenner{
        void changeColoer(int ID,int red,int green,int bule);
    }
    public void setMyOnClickListener(CustomColorTextViewListenner mListenner){
        mOnClickListener=mListenner;
    }
    public void setColor(int red,int green,int bule){
        this.red=red;
        this.green=green;
        this.bule=bule;
        if(mImageView!=null) {
            mImageView.setBackgroundColor(Color.rgb(red,green,bule));
        }
    }
    public void setdefState(){
        // Reapplies the stored colour and hides the mark. Within this class, only this call hides
        // it again after a click.
        setColor(red,green,bule);
        if(mImageView_chek!=null) {
            mImageView_chek.setVisibility(GONE);
        }
    }
    public void setColorID(int mID){
        View_ID=mID;
        // For example, ID 4 sets 255, 255, 0, which is yellow. IDs outside 1 to 6 keep the current
        // colour but still update View_ID.
        switch (View_ID){
            case 1:
                red=255;
                green=0;
                bule=0;
                break;
            case 2:
                red=0;
                green=255;
                bule=0;
                break;
            case 3:
                red=0;
                green=0;
                bule=255;
                break;
            case 4:
                red=255;
                green=255;
                bule=0;
                break;
            case 5:
                red=0;
                green=255;
                bule=255;
                break;
            case 6:
                red=255;
                green=0;
                bule=255;
                break;
        }
        setColor(red,green,bule);
    }
    @Override
    public void onClick(View v) {
        if(mImageView_chek!=null) {
            // The mark stays visible until setdefState is called.
            mImageView_chek.setVisibility(VISIBLE);
        }
        if(mOnClickListener!=null)
            mOnClickListener.changeColoer(View_ID,red,green,bule);
    }
}
