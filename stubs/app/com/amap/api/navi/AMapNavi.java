// Stand-in for AMap's com.amap.api.navi.AMapNavi (navi-3dmap jar): the jar's navigation engine is
// native code (libAMapSDK_NAVI) that cannot load off an Android device, so there every call fails
// inside the jar and no callback comes. This class replaces it on the class path with the members
// the app calls. Its route is the straight line from the start (or the last GPS fix) to the end;
// emulated navigation moves along it at the emulator speed, GPS navigation follows the fixes of
// Android's GPS provider; both report the remaining distance and time as AMap's callbacks do.
package com.amap.api.navi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.IconType;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.enums.PathPlanningErrCode;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Distance under which a GPS fix counts as at the destination, in metres. */
    static final float ARRIVE_DISTANCE = 20;
    static final int ROUTE_ID = 12;
    static AMapNavi instance;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    final LocationListener gpsListener = this::onGpsFix;
    final Runnable step = this::emulatorStep;
    int emulatorSpeed = 60;
    int naviType = NaviType.NONE;
    NaviLatLng gps, from, to, position;

    AMapNavi(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Never throws here. AMap's own getInstance can throw AMapException, for instance when the
     * SDK's privacy consent has not been set.
     */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.stopGPS();
            instance = null;
        }
    }

    /** A listener added once the engine is up gets onInitNaviSuccess, as AMap calls it after init. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty in this class; in AMap this switches its built-in voice broadcast on or off.
     */
    public void setUseInnerVoice(boolean isUseInnerVoice) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    /** There is no speech engine here: nothing is spoken. */
    public boolean playTTS(String text, boolean forcePlay) {
        return false;
    }

    public boolean startGPS(long time, int dis) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            gps = new NaviLatLng(last.getLatitude(), last.getLongitude());
        }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, time, dis, gpsListener, Looper.getMainLooper());
        return true;
    }

    public boolean stopGPS() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
        return true;
    }

    public boolean calculateRideRoute(NaviLatLng end) {
        return calculate(gps, end, 1);
    }

    public boolean calculateRideRoute(NaviLatLng start, NaviLatLng end) {
        return calculate(start, end, 1);
    }

    public boolean calculateWalkRoute(NaviLatLng end) {
        return calculate(gps, end, 2);
    }

    public boolean calculateWalkRoute(NaviLatLng start, NaviLatLng end) {
        return calculate(start, end, 2);
    }

    boolean calculate(NaviLatLng start, NaviLatLng end, int type) {
        AMapCalcRouteResult result = new AMapCalcRouteResult();
        result.setCalcRouteType(type);
        if (start == null || end == null) {
            result.setErrorCode(start == null ? PathPlanningErrCode.ERROR_STARTPOINT : PathPlanningErrCode.ERROR_ENDPOINT);
            handler.post(() -> {
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteFailure(result.getErrorCode());
                    l.onCalculateRouteFailure(result);
                }
            });
            return true;
        }
        from = start;
        to = end;
        result.setErrorCode(0);
        result.setRouteid(new int[]{ROUTE_ID});
        handler.post(() -> {
            for (AMapNaviListener l : listeners) {
                l.onCalculateRouteSuccess(new int[]{ROUTE_ID});
                l.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    public boolean startNavi(int type) {
        if (to == null || (type != NaviType.GPS && type != NaviType.EMULATOR)) {
            return false;
        }
        naviType = type;
        position = type == NaviType.EMULATOR ? from : gps;
        for (AMapNaviListener l : listeners) {
            l.onStartNavi(type);
        }
        if (type == NaviType.EMULATOR) {
            handler.postDelayed(step, 1000);
        }
        return true;
    }

    public void stopNavi() {
        naviType = NaviType.NONE;
        handler.removeCallbacks(step);
    }

    /** One second of emulated riding towards the end. */
    void emulatorStep() {
        if (naviType != NaviType.EMULATOR) {
            return;
        }
        float left = distance(position, to);
        double metres = emulatorSpeed / 3.6;
        if (left <= metres) {
            position = to;
        } else {
            double f = metres / left;
            position = new NaviLatLng(position.getLatitude() + (to.getLatitude() - position.getLatitude()) * f,
                    position.getLongitude() + (to.getLongitude() - position.getLongitude()) * f);
        }
        if (moved()) {
            handler.postDelayed(step, 1000);
        }
    }

    void onGpsFix(Location location) {
        gps = new NaviLatLng(location.getLatitude(), location.getLongitude());
        if (naviType == NaviType.GPS) {
            position = gps;
            moved();
        }
    }

    /** Reports the position and what is left of the route; false once the destination is reached. */
    boolean moved() {
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(position);
        location.setTime(System.currentTimeMillis());
        int left = Math.round(distance(position, to));
        boolean arrived = naviType == NaviType.EMULATOR ? position == to : left <= ARRIVE_DISTANCE;
        NaviInfo info = new NaviInfo();
        info.setNaviType(naviType);
        info.setIconType(arrived ? IconType.ARRIVED_DESTINATION : IconType.STRAIGHT);
        info.setCurStepRetainDistance(left);
        info.setPathRetainDistance(left);
        info.setPathRetainTime((int) (left / (emulatorSpeed / 3.6)));
        for (AMapNaviListener l : listeners) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
        }
        if (!arrived) {
            return true;
        }
        int type = naviType;
        naviType = NaviType.NONE;
        for (AMapNaviListener l : listeners) {
            if (type == NaviType.EMULATOR) {
                l.onEndEmulatorNavi();
            }
            l.onArriveDestination();
        }
        return false;
    }

    static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
