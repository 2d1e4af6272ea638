/*
 * Ties a screen to the shared AMapNavi engine. onCreate fetches the instance, adds this activity
 * as its listener and turns on the SDK's own voice; onDestroy stops navigation and removes the
 * listener again. The navigation view's lifecycle calls are forwarded only once a subclass has
 * assigned mAMapNaviView, so each forwarder checks it for null. Every listener method here is a
 * no-op or returns false, which lets a subclass override just the events it needs.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.jaltato.lexingcar.log.LogUtils;

/**
 * Base of the navigation screen: listens to AMapNavi and to the navigation view, with empty
 * defaults for the callbacks the screen does not take (it implements the others). The subclass sets mAMapNaviView after
 * setContentView and calls its onCreate; this class forwards the rest of its lifecycle.
 */
public abstract class BaseNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Stays null if getInstance throws. onDestroy checks for that, and a subclass using the field
     * should too.
     */
    public AMapNavi mAMapNavi;
    public AMapNaviView mAMapNaviView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The application context is what goes to the shared instance, so it holds no
            // reference to this activity through that argument.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            mAMapNavi.addAMapNaviListener(this);
            mAMapNavi.setUseInnerVoice(true);
        } catch (AMapException e) {
            LogUtils.e("navi", "---AMapNavi init erorr---" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until the subclass assigns the view after setContentView.
        if (mAMapNaviView != null) mAMapNaviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAMapNaviView != null) mAMapNaviView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAMapNaviView != null) mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) mAMapNaviView.onDestroy();
        // AMapNavi is one instance for the app (AmapUtils listens to it too): stop and detach only.
        if (mAMapNavi != null) {
            // Stopping ends any running guidance before this listener is detached, so leaving the
            // screen does not leave its navigation running.
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
        }
    }

    // AMapNaviListener

    @Override
    public void onTrafficStatusUpdate() {
    }

    /**
     * Both overloads of the guidance-text callback are empty. A subclass that shows text must
     * override the one it receives.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    /**
     * Two failure callbacks exist, one taking an error code and one taking a result object
     * (below). Both are ignored unless overridden.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * A subclass that starts navigation after route calculation overrides this; here a success is
     * ignored.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int type) {
    }

    /**
     * Traffic facilities arrive either as an array or one at a time, and both overloads are
     * no-ops.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    // AMapNaviViewListener

    @Override
    public void onNaviSetting() {
    }

    /**
     * Returning false means this class does not handle the view's back button. A subclass returns
     * true to take it over.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int type) {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }
}
