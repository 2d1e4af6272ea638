/*
 * Shows an AMap navigation view on a secondary display through a Presentation. onCreate sets the
 * layout, configures the view's options and then forwards the lifecycle call to the map view. The
 * window can be sized as fractions of the outer context's screen. Walk or ride routes can be
 * started toward the destination held by DisplayControl.
 */
package com.jaltato.lexingcar.views;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.services.help.Tip;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.DisplayControl;

public class DifferentDislay extends Presentation {

    public Context mContext;
    public AMapNaviView mAMapNaviView ;
    public static String TAG=DifferentDislay.class.getSimpleName();
    public DifferentDislay(Context outerContext, Display display) {
        super(outerContext, display);
        // The outer context is kept so that resource metrics and the route helpers use the calling
        // context, not the presentation's own context.
        mContext = outerContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_display);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.mapNaviView);

        // The options are applied before the map view's own onCreate, so they are in place when it
        // initialises.
        initNavi();
        mAMapNaviView .onCreate(savedInstanceState);

    }

    public void setAttributes(float wid ,float height ) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //获取屏幕的尺寸
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        // Non-positive values fall back to a fixed 640 by 480 pixels. Positive values are
        // fractions of the outer context's screen: 0.5 on a 1920-pixel-wide screen gives 960.
        if(wid <=0)
            params.width = 640;
        else
            params.width = (int) (dm.widthPixels * wid);

        if(height <=0)
            params.height =480;
        else
            params.height =(int) (dm.heightPixels * height);
        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();

    }

    public void startCalculateRideRoute (int mode){

        // If no destination tip is set, nothing is calculated.
        Tip endTip = DisplayControl.getIntance().getEndTip();
        if(endTip!= null ){
             try {

                 // Mode 1 requests a walking route; any other value requests a riding route. Both
                 // use the tip's latitude and longitude as the end point and pass null as the
                 // first argument.
                 if(mode == 1)
                     AmapUtils.getIntence(mContext).calculateWalkRoute(null,endTip. getPoint().getLatitude(), endTip. getPoint().getLongitude(), AMapNavi.getInstance(mContext));
                 else
                     AmapUtils.getIntence(mContext).calculateRideRoute(null,endTip. getPoint().getLatitude(), endTip. getPoint().getLongitude(), AMapNavi.getInstance(mContext));
             }catch (Exception e ){
             }
        }
    }

    public final void initNavi() {
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        options.setAutoDrawRoute(true);
        options.setAfterRouteAutoGray(true);
        options.setAutoDisplayOverview(false);
        options.setAutoNaviViewNightMode(false);
        options.setNaviNight(true);
        options.setSensorEnable(true);
        options.setSettingMenuEnabled(Boolean.FALSE);
        options.setLaneInfoShow(true);
        options.setLayoutVisible(false);//设置底部导航栏UI是否显示（false：底部导航栏UI消失）
        options.setTrafficLine(true);
        options.setAutoLockCar(true);
        options.setRouteListButtonShow(false);//不显示路线列表按钮
        mAMapNaviView.setViewOptions (options);
        mAMapNaviView.setNaviMode(0);
    }

}
