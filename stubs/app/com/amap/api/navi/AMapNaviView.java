// Stand-in for AMap's com.amap.api.navi.AMapNaviView (navi-3dmap jar): the jar's view builds its
// map and guidance panels from native code, and off an Android device its onCreate throws. This
// class replaces it on the class path with the members the app calls: a plain FrameLayout that
// keeps its options, mode and listener and draws no map.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    AMapNaviViewOptions options = new AMapNaviViewOptions();
    AMapNaviViewListener listener;
    int naviMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMapNaviView(Context context, AMapNaviViewOptions options) {
        super(context);
        this.options = options;
    }

    /**
     * Creates nothing in this stub; AMap's view builds its map here.
     */
    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }
}
