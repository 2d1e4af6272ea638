/*
 * Replays one vehicle trip on an AMap map. onCreate sets up the map, the play button and a
 * SmoothMoveMarker, then requests the track for the time window in mApplication.mDetailData.
 * handlerSuccessData splits the returned points into segments: points within 500 m of the previous
 * one join a solid segment (type 0), and a larger jump becomes a two-point grey segment (type 1).
 * The kept points are also collected in data_mark, which drives the marker playback, the camera
 * bounds and the start and end markers. A failed request shows a dialog whose confirm button posts
 * MSG_HANDLER_UPDATE_NET to the main-thread handler to fetch the track again.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.views.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情：在地图上绘制车辆行程轨迹
 */
public class ItineraryDetailsActivity extends BaseActivity {

    public Context mContext;
    public MapView mAMapView;
    public AMap mAMap;
    public Button mTrackPlay;//播放/暂停按钮

    /**
     * Starts as paused, so the first tap on the play button starts playback.
     */
    public int mMarkerStatus=PAUSE_STATUS;

    public static final int MOVE_STATUS=1;//播放中
    public static final int PAUSE_STATUS=2;//暂停播放
    public static final int FINISH_STATUS=3;//播放完毕

    public SmoothMoveMarker moveMarker;//播放图标


    public Polyline mPolyline;//最后添加的轨迹线

    /**
     * Holds every kept point in order, including the far end of each jump; it is cleared and
     * rebuilt on each successful fetch.
     */
    public List<LatLng> data_mark = new ArrayList<>();

    public static final int MSG_HANDLER_UPDATE_UI=3;//绘制轨迹线
    public static final int MSG_HANDLER_UPDATE_NET=4;//重新获取轨迹

    /**
     * Bound to the main looper, so the refetch and any drawing run on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (msg.what ==MSG_HANDLER_UPDATE_NET){
                getTrackCount();
            }else if (msg.what ==MSG_HANDLER_UPDATE_UI){
                addPolylineInPlayGround(data_mark,0);
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_itinerary_details);
        ImmersionBar.with(this).init();
        //获取地图控件引用
        mAMapView = (MapView) findViewById(R.id.itinerary_map);
        // The MapView must receive savedInstanceState here; onResume, onPause and onDestroy below
        // forward the rest of the lifecycle to it.
        mAMapView.onCreate(savedInstanceState);

        initView();
        // Must run before initNavi and initMoveMarker, because both use mAMap, which is only
        // assigned in init.
        init();
        initNavi();
        initMoveMarker();

        // The request is asynchronous; until it returns, the camera is centred on the trip's start
        // coordinates, which are not passed through coordinateConverter the way the track points
        // are.
        getTrackCount();

        LatLng latLng = new LatLng(mApplication.mDetailData.startLat, mApplication.mDetailData.startLon);
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public final void initNavi(){
        //设置默认定位按钮是否显示
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置定位蓝点是否可见
        mAMap.setMyLocationEnabled(false);
        //设置缩放按钮是否显示
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //设置指南针是否显示
        mAMap.getUiSettings().setCompassEnabled(false);
        //设置比例尺控件是否显示
        mAMap.getUiSettings().setScaleControlsEnabled(false);
    }

    public CustomDialog mDialogNetCustom;
    /**
     * The dialog is built once, its texts are reset on every call, and the isShowing check stops a
     * second copy from opening.
     */
    public final void showCostomDialog(String msg){
        if (mDialogNetCustom ==null){
            mDialogNetCustom =new CustomDialog(this);
            mDialogNetCustom.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onConfirmClick() {
                    // Clearing pending messages first means repeated taps collapse into one
                    // refetch 100 ms later.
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
        try {
            if ( !mDialogNetCustom.isShowing()){
                mDialogNetCustom.show();
            }
        }catch (Exception e){
            LogUtils.e("dialog","---bt dialog erorr---"+e.getMessage());
        }
    }
    private void init() {
        // getMap is called only once; init also sets the starting zoom to 12.
        if (mAMap == null) {
            mAMap = mAMapView.getMap();
        }
        //设置地图缩放级别
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(12.0F));
    }

    /**
     * 在地图上添加轨迹线，state为1时使用灰色纹理
     */
    public final void addPolylineInPlayGround(List<LatLng> data_mark,int state) {
        /** 构建 折线 对象 */
        PolylineOptions mPolylineOptions = new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(state==1?R.mipmap.ic_custtexture_gary:R.mipmap.ic_custtexture_big)) // 设置线的纹理颜色
                .addAll(data_mark)
                .geodesic(true)// 设置为大地曲线
                .useGradient(true)// 设置可以使用 渐变
                .width(64);
        /** 在地图上添加 画线 */
        mPolyline = mAMap.addPolyline(mPolylineOptions);
    }
    private void initView() {
        ImageView titleImageView = (ImageView) findViewById(R.id.close);
        titleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItineraryDetailsActivity.this.finish();
            }
        });
        TextView titleTextBar = (TextView) findViewById(R.id.title_white_bar);
        titleTextBar.setText("行程详情");

        // The button cycles through mMarkerStatus: MOVE goes to PAUSE, PAUSE goes to MOVE, and
        // FINISH goes to MOVE.
        mTrackPlay = (Button) findViewById(R.id.play);
        mTrackPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping during playback pauses, tapping while paused resumes, and tapping after
                // the end restarts from the first point.
                if (mMarkerStatus==MOVE_STATUS){
                    moveMarker.stopMove();
                    mMarkerStatus=PAUSE_STATUS;
                    mTrackPlay.setText("开始");
                }else if (mMarkerStatus ==PAUSE_STATUS){
                    moveMarker.startSmoothMove();
                    mMarkerStatus=MOVE_STATUS;
                    mTrackPlay.setText("暂停");
                }else if (mMarkerStatus==FINISH_STATUS){
                    // After playback ends, the marker is moved back to the first point and given
                    // the path again before it restarts.
                    moveMarker.setPosition(data_mark.get(0));
                    moveMarker.setPoints(data_mark);
                    moveMarker.startSmoothMove();
                    mMarkerStatus=MOVE_STATUS;
                    mTrackPlay.setText("暂停");
                }
            }
        });
    }

    /*
    功能：车辆行程播放
     */
    public final void initMoveMarker(){

        moveMarker = new SmoothMoveMarker(mAMap);
        // 设置滑动的图标
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.ic_icon_car));

        // The whole path plays over this fixed duration, whatever its length or number of points.
        moveMarker.setTotalDuration(40);
        moveMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {

            @Override
            public void move(double distance) {
                // A distance of 0 is taken as the end of the path, which switches the button so
                // the next tap restarts playback.
                if (distance==0){
                    mMarkerStatus=FINISH_STATUS;
                    mTrackPlay.setText("播放");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapView.onPause();
        // Finishing on pause means leaving this screen closes it; coming back needs a new launch
        // and a new fetch.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAMapView.onDestroy();
    }

    public final void showMark(Double startLat,Double endLat){
        // The second argument becomes the latitude and the first the longitude of the origin-icon
        // marker.
        LatLng latLng = new LatLng(endLat, startLat);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.mipmap.ic_origin)));
        mAMap.addMarker(markerOptions);
    }

    public final void getTrackCount(){
        // Queries by the user's btSn over startTime to endTime, with the fixed arguments 0 and
        // 8000.
        HttpManage.getInstance(mContext).queryVehicleTrack(mApplication.mUserInfo.btSn, mApplication.mDetailData.startTime, mApplication.mDetailData.endTime, 0, 8000, new HttpResultListener.HttpQueryVehicleTrackListener() {
            @Override
            public void fail(String failReason) {
                // A failure shows the reason in a toast and then opens the retry dialog.
                Toast.makeText(mContext, failReason, Toast.LENGTH_SHORT).show();
                showCostomDialog(failReason);
            }

            @Override
            public void success(List<GPSData> list, int current) {
                update_net_number=0;
                handlerSuccessData(list,current);
            }
        });
    }

    public int update_net_number=0;//统计网络连接的请求次数
    /**
     * Counts consecutive zero-speed points; a moving point resets it, and handlerSuccessData does
     * not clear it.
     */
    public int speechIs_zero_numner=0;//统计连续速度为0的点数

    public ArrayList<DateList_GPSInfo_MY> data_list= new ArrayList<>();
    /**
     * list_type 0 marks a solid segment drawn with the large texture, and 1 marks a jump drawn
     * with the grey texture.
     */
    public class DateList_GPSInfo_MY {
        public int list_type;
        public ArrayList<LatLng> data_list;

        public DateList_GPSInfo_MY(int list_type,ArrayList<LatLng> data_list) {
            this.list_type = list_type;
            this.data_list = data_list;
        }
    }

    /**
     * Returns the straight-line distance in metres between the two points.
     */
    public final float getStart2EndDistance(LatLng startLT,LatLng endLT){//判断两点之间的距离
        return AMapUtils.calculateLineDistance(startLT, endLT);
    }

    public final void handlerSuccessData(List<GPSData> list,int current) {

        data_mark.clear();
        data_list.clear();
        // d keeps the last distance; for the first point it is still 0, so that point always takes
        // the solid branch.
        float d=0;
        GPSData lastGpsInfo = null;
        for ( int m=0; m<list.size();m++) {
            GPSData allGpsInfo = list.get(m);
            //从第二个点起计算与上一个点的距离
            if (m>=1){
                lastGpsInfo=list.get(m-1);
                // Both points are converted before measuring, so the distance uses the same
                // coordinates that are drawn.
                float start2EndDistance = getStart2EndDistance(AmapUtils.getIntence(this).coordinateConverter(new LatLng(allGpsInfo.getLat(), allGpsInfo.getLon())), AmapUtils.getIntence(this).coordinateConverter(new LatLng(lastGpsInfo.getLat(), lastGpsInfo.getLon())));
                d=start2EndDistance;
            }
            //设置过滤门限，比如说两点之间的距离是多少  直接 画线
            if (d<=500){
                //当最后一组为虚拟线时，新建一组并以上一个点开头
                if (data_list.size()>=1&&data_list.get(data_list.size() - 1).list_type == 1) {
                    DateList_GPSInfo_MY dateList_gpsInfo = new DateList_GPSInfo_MY(0, new ArrayList<LatLng>());
                    dateList_gpsInfo.data_list.add(AmapUtils.getIntence(this).coordinateConverter(new LatLng(lastGpsInfo.getLat(), lastGpsInfo.getLon())));
                    data_list.add(dateList_gpsInfo);
                }else if (data_list.size()<1){//第一个点
                    DateList_GPSInfo_MY dateList_gpsInfo = new DateList_GPSInfo_MY(0, new ArrayList<LatLng>());
                    data_list.add(dateList_gpsInfo);
                }
                //当前组
                if (allGpsInfo.getSpeed()>0){
                    LatLng latLng = AmapUtils.getIntence(this).coordinateConverter(new LatLng(allGpsInfo.getLat(), allGpsInfo.getLon()));
                    speechIs_zero_numner=0;
                    data_list.get(data_list.size()-1).data_list.add(latLng);
                    data_mark.add(latLng);
                }else {//速度为0时只添加连续的第3个点
                    speechIs_zero_numner++;
                    if (speechIs_zero_numner==3){
                        LatLng latLng = AmapUtils.getIntence(this).coordinateConverter(new LatLng(allGpsInfo.getLat(), allGpsInfo.getLon()));
                        data_list.get(data_list.size()-1).data_list.add(latLng);
                        data_mark.add(latLng);
                    }

                }

            }else {//添加虚拟线
                // This branch ignores speed. lastGpsInfo is set here, because d can only exceed
                // 500 from the second point on.
                DateList_GPSInfo_MY dateList_gpsInfo = new DateList_GPSInfo_MY(1, new ArrayList<LatLng>());
                LatLng latLng = AmapUtils.getIntence(this).coordinateConverter(new LatLng(allGpsInfo.getLat(), allGpsInfo.getLon()));

                dateList_gpsInfo.data_list.add(AmapUtils.getIntence(this).coordinateConverter(new LatLng(lastGpsInfo.getLat(), lastGpsInfo.getLon())));
                dateList_gpsInfo.data_list.add(latLng);
                data_list.add(dateList_gpsInfo);
                data_mark.add(latLng);
            }

        }

        // mPolyline holds only the segment drawn last, so this removes that single line.
        if (mPolyline!=null){
            mPolyline.remove();
        }
        //添加线
        for (DateList_GPSInfo_MY mGPSInfo:data_list) {
            if (mGPSInfo.data_list!=null){
                if (mGPSInfo.list_type==1){
                    addPolylineInPlayGround(mGPSInfo.data_list,1);
                }else {
                    addPolylineInPlayGround(mGPSInfo.data_list,0);
                }
            }
        }
        //构造 LatLngBounds
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int m=0;m<data_mark.size();m++){
            builder.include(data_mark.get(m));
        }
        // Building the bounds with no included points fails, so the camera only moves when at
        // least one point was kept.
        if (!data_mark.isEmpty()){
            LatLngBounds latLngBounds = builder.build();

            //改变地图状态
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,100));
        }
        // Playback follows data_mark rather than the segments, so each jump is crossed as one
        // straight move.
        moveMarker.setPoints(data_mark);

        // Start and end markers are placed only when at least two points were kept; a single point
        // gets neither.
        if (data_mark.size()>1){
            mAMap.addMarker(new MarkerOptions()
                    .position(data_mark.get(data_mark.size()-1))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.ic_end))));//结束点

            mAMap.addMarker(new MarkerOptions()
                    .position(data_mark.get(0))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.ic_origin))));//开始点

        }


    }

}
