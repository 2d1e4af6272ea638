/*
 * Wraps the AMap SDK in one shared instance that provides continuous location updates, geocoding
 * and POI searches, route calculation, map drawing and safe-area (fence) checks. startLocation
 * creates and starts the location client. Its listener stores each successful fix in mAMapLocation
 * and publishes it as CurrentLocation.gpsInfo. Route calculation, getCurrentLocation and the fence
 * checks all read that stored fix. Safe areas come from the server through searchValidArea and
 * then getSafeAreaData, or from addSafeAreaList, and are kept in safearea for isInSafeArea to test
 * against; search and navigation calls are asynchronous and report through the listeners the
 * caller passes in.
 */
package com.jaltato.lexingcar.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.FenceDetail;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.location.GpsInfo;
import com.jaltato.unistepnet.location2.CurrentLocation;

import java.util.ArrayList;
import java.util.List;

public class AmapUtils {

    //定位服务类
    public AMapLocationClient mLocationClient = null;
    //位置信息
    public AMapLocation mAMapLocation = null;

    public Context mContext;
    public PhoneApplication application;
    public HttpManage mHttpManage;
    /**
     * Shared instance created by getIntence; it keeps the Context given on the first call.
     */
    public static AmapUtils intence;
    /**
     * Fences the current position is tested against; null until first loaded, which isInSafeArea
     * treats as "not loaded yet".
     */
    public List<FenceDetail> safearea;
    public boolean IsNavi = false;
    /**
     * Lazily creates the single instance; later calls return it and ignore the Context they pass.
     */
    public static AmapUtils getIntence(Context mContext) {
        if (intence == null) {
            intence = new AmapUtils(mContext);
        }

        return intence;
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    mAMapLocation = location;// 定位更改首先保存新的mAMapLocation对象。
                    // AMapLocation extends android.location.Location, so getSpeed is in metres per
                    // second, and multiplying by 3.6 gives km/h; for example 10 m/s becomes 36.
                    CurrentLocation.gpsInfo = new GpsInfo(location.getLongitude(), location.getLatitude(), location.getAltitude(),
                            location.getSpeed() * 3.6f, location.getBearing(), location.getTime());
                } else {
                    //定位失败
                    LogUtils.e("navi","location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
            // Only a successful fix is stored above; a failed fix or a null location keeps the
            // last good one.
        }
    };

    public AmapUtils(Context mContext) {
        this.mContext = mContext;
        // The application context must be a PhoneApplication, or this cast throws
        // ClassCastException.
        this.application = (PhoneApplication) mContext.getApplicationContext();
        mHttpManage = HttpManage.getInstance(mContext);
    }

    /**
     * 开启定位
     */
    public void startLocation(boolean isShowMsg) {
        // 未授予定位权限时不启动定位
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns without starting only when neither fine nor coarse location is granted;
            // either one is enough.
            return;
        }

        // 初始化定位
        if (null == mLocationClient) {
            // If the client constructor throws, mLocationClient stays null and location is not
            // started.
            try {
                mLocationClient = new AMapLocationClient(mContext);
            }catch (Exception e){
                LogUtils.e("navi", "location client init error: " + e.getMessage());
            }

        }
        if (null == mLocationClient) {
            return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        // A fresh option object is applied on every call, so a repeated call can switch the
        // background notification on or off for a client that is already running.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位间隔
        option.setInterval(1000 * 60);
        //设置是否显示后台定位通知
        if (isShowMsg) {
            // Background location with a foreground notification is used only on API level 27
            // (O_MR1) and above, so below that isShowMsg has no effect. Notification id 2 is the
            // same one removed here and in stopLocation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                mLocationClient.enableBackgroundLocation(2, NotificationTools.buildNotification(mContext.getApplicationContext(), null, "定位中",""));
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                NotificationTools.destroy(mContext.getApplicationContext(), 2);
                mLocationClient.disableBackgroundLocation(false);
            }
        }

        mLocationClient.setLocationOption(option);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // The notification is removed even if the client was never created; the client itself is
        // kept, so a later startLocation reuses it.
        NotificationTools.destroy(mContext, 2);

        if(null != mLocationClient){
            mLocationClient.stopLocation();
        }
    }

    /**
     * 获取高德定位信息
     * @return
     */
    public AMapLocation getAMapLocation() {
        // Null until the first successful fix arrives through mLocationListener.
        return mAMapLocation;
    }

    public void getMapScreen(AMap aMap, AMap.OnMapScreenShotListener shotListener) {
        // The screenshot is delivered asynchronously through shotListener.
        aMap.getMapScreenShot(shotListener);
    }

    /**
     * Starts an asynchronous reverse-geocode; if building or starting the search throws, the
     * exception is swallowed and onGeocodeSearchListener is never called.
     */
    public void getCurennLocate(LatLonPoint latLonPoint, int i, GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, i, GeocodeSearch.AMAP);//  第一个参数表示一个  latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是FK系坐标系
            geocoderSearch.getFromLocationAsyn(query);
        }catch (Exception e){}
    }

    public void getInputtips(String key, String adCode, Inputtips.InputtipsListener l) {
        InputtipsQuery inputQuery = new InputtipsQuery(key, adCode);
        // City limit keeps tips inside the area given by adCode instead of widening to nationwide
        // results.
        inputQuery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(mContext, inputQuery);
        inputTips.setInputtipsListener(l);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Keyword search returning at most 20 items per page; construction or start errors are
     * swallowed, and the listener then gets no callback.
     */
    public void getPOI(String query, String adCode,String citycode, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        PoiSearch.Query poiquery = new PoiSearch.Query(query, adCode,citycode);
        //keyWord表示搜索字符串，
        //type 表示 POI搜索类型，二者选填其一，
        //ctype表示 商 圈 或 者 建 筑 物 ， 二 者 选 填 其 一 cityCode 表 示 POI 搜 索 区 域 ， 可 以 是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiquery.setPageSize(20);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(mContext, poiquery);
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            poiSearch.searchPOIAsyn();
        }catch (Exception e){}
    }

    public void getPOInear(String query, String adCode,String citycode,LatLonPoint latLng, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        PoiSearch.Query poiquery = new PoiSearch.Query(query, adCode,citycode);
        //keyWord表示搜索字符串，
        //type 表示 POI搜索类型，二者选填其一，
        //ctype表示 商 圈 或 者 建 筑 物 ， 二 者 选 填 其 一 cityCode 表 示 POI 搜 索 区 域 ， 可 以 是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiquery.setPageSize(10);// 设置每页最多返回多少条poiitem
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(mContext, poiquery);
            // Limits results to a 5000 m circle around latLng, with 10 items per page.
            poiSearch.setBound(new PoiSearch.SearchBound(latLng, 5000));//设置周边搜索的中心点以及区域
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            poiSearch.searchPOIAsyn();
        }catch (Exception e){}
    }

    public void getPOIAdress(String poiId, PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        try {
            // With no query, the search only looks up the single POI named by poiId.
            PoiSearch poiSearch = new PoiSearch(mContext, null);
            poiSearch.setOnPoiSearchListener(onPoiSearchListener);
            poiSearch.searchPOIIdAsyn(poiId);
        }catch (Exception e){}
    }

    /**
     * A null startLatLng sends only the destination to the navigator. A non-null one makes the
     * route start at the last fix in mAMapLocation, so a fix must exist by then.
     */
    public void calculateRideRoute(NaviLatLng startLatLng,
                                   double end_Lat, double end_Lng, AMapNavi mAMapNavi) {

        if (null == startLatLng) {
            mAMapNavi.calculateRideRoute(new NaviLatLng(end_Lat, end_Lng));
        } else {
            mAMapNavi.calculateRideRoute(new NaviLatLng(
                            mAMapLocation.getLatitude(),
                            mAMapLocation.getLongitude()),
                    new NaviLatLng(end_Lat, end_Lng));
        }
    }

    /**
     * Uses the same start-point rule as calculateRideRoute, but for a walking route.
     */
    public void calculateWalkRoute(NaviLatLng startLatLng,
                                  double end_Lat, double end_Lng, AMapNavi mAMapNavi) {
        if (null == startLatLng) {
            mAMapNavi.calculateWalkRoute(new NaviLatLng(end_Lat, end_Lng));
        } else {
            mAMapNavi.calculateWalkRoute(new NaviLatLng(
                            mAMapLocation.getLatitude(),
                            mAMapLocation.getLongitude()),
                    new NaviLatLng(end_Lat, end_Lng));
        }
    }


    public void addAMapNaviListener(AMapNaviListener aMapNaviListener) {
        // Any exception from getting the navigator singleton is swallowed, and the listener is
        // then not registered.
        try {
            AMapNavi mAMapNavi = AMapNavi.getInstance(mContext);
            mAMapNavi.addAMapNaviListener(aMapNaviListener);
        }catch (Exception e){}
    }

    public void drawLine(AMap aMap,PolylineOptions polylineOptions) {
        aMap.addPolyline(polylineOptions);
    }
    public void draw(AMap aMap, double radius, LatLng latLng) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions
                .center(latLng)
                .radius(1000)
                .fillColor(Color.argb(100, 1, 1, 1))
                .strokeColor(Color.argb(100, 1, 1, 1))
                .strokeWidth(15);
        aMap.addCircle(circleOptions);
    }

    public void drawMarker() {

    }
    // 按类型设置线条颜色
    public void drawLine(AMap aMap, List<LatLng> latLngs,int type) {
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngs);
        // Every type gets width 30 and only the colour varies: 0 is green, 1 is grey, and any
        // other value is red.
        if (type == 0){
            options.width(30);
            options.color(Color.parseColor("#00c000"));
        }else if (type == 1){
            options.width(30);
            options.color(Color.parseColor("#cccccc"));
        }else {
            options.width(30);
            options.color(Color.parseColor("#FF3300"));
        }
        aMap.addPolyline(options);
    }

    public LatLng coordinateConverter(LatLng latLng) {
        // Converts a point from the GPS coordinate type to the map's own coordinate system, so raw
        // receiver positions can be placed on the AMap map.
        CoordinateConverter converter = new CoordinateConverter(mContext);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /****** 电子围栏 ******/
    public long searchValidAreaTime = 0;
    /**
     * Throttled: it proceeds only when more than one hour (3,600,000 ms) has passed since
     * searchValidAreaTime, which starts at 0, so the first call always passes. The time is updated
     * only after a successful device search, so a user who already has a terminal reloads fences
     * on every call. When no terminal is known, the device list is fetched first, and fences load
     * only if mUserInfo.terminal is non-empty when that callback runs.
     */
    public final void searchValidArea() {
        if (System.currentTimeMillis() - searchValidAreaTime <= 60 * 60 * 1000) return;
        if (!TextUtils.isEmpty(application.mUserInfo.loginId)) {
            if (!application.hasTerminal(application.mUserInfo.loginId)) {
                // getUserId_2 must hold a decimal integer, or parseInt throws
                // NumberFormatException before any request is sent.
                mHttpManage.searchDevice(Integer.parseInt(application.getUserId_2()), 0, new HttpResultListener.HttpSearchDeviceListener() {
                    @Override
                    public void success(List<DeviceMsg> devices) {
                        searchValidAreaTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(application.mUserInfo.terminal))
                            getSafeAreaData();
                    }

                    @Override
                    public void fail(String message) {

                    }
                });
            } else if (!TextUtils.isEmpty(application.mUserInfo.terminal))
                getSafeAreaData();
        }
    }

    /**
     * safearea is replaced by an empty list at once. Each fence's details are then fetched with a
     * separate asynchronous request and added as they arrive, so a check made in the meantime sees
     * a partial list. Only valid fences whose type is "多边形" are kept, and mUserInfo.terminal must
     * parse as an integer.
     */
    public final void getSafeAreaData() {
        mHttpManage.searchFence(0, 10, Integer.parseInt(application.mUserInfo.terminal), new HttpResultListener.HttpSearchFenceListener() {
            @Override
            public void success(int[] ids, int[] types, String[] names) {
                safearea = new ArrayList<>();
                // ids, types and names are read at the same index, so they must have equal length.
                for (int i = 0; i < ids.length; i++) {
                    mHttpManage.getFenceDetails(ids[i], types[i], names[i], new HttpResultListener.HttpgetFenceDetailsListener() {
                        @Override
                        public void success(FenceDetail fenceDetail) {
                            if ("多边形".equals(fenceDetail.getType()) && fenceDetail.isValid())
                                safearea.add(fenceDetail);
                        }

                        @Override
                        public void fail(String message) {

                        }
                    });
                }
            }

            @Override
            public void emptyData() {

            }

            @Override
            public void fail(String message) {
            }
        });
    }

    /**
     * Throws if no successful fix has arrived yet.
     */
    public final LatLng getCurrentLocation() {
        return new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
    }

    /**
     * Returns true at the first fence whose radius in metres is at least the straight-line
     * distance from the current fix to the fence's point; for example, radius 500 with distance
     * 320 counts as inside. An empty list gives false.
     */
    public final boolean inSafeArea() {
        if (safearea == null) return false;

        for (FenceDetail fenceDetail : safearea) {
            double radius = fenceDetail.getRadius();
            LatLonPoint point = fenceDetail.getPoint();
            if (radius >= AMapUtils.calculateLineDistance(getCurrentLocation(), new LatLng(point.getLatitude(), point.getLongitude())))
                return true;
        }

        return false;
    }

    public boolean isInSafeArea() {

        // Fence checks run only when application.IsOnelyBle() is true; otherwise the answer is
        // always false.
        if (!application.IsOnelyBle())
            return false;

        // A missing list starts a throttled load and answers false for now; a later call uses the
        // loaded fences.
        if (safearea == null) {
            searchValidArea();
            return false;
        } else
            return inSafeArea();
    }


    /**
     * Replaces the list contents with the valid entries of details; unlike getSafeAreaData, it
     * does not filter by fence type.
     */
    public void addSafeAreaList(List<FenceDetail> details){
        if(safearea == null){
            safearea = new ArrayList<>();
        }
        safearea.clear();
        for(FenceDetail detail : details){
            if(detail.isValid()){
                safearea.add(detail);
            }
        }
    }

    public void removeSafeAreaList(FenceDetail details){
        // safearea must be non-null here; removal matches by FenceDetail.equals and removes one
        // occurrence.
        safearea.remove(details);
    }
}
