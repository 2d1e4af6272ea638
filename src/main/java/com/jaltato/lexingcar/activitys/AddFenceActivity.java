/*
 * Lets the user place a circular geofence on the map around a chosen point, pick its radius and
 * alarm direction, and submit it for the bound device, either as a new fence or as a change to an
 * existing one. onCreate reads the intent, builds the views and map, and wires the listeners. A
 * location fix, a map tap or a marker drag each update lat and lng, redraw the circle and marker
 * through drawmarker, and start a reverse geocode that fills the address label. The radius menu
 * only changes radius and redraws. The save button packs the shared fields into a FenceData for
 * HttpManage, whose success callback sets a result code and closes the screen.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.Fence;
import com.jaltato.lexingcar.bean.FenceData;
import com.jaltato.lexingcar.bean.FencePoints;
import com.jaltato.lexingcar.bean.RuleData;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

public class AddFenceActivity extends BaseActivity implements HttpResultListener.HttpAddFenceListener,
        AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    public MapView mMapView;
    public AMap aMap;
    public EditText mFenceNameInPut;
    public TextView mFenceAddress;
    public RadioGroup mCheckWarning;
    public Button mAddFence;
    public ImageView mShowMenu;
    /**
     * Fence radius in meters, used both for the drawn circle and for the submitted fence; the
     * popup menu replaces it with one of eight preset values.
     */
    public double radius = 100;
    /**
     * -1 is the starting value for both coordinates until a location fix, tap, drag or the modify
     * intent supplies a real point.
     */
    public double lng = -1;
    public double lat = -1;
    public String alarmType = "入围栏";
    public String type = "圆形";
    /**
     * Sent as-is in the FenceData; in modify mode it is taken from the intent, defaulting to false
     * when the extra is absent.
     */
    public boolean isValid = true;
    /**
     * 0 when adding; in modify mode it carries the existing fence's id so the same addFence call
     * updates that fence.
     */
    public int id = 0;
    //固定值写死
    public String ruleType = "设备号";
    public String condition = "包含";
    public String value = "";
    public int coordinateType = 3;
    public GeocodeSearch mGeocoderSearch;

    public FenceData mFenceData;
    public HttpManage mHttpManage;
    public Marker mMarker;
    public Circle mCircle;
    public static final int ADD_FENCE_RESULT_CODE = 3;
    public static final int MODIFY_RESULT_CODE = 4;
    public String mAction;
    public MyLocationStyle myLocationStyle;
    public Intent mIntent;
    /**
     * Dragging the marker is the third way to move the fence centre, next to a map tap and the
     * first location fix.
     */
    public AMap.OnMarkerDragListener markerDragListener = new AMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragStart(Marker marker) {
            // The circle is removed when the drag starts so it does not stay at the old centre
            // while the marker moves; onMarkerDragEnd redraws it.
            if (mCircle != null) {
                mCircle.remove();
            }
            marker.hideInfoWindow();
        }

        @Override
        public void onMarkerDrag(Marker marker) {

        }

        @Override
        public void onMarkerDragEnd(Marker marker) {
            LatLng latLng = marker.getPosition();
            lat = latLng.latitude;
            lng = latLng.longitude;
            // Redraws the circle and a fresh marker at the dropped position, then asks for the new
            // address asynchronously; onRegeocodeSearched updates the label when it arrives.
            drawmarker();
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.GPS);
            mGeocoderSearch.getFromLocationAsyn(query);//高德定位SDK的每个系统GPS坐标需要根据系统GPS坐标系来设置
        }
    };
    /**
     * While false, each location fix moves the fence to the user's position; it becomes true once
     * an address has been resolved or when an existing fence is being modified, which keeps later
     * fixes from overriding the chosen point.
     */
    public boolean isInitLocation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fence);
        ImmersionBar.with(this).init();
        mHttpManage = HttpManage.getInstance(this);
        mIntent = getIntent();
        if (mIntent != null) {
            mAction = mIntent.getStringExtra("action");
            if ("modify".equals(mAction)) {
                // Set before the map starts locating so the first location fix cannot replace the
                // stored coordinates of the fence being edited.
                isInitLocation = true;
                //针对修改围栏
                id = mIntent.getIntExtra("id", 0);
                lat = mIntent.getDoubleExtra("lat", -1);
                lng = mIntent.getDoubleExtra("lng", -1);
                radius = mIntent.getDoubleExtra("radius", 100);
                alarmType = mIntent.getStringExtra("alarmTyp");
                isValid = mIntent.getBooleanExtra("isValid", false);

            }
        }
        // initView must run first because it looks up mMapView, which the next lines use; both
        // initView and initMap read mAction, so the launching intent is expected to carry an
        // "action" extra.
        initView();
        initEvent();

        // The MapView must receive onCreate before getMap is called, and the same holds for the
        // resume, pause, save and destroy calls forwarded below.
        mMapView.onCreate(savedInstanceState);// 必须要写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        initMap();
        setMapClickListener();
    }
    /**
     * A tap on the map moves the fence centre the same way a marker drag does: update coordinates,
     * redraw, then reverse geocode.
     */
    public final void setMapClickListener() {
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                lat = latLng.latitude;
                lng = latLng.longitude;
                drawmarker();
                LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.GPS);
                mGeocoderSearch.getFromLocationAsyn(query);//高德定位SDK的每个系统GPS坐标需要根据系统GPS坐标系来设置
            }
        });
    }
    /**
     * Sets up the map camera, the one-shot location display and the listeners, fills the name and
     * address fields from the intent, and creates the reverse geocoder.
     */
    public final void initMap() {
        //初始化可见
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0)); //调整定位精度圈填充颜色
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，设置为false表示隐藏定位蓝点并不进行定位，默认是false。
        mFenceNameInPut.setText(mIntent.getStringExtra("fenceName"));
        mFenceAddress.setText(mIntent.getStringExtra("address"));
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerDragListener(markerDragListener);
        // If the geocoder cannot be created, the exception is swallowed and mGeocoderSearch stays
        // null.
        try {
            mGeocoderSearch = new GeocodeSearch(this);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            //逆地理编码初始化失败
        }
        // For an existing fence the circle is drawn at once from the intent's coordinates and
        // radius, and the zoom of 16 replaces the 18 set above so a wider area is visible.
        if (mAction.equals("modify")) {
            drawmarker();
            isInitLocation = true;
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }

    public final void initEvent() {
        mCheckWarning.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two radio ids change alarmType; any other id leaves the current value
                // in place.
                switch (i) {
                    case R.id.in_fence://入围栏
                        alarmType = "入围栏";
                        break;
                    case R.id.out_fence://出围栏
                        alarmType = "出围栏";
                        break;
                }
            }
        });
        // Saving checks two conditions in order: a non-blank name after trimming, then a bound
        // device serial; without one the user is sent to the binding screen and nothing is
        // submitted.
        mAddFence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fenceName = mFenceNameInPut.getText().toString().trim();
                if (TextUtils.isEmpty(fenceName)) {
                    Toast.makeText(AddFenceActivity.this, "电子围栏名字不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(mApplication.mUserInfo.btSn)) {
                        Toast.makeText(AddFenceActivity.this, "请先绑定设备", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(AddFenceActivity.this, BindingDeviceActivity.class));
                    } else {
                        initFenceData(fenceName);
                        // The request result comes back through fail or success on this activity.
                        mHttpManage.addFence(mFenceData, AddFenceActivity.this);
                    }

                }
            }
        });
        mShowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(mShowMenu);
            }
        });
    }


    /**
     * 在当前坐标重新绘制围栏圆圈和可拖动的标记
     */
    public final void drawmarker() {
        LatLng latLng = new LatLng(lat, lng);
        if (mCircle != null) {
            mCircle.remove();
        }
        // Removing and recreating the circle keeps exactly one on the map; the fill uses the same
        // colour as the stroke at alpha 127, so it is about half transparent.
        mCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(radius)
                .strokeColor(Color.argb(255, 105, 196, 249))
                .fillColor(Color.argb(127, 105, 196, 249))
                .strokeWidth(1));

        if (null != mMarker) {
            mMarker.remove();
        }
        // The title concatenates a double, so a radius of 300 shows as "300.0" inside the label
        // text.
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("半径" + radius + "米内")
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.mark_car))));
        mMarker.showInfoWindow();
    }

    /**
     * Builds the request body from the current fields. The single fence point is passed longitude
     * first, then latitude, and the only target device is the bound serial btSn.
     */
    public final void initFenceData(String fenceName) {
        Fence fence = new Fence(new String[0], radius, new FencePoints[]{new FencePoints(lng, lat)});
        RuleData[] ruledata = {new RuleData(ruleType, condition, value, new String[0])};
        mFenceData = new FenceData(alarmType, type, fenceName, coordinateType, isValid, id, fence, ruledata, new String[]{mApplication.mUserInfo.btSn});
    }

    /**
     * Each menu choice sets radius to that item's value and redraws at the current centre; the
     * position and address are left as they are.
     */
    public final void showPopupMenu(View view) {
        // 这里的view代表popupMenu需要依附的view
        PopupMenu popupMenu = new PopupMenu(AddFenceActivity.this, view);
        // 获取布局文件
        popupMenu.getMenuInflater().inflate(R.menu.fence_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.safe_50_hundred://50米
                        radius = 50;
                        drawmarker();
                        break;
                    case R.id.safe_area_hundred://100米
                        radius = 100;
                        drawmarker();
                        break;
                    case R.id.three_hundred://300米
                        radius = 300;
                        drawmarker();
                        break;
                    case R.id.five_hundred://500米
                        radius = 500;
                        drawmarker();
                        break;
                    case R.id.safe_1000_hundred://1000米
                        radius = 1000;
                        drawmarker();
                        break;
                    case R.id.safe_2000_hundred://2000米
                        radius = 2000;
                        drawmarker();
                        break;
                    case R.id.safe_3000_hundred://3000米
                        radius = 3000;
                        drawmarker();
                        break;
                    case R.id.safe_5000_hundred://5000米
                        radius = 5000;
                        drawmarker();
                        break;
                }
                return false;
            }
        });
        popupMenu.show();

    }

    /**
     * Finds the views and sets the title and button text, which depend on whether mAction is
     * "modify".
     */
    public final void initView() {
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_white_bar)).setText(mAction.equals("modify") ? "修改电子围栏" : "添加电子围栏");
        mFenceNameInPut = (EditText) findViewById(R.id.input_fence_name);
        mFenceAddress = (TextView) findViewById(R.id.address_fence);
        mMapView = (MapView) findViewById(R.id.fence_map_view);
        mCheckWarning = (RadioGroup) findViewById(R.id.check_warning);
        mAddFence = (Button) findViewById(R.id.add_fence);
        mAddFence.setText(mAction.equals("modify") ? "修改电子围栏" : "保存电子围栏");
        mShowMenu = (ImageView) findViewById(R.id.setting);
        mShowMenu.setVisibility(View.VISIBLE);
        // Pre-selects the radio button matching alarmType; initEvent attaches the change listener
        // afterwards, so this check does not go through it.
        if (alarmType.equals("入围栏")) {
            mCheckWarning.check(R.id.in_fence);
        } else if (alarmType.equals("出围栏")) {
            mCheckWarning.check(R.id.out_fence);
        }
    }

    /**
     * Besides forwarding destroy to the MapView, drops the marker and unregisters the location and
     * drag listeners this activity added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mMarker != null) {
            mMarker.destroy();
        }
        aMap.removeOnMyLocationChangeListener(this);
        aMap.removeOnMarkerDragListener(markerDragListener);

    }


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void fail(String code) {
        Toast.makeText(this, code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {
        if (mAction.equals("modify")) {
            setResult(MODIFY_RESULT_CODE);
            Toast.makeText(AddFenceActivity.this, "电子围栏修改成功", Toast.LENGTH_SHORT).show();
        } else if (mAction.equals("addFence")) {
            setResult(ADD_FENCE_RESULT_CODE);
            Toast.makeText(AddFenceActivity.this, "电子围栏添加成功", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only position updates that arrive before the first successful reverse geocode move the
        // fence; after that the user's own choice is kept.
        if (!isInitLocation) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            drawmarker();
            LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.GPS);
            mGeocoderSearch.getFromLocationAsyn(query);//高德定位SDK的每个系统GPS坐标需要根据系统GPS坐标系来设置
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // The label is changed and isInitLocation is set only when the search succeeded and a
        // formatted address exists; on any other outcome the previous address stays.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                mFenceAddress.setText(result.getRegeocodeAddress().getFormatAddress());
                isInitLocation = true;
            }
        }
    }
}
