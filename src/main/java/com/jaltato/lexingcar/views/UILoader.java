/*
 * A FrameLayout that holds four child views (loading, success, network error and empty data) and
 * shows only the one that matches mCurrentStatus. initView inflates and adds each child the first
 * time it runs, from the constructor, and then sets the visibilities. updateUIStatus stores a new
 * status and reruns initView on the UI thread. Subclasses supply the success view.
 */
package com.jaltato.lexingcar.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltato.lexingcar.R;

public abstract class UILoader extends FrameLayout {
    /**
     * DEFAULT matches none of the four views, so all of them start hidden.
     */
    public UIStatus mCurrentStatus = UIStatus.DEFAULT;
    public View mLoadingView;
    public View mSuccessView;
    public View mErrorView;
    public View mEmptyDataView;

    //定义状态
    public enum UIStatus{
        SUCCESS,NETWORK_ERROR,LOADING,EMPTY_DATA,DEFAULT
    }

    public UILoader(@NonNull Context context) {
        this(context,null);
    }

    public UILoader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UILoader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化布局
        initView();
    }

    /**
     * The status changes at once on the caller's thread, but visibility is updated through
     * runOnUiThread; act must not be null.
     */
    public void updateUIStatus(UIStatus uiStatus, Activity act){
        mCurrentStatus = uiStatus;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    /**
     * The null checks make each child be inflated and added only once; later calls only switch
     * visibility.
     */
    public final void initView(){
        //设置mLoadingView
        if (mLoadingView==null) {
            mLoadingView = getLoadingView();
            addView(mLoadingView);
        }
        mLoadingView.setVisibility(mCurrentStatus == UIStatus.LOADING?VISIBLE:GONE);

        //设置SuccessView
        if (mSuccessView==null) {
            // The first call happens inside the UILoader constructor, so a subclass's own fields
            // are not yet initialized when it builds its success view.
            mSuccessView = getSuccessView(this);
            addView(mSuccessView);
        }

        mSuccessView.setVisibility(mCurrentStatus == UIStatus.SUCCESS?VISIBLE:GONE);

        //设置ErrorView
        if (mErrorView==null) {
            mErrorView = getErrorView();
            addView(mErrorView);
        }
        mErrorView.setVisibility(mCurrentStatus == UIStatus.NETWORK_ERROR?VISIBLE:GONE);

        //设置emptyView
        if (mEmptyDataView==null) {
            mEmptyDataView = getEmptyDataView();
            addView(mEmptyDataView);
        }
        mEmptyDataView.setVisibility(mCurrentStatus == UIStatus.EMPTY_DATA?VISIBLE:GONE);
    }

    public View getEmptyDataView() {
        // Inflated with attachToRoot false because initView adds the view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.empty_data_view_layout,this,false);
    }

    public View getErrorView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.network_error_view_layout,this,false);
    }

    public View getLoadingView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.loading_view_layout,this,false);
    }

    //子类去实现
    public abstract View getSuccessView(ViewGroup container);
}
