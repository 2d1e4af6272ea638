/*
 * Fetches a bound vehicle's GPS track for the last 1, 3 or 7 days or a user-chosen time range,
 * draws it on an AMap map, and replays it with a smoothly moving car marker. onCreateView sets up
 * the views, the map and the move marker, then getTrackCount requests points. Either request's
 * success goes to handlerSuccessData, which converts coordinates, splits the track into segments
 * at jumps over 500 m, thins stationary points, redraws polylines, fits the camera and places
 * start and end markers. data_mark is shared by drawing and replay, and mMarkerStatus drives the
 * play button through moving, paused and finished states. A failed preset request shows a dialog
 * whose confirm button re-posts the request through mHandler.
 */
package com.jaltato.lexingcar.fragments;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.LoadingView;
import com.jaltato.lexingcar.views.TimeSelectionFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LocusReportFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "LocusReportFragment";
    //每天的轨迹点查询上限
    private static final int DEFAULT_LIMIT = 8000;
    public PhoneApplication mApplication;
    public Context mContext;
    public View mRootView = null;
    public RadioGroup mTimeSelector;
    /**
     * Number of days back from now that getStartTime subtracts; set by the preset radio buttons.
     */
    public int day = 1;
    /**
     * Maximum number of points requested, scaled by day (for example 3 days gives 24000). The
     * custom range sends ten times whatever value the last preset left here.
     */
    public int limit = DEFAULT_LIMIT;
    /**
     * Created lazily by getStartTime or getEndTime and then shared by both.
     */
    public SimpleDateFormat mFormat;
    public AMap mAMap;
    public TimeSelectionFragment mTimeSelectionFragment;
    public Button mTrackPlay;
    public MapView mAMapNaviView;
    public Marker mEndMarker;
    public Marker mStartMarker;
    public LoadingView mLoadingView;
    //gps转高德坐标系统
    public AmapUtils mAmapUtils;
    public Polyline mPolyline;
    /**
     * Every segment drawn for the current track, so all of them can be removed before the next
     * redraw.
     */
    private ArrayList<Polyline> mPolylines = new ArrayList<Polyline>();
    public SmoothMoveMarker moveMarker;
    public ArrayList<DateList_GPSInfo> data_list = new ArrayList<DateList_GPSInfo>();//分段数据 用于画线
    public static final int MOVE_STATUS = 1;
    public static final int PAUSE_STATUS = 2;
    public static final int FINISH_STATUS = 3;
    /**
     * Starts as paused so the first click on the play button starts the replay. onClick compares
     * against the literals 1, 2 and 3, which equal these constants.
     */
    public int mMarkerStatus = PAUSE_STATUS;

    public static final int MSG_HANDLER_UPDATE_UI = 3;
    public static final int MSG_HANDLER_UPDATE_NET = 4;
    public long oncliktime = System.currentTimeMillis();
    public CustomDialog mDialogNetCustom;
    /**
     * Bound to the main looper so getTrackCount can touch views. dispatchMessage is overridden, so
     * only the network-retry message has any effect.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_HANDLER_UPDATE_NET://重新网络请求
                    getTrackCount();
                    break;
            }
        }
    };
    //连续速度为0的点数
    public int speechIs_zero_numner = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Requires the host to be a BaseActivity whose application is a PhoneApplication;
        // otherwise the casts throw ClassCastException.
        mApplication = (PhoneApplication) ((BaseActivity) mContext).getApplication();
        mAmapUtils = AmapUtils.getIntence(context.getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with mContext rather than the supplied inflater, and does not attach the view
        // to the container.
        mRootView = LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_locus_report, container, false);
        initView();
        mAMapNaviView = (MapView) mRootView.findViewById(R.id.navi_view);
        // The MapView must receive onCreate with the saved state before getMap is called in init.
        // Later lifecycle calls are forwarded in onResume, onPause and onDestroy.
        mAMapNaviView.onCreate(savedInstanceState);
        initEvent();
        // init must run before initMoveMarker, because the SmoothMoveMarker is built on mAMap.
        init();
        initMoveMarker();
        // Requests data only while attached, because the callbacks use resources and views.
        if (this.isAdded()) {
            getTrackCount();
        }
        return mRootView;
    }

    private void init() {
        if (mAMap == null) {
            mAMap = mAMapNaviView.getMap();
        }
        // Initial zoom only; once points arrive, handlerSuccessData animates the camera to fit the
        // track bounds.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    private void initMoveMarker() {
        moveMarker = new SmoothMoveMarker(mAMap);
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.ic_icon_car));
        // 设置滑动的图标
        // 设置滑动的总时间
        moveMarker.setTotalDuration(40);
        //  设置滑动的监听器
        moveMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(double v) {
                // A value of exactly 0 is treated as reaching the last point. The state becomes
                // finished, so the next click restarts the replay from the first point.
                if (v == 0.0) {
                    mMarkerStatus = FINISH_STATUS;//1 移动中，2 暂停中 3 移动结束
                    mTrackPlay.setText("开始");
                }

            }
        });
    }


    /**
     * Status 1 selects the grey texture used for gap segments; any other status uses the normal
     * texture. Each polyline is kept in mPolylines so it can be removed later.
     */
    private void addPolylineInPlayGround(List<LatLng> list, int status) {
        mPolyline = mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(status == 1 ? R.mipmap.ic_custtexture_gary : R.mipmap.ic_custtexture_big))
                .addAll(list)
                .geodesic(true)
                .useGradient(true)
                .width(64));
        mPolylines.add(mPolyline);
    }


    private void initEvent() {
        // Any selection resets the play button to the paused state. Presets set day and limit and
        // query again; custom opens the time picker.
        mTimeSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTrackPlay.setText("开始");
                mMarkerStatus = PAUSE_STATUS;
                switch (checkedId) {
                    case R.id.one_day:
                        day = 1;
                        // For example, one day gives 8000 and seven days give 56000.
                        limit = day * DEFAULT_LIMIT;
                        getTrackCount();
                        break;
                    case R.id.three_day:
                        day = 3;
                        limit = day * DEFAULT_LIMIT;
                        getTrackCount();
                        break;
                    case R.id.seven_day:
                        day = 7;
                        limit = day * DEFAULT_LIMIT;
                        getTrackCount();
                        break;
                    case R.id.custom:
                        // The picker is created once and reused. Its OK callback runs the range
                        // query and closes the picker.
                        if (mTimeSelectionFragment == null) {
                            mTimeSelectionFragment = new TimeSelectionFragment();
                            mTimeSelectionFragment.setTimeSelectorListener(new TimeSelectionFragment.TimeSelectorListener() {
                                @Override
                                public void timeSelectorOK(String startTime, String endTime) {
                                    getTimeSelectorTrackCount(startTime, endTime);
                                    mTimeSelectionFragment.dismiss();

                                }
                            });
                        }
                        // Prevents the picker from being shown again while it is already added.
                        if (!mTimeSelectionFragment.isAdded()) {
                            mTimeSelectionFragment.show(getChildFragmentManager(), "time");
                        }
                        break;
                }
            }
        });
        mTrackPlay.setOnClickListener(this);
    }

    /**
     * Queries an explicit time range. It does nothing when no device is bound. Unlike
     * getTrackCount, it leaves the selector enabled and on failure only shows a toast. Success
     * takes the same path through handlerSuccessData.
     */
    public final void getTimeSelectorTrackCount(String startTime, String endTime) {

        if (mApplication.mUserInfo.isBind) {
            if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            // Offset 0, with up to ten times the current preset limit.
            HttpManage.getInstance(mContext).queryVehicleTrack(mApplication.mUserInfo.btSn, startTime, endTime, 0, limit * 10, new HttpResultListener.HttpQueryVehicleTrackListener() {
                @Override
                public void fail(String info) {
                    if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void success(List<GPSData> list, int total) {
                    handlerSuccessData(list, total);
                }
            });
        }
    }

    private void showCostomDialog(String info) {
        // The dialog is built once. Its confirm button removes any pending retry before posting a
        // new one 100 ms later, so repeated taps lead to a single request.
        if (mDialogNetCustom == null) {
            mDialogNetCustom = new CustomDialog(getActivity());
            mDialogNetCustom.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onConfirmClick() {
                    mHandler.removeMessages(MSG_HANDLER_UPDATE_NET);
                    mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE_NET, 100);
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onTextTitleClick() {

                }
            });
        }
        mDialogNetCustom.setDialogTitle("提示");
        mDialogNetCustom.setDialogContent("连接服务器失败，请稍后再试");
        mDialogNetCustom.setDialogconfirmbtn("刷新");
        mDialogNetCustom.setDialogcancel("取消");
        // Any exception thrown while showing the dialog is logged and not rethrown.
        try {
            if (!mDialogNetCustom.isShowing()) {
                mDialogNetCustom.show();
            }
        } catch (Exception e) {
            LogUtils.e("dialog", "---bt dialog erorr---" + e.getMessage());
        }
    }

    /**
     * Queries from day days before now up to now, with at most limit points. The selector stays
     * disabled until the request succeeds or fails, so no second range can be requested while one
     * is pending.
     */
    private void getTrackCount() {
        if (mApplication.mUserInfo.isBind) {
            mTimeSelector.setEnabled(false);
            if (mLoadingView != null && mLoadingView.getVisibility() != View.VISIBLE) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
            HttpManage.getInstance(mContext).queryVehicleTrack(mApplication.mUserInfo.btSn, getStartTime(day), getEndTime(), 0, limit, new HttpResultListener.HttpQueryVehicleTrackListener() {
                        @Override
                        public void fail(String info) {
                            LogUtils.e(TAG, "queryVehicleTrack fail---->" + info);
                            mTimeSelector.setEnabled(true);
                            if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
                                mLoadingView.setVisibility(View.GONE);
                            }
                            Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                            showCostomDialog(info);
                        }

                        @Override
                        public void success(List<GPSData> list, int total) {
                            handlerSuccessData(list, total);
                            mTimeSelector.setEnabled(true);
                        }
                    }
            );
        }
    }

    /**
     * Straight-line distance in metres between two map coordinates.
     */
    private float getStart2EndDistance(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * One polyline segment. Type 0 is a continuous run of points. Type 1 is a gap joining exactly
     * the two points on either side of a jump over 500 m.
     */
    public class DateList_GPSInfo {
        public int list_type;// 0 正常 1 中断
        public ArrayList<LatLng> data_list;

        public DateList_GPSInfo(int list_type, ArrayList<LatLng> data_list) {
            this.list_type = list_type;
            this.data_list = data_list;
        }
    }

    /**
     * Rebuilds the whole display from one response. It replaces the previous segments and replay
     * points, redraws every segment, fits the camera to the kept points, and moves the start and
     * end markers.
     */
    private void handlerSuccessData(List<GPSData> list, int total) {

        if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
            mLoadingView.setVisibility(View.GONE);
        }

        // With no points, replay is disabled. Old markers are removed only when the polyline and
        // both markers exist; all drawn segments are removed.
        if (list.size() == 0) {
            mTrackPlay.setText("无轨迹记录");
            mTrackPlay.setEnabled(false);
            if (mPolyline != null && mEndMarker != null && mStartMarker != null) {
                mPolyline.remove();
                mEndMarker.remove();
                mStartMarker.remove();
            }
            for (Polyline polyline : mPolylines) {
                polyline.remove();
            }
            mPolylines.clear();
            return;
        } else {
            mTrackPlay.setEnabled(true);
            mTrackPlay.setText("开始");
        }
        // Each response replaces the previous track rather than adding to it.
        data_mark.clear();
        data_list.clear();
        speechIs_zero_numner = 0;
        // Stays 0 for the first point, so that point always joins a normal segment. For each later
        // point it holds the distance from the previous raw point, with both points converted.
        float gps_distance = 0;
        GPSData gpsData = null;
        for (int i = 0; i < list.size(); i++) {
            GPSData gps = list.get(i);
            if (i >= 1) {//距离计算 算两段点之间的距离(原始GPS点转换坐标)
                gpsData = list.get(i - 1);
                gps_distance = getStart2EndDistance(mAmapUtils.coordinateConverter(new LatLng(gps.getLat(), gps.getLon())), mAmapUtils.coordinateConverter(new LatLng(gpsData.getLat(), gpsData.getLon())));
            }
            LogUtils.i("xhd", "------gps_distance-----," + gps_distance);
            // For example, a 620 m step between two points opens a gap segment, while a 480 m step
            // continues the current run.
            if (gps_distance <= 500) {//正常
                if (data_list.size() >= 1 && data_list.get(data_list.size() - 1).list_type == 1) {//上一个数据是断开点
                    DateList_GPSInfo mDateGpslist = new DateList_GPSInfo(0, new ArrayList<LatLng>());
                    // gpsData is the previous point, so the new normal run begins where the gap
                    // segment ended. That point is added even if thinning dropped it earlier.
                    mDateGpslist.data_list.add(mAmapUtils.coordinateConverter(new LatLng(gpsData.getLat(), gpsData.getLon())));//若上一个点开始是断开点 先将起点加入
                    data_list.add(mDateGpslist);
                } else if (data_list.size() < 1) {//默认第一个点为正常类型
                    DateList_GPSInfo mDateGpslist = new DateList_GPSInfo(0, new ArrayList<LatLng>());
                    data_list.add(mDateGpslist);
                }
                // Moving points are always kept. Stationary points are dropped, except the third
                // one in a row or when no point is kept yet, so a stop leaves a single mark. For
                // example, speeds 5,0,0,0,0 keep
                // the first point and the fourth.
                if (gps.getSpeed() > 0) {
                    LatLng mLatLng = mAmapUtils.coordinateConverter(new LatLng(gps.getLat(), gps.getLon()));
                    speechIs_zero_numner = 0;
                    data_list.get(data_list.size() - 1).data_list.add(mLatLng);
                    data_mark.add(mLatLng);
                } else {
                    speechIs_zero_numner++;
                    if (speechIs_zero_numner == 3 || data_mark.isEmpty()) {
                        LatLng mLatLng = mAmapUtils.coordinateConverter(new LatLng(gps.getLat(), gps.getLon()));
                        data_list.get(data_list.size() - 1).data_list.add(mLatLng);
                        data_mark.add(mLatLng);
                    }
                }
            } else {//距离超过500m 中断 重起一个list

                // For points A, B 700 m away, then C, this yields the gap [A, B] followed by a
                // normal run [B, C, ...]. Only the current point goes into data_mark, and the
                // stationary counter is left unchanged here.
                DateList_GPSInfo mDateGpslist = new DateList_GPSInfo(1, new ArrayList<LatLng>());
                LatLng mLatLng = mAmapUtils.coordinateConverter(new LatLng(gps.getLat(), gps.getLon()));
                mDateGpslist.data_list.add(mAmapUtils.coordinateConverter(new LatLng(gpsData.getLat(), gpsData.getLon())));//先将上一个点加入
                mDateGpslist.data_list.add(mLatLng);
                data_list.add(mDateGpslist);
                data_mark.add(mLatLng);
            }
        }

        // Old markers and all drawn polylines are removed before redrawing. mPolyline only keeps
        // the most recently added segment.
        if (mEndMarker != null && mStartMarker != null) {
            mEndMarker.remove();
            mStartMarker.remove();
        }

        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mPolylines.clear();
        for (DateList_GPSInfo dateGps : data_list) {
            if (dateGps.data_list != null) {
                if (dateGps.list_type == 1) {
                    addPolylineInPlayGround(dateGps.data_list, 1);//中断段
                } else {
                    addPolylineInPlayGround(dateGps.data_list, 0);
                }
            }
        }
        // data_mark always holds at least one point at this stage, because the first point is kept
        // either as moving or because data_mark is still empty. That keeps build() and the get
        // calls below valid.
        LatLngBounds dterritoryBounds;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < data_mark.size(); i++) {
            builder.include(data_mark.get(i));
        }
        dterritoryBounds = builder.build();
        //* 参数是轨迹范围和内边界距离 *//*
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(dterritoryBounds, 100));
        // Replay follows every kept point across all segments, including the points on either side
        // of a gap.
        moveMarker.setPoints(data_mark);
        // getResources needs the fragment to be attached, so the markers are skipped when it is
        // not.
        if (this.isAdded()) {
            mEndMarker = mAMap.addMarker(new MarkerOptions().position(data_mark.get(data_mark.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_end))));
            mStartMarker = mAMap.addMarker(new MarkerOptions().position(data_mark.get(0)).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_origin))));
        }
    }

    /**
     * Kept points in track order; the first and last points place the start and end markers.
     */
    public ArrayList<LatLng> data_mark = new ArrayList<LatLng>();//轨迹点 用于移动和起终点marker

    private void initView() {
        mTimeSelector = (RadioGroup) mRootView.findViewById(R.id.time_selector);
        mTrackPlay = (Button) mRootView.findViewById(R.id.track_play);
        mLoadingView = (LoadingView) mRootView.findViewById(R.id.loding_c);
    }

    private String getEndTime() {
        if (mFormat == null) {
            mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        // Current local time in the same pattern the start time uses.
        return mFormat.format(System.currentTimeMillis());
    }

    private String getStartTime(int day) {
        Calendar calendar = Calendar.getInstance();
        if (mFormat == null) {
            mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        // Subtracts whole calendar days and keeps the current time of day.
        calendar.add(Calendar.DATE, -day);
        Date date = calendar.getTime();
        return mFormat.format(date);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
        // When no device is bound the button is disabled, and the isBind checks skip every
        // request.
        if (!mApplication.mUserInfo.isBind) {
            mTrackPlay.setText("没有绑定设备");
            mTrackPlay.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        int status = mMarkerStatus;
        if (status == 1) {//移动中点暂停
            moveMarker.stopMove();
            mMarkerStatus = 2;
            mTrackPlay.setText("开始");
        } else if (status == 2) {//暂停中点开始
            moveMarker.startSmoothMove();
            mMarkerStatus = 1;
            mTrackPlay.setText("暂停");
        } else if (status == 3) {//移动结束重新开始
            // After a finished replay, the marker is put back on the first point and given the
            // points again before it restarts.
            moveMarker.setPosition(data_mark.get(0));
            moveMarker.setPoints(data_mark);
            moveMarker.startSmoothMove();
            mMarkerStatus = 1;
            mTrackPlay.setText("暂停");
        }
    }
}
