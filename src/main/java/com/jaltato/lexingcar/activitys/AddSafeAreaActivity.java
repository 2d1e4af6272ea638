/*
 * Lets the user pick a center point and a radius on a map, then submits them as a fence through
 * HttpManage.addFence. The shared fields lat, lng and radius hold the area being edited. moveTo
 * and drawArea keep the circle and marker in step with those fields, and the reverse-geocode
 * callback fills in the address. The center comes from the edit extras, from a map tap, or from
 * location fixes, and a fix moves it only while isInitLocation is false. save reads the same
 * fields, and the HttpAddFenceListener callbacks either set the result and close the screen or
 * show the error.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.jaltato.lexingcar.databinding.ActivityAddSafeAreaBinding;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;

/**
 * Creates ("action" addSafeArea) or edits ("action" modify, with id, lat, lng, fenceName, radius,
 * address, isValid) one safe area: a point on the map with a radius, saved as a "多边形" fence of
 * the bound device. Answers SafeAreaActivity with result 3 after an add and 4 after an edit.
 */
public class AddSafeAreaActivity extends BaseActivity implements HttpResultListener.HttpAddFenceListener,
        AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * success() chooses between these two codes by comparing mAction with "modify". Any other or
     * missing action counts as an add.
     */
    public static final int ADD_SAFE_AREA_RESULT_CODE = 3;
    public static final int MODIFY_SAFE_AREA_RESULT_CODE = 4;

    public ActivityAddSafeAreaBinding mBinding;
    public AMap aMap;
    public HttpManage mHttpManage;
    public GeocodeSearch mGeocoderSearch;
    public Marker mMarker;
    public Circle mCircle;
    public String mAction;
    /**
     * Meters, used both as the circle radius and in the marker title. The radius menu offers 50 to
     * 5000, and 100 is also the fallback when the edit intent carries no radius.
     */
    public double radius = 100;
    /**
     * lat and lng both at -1 mean no point has been chosen yet. save refuses in that state, and
     * the radius menu then skips drawing.
     */
    public double lat = -1;
    public double lng = -1;
    public boolean isValid = true;
    /**
     * Sent as the fence id in save: 0 when adding, the intent's id when modifying.
     */
    public int id = 0;
    /**
     * Once a point is chosen (edit mode, a tap, or the first resolved address), location fixes no
     * longer move it.
     */
    public boolean isInitLocation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAddSafeAreaBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).init();
        mHttpManage = HttpManage.getInstance(this);
        Intent intent = getIntent();
        mAction = intent.getStringExtra("action");
        boolean isModify = "modify".equals(mAction);
        if (isModify) {
            // Set before initMap registers the location listener, so location fixes never replace
            // the edited center.
            isInitLocation = true;
            id = intent.getIntExtra("id", 0);
            lat = intent.getDoubleExtra("lat", -1);
            lng = intent.getDoubleExtra("lng", -1);
            radius = intent.getDoubleExtra("radius", 100);
            isValid = intent.getBooleanExtra("isValid", true);
            mBinding.inputSafeAreaName.setText(intent.getStringExtra("fenceName"));
            mBinding.addressSafeArea.setText(intent.getStringExtra("address"));
        }
        mBinding.safeAreaTitle.titleWhiteBar.setText(isModify ? "修改安全区域" : "添加安全区域");
        mBinding.addSafeArea.setText(isModify ? "修改安全区域" : "保存安全区域");
        mBinding.safeAreaTitle.close.setOnClickListener(v -> finish());
        mBinding.safeAreaTitle.setting.setVisibility(View.VISIBLE);
        mBinding.safeAreaTitle.setting.setOnClickListener(this::showRadiusMenu);
        mBinding.addSafeArea.setOnClickListener(v -> save());

        // MapView must get onCreate before getMap. onResume, onPause, onSaveInstanceState and
        // onDestroy below forward the rest of its lifecycle.
        mBinding.safeAreaMapView.onCreate(savedInstanceState);
        aMap = mBinding.safeAreaMapView.getMap();
        // If GeocodeSearch cannot be created, mGeocoderSearch stays null and moveTo skips the
        // address lookup, so the address field keeps its text.
        try {
            mGeocoderSearch = new GeocodeSearch(this);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            //逆地理编码初始化失败
        }
        // Runs after the geocoder is set up, because the location and tap listeners registered in
        // initMap call moveTo, which uses it.
        initMap(isModify);
    }

    public final void initMap(boolean isModify) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(isModify ? 16 : 18));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Locate-once mode with a transparent accuracy stroke and fill, so only the fence circle
        // is drawn around the point.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        // A tap always wins: it sets isInitLocation so later fixes leave the tapped point alone,
        // then moves there and looks up the address.
        aMap.setOnMapClickListener(latLng -> {
            isInitLocation = true;
            moveTo(latLng.latitude, latLng.longitude);
        });
        // Edit mode draws the saved area from the extras and centers on it without a lookup,
        // keeping the address passed in.
        if (isModify) {
            drawArea();
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
        }
    }

    /**
     * Moves the center to the point, redraws and looks up its address.
     */
    public final void moveTo(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        drawArea();
        if (mGeocoderSearch != null) {
            // The address answer arrives later in onRegeocodeSearched; the drawing above does not
            // wait for it.
            mGeocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), 0, GeocodeSearch.GPS));
        }
    }

    public final void drawArea() {
        // Both shapes are removed and re-added from the current lat, lng and radius, so at most
        // one circle and one marker exist. For example, radius 300 gives the title 半径300.0米内,
        // because radius is a double.
        LatLng latLng = new LatLng(lat, lng);
        if (mCircle != null) {
            mCircle.remove();
        }
        mCircle = aMap.addCircle(new CircleOptions().center(latLng).radius(radius)
                .strokeColor(Color.argb(255, 105, 196, 249))
                .fillColor(Color.argb(127, 105, 196, 249))
                .strokeWidth(1));
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("半径" + radius + "米内")
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.mark_car))));
        // Opens the title bubble so the radius text shows without a tap.
        mMarker.showInfoWindow();
    }

    public final void showRadiusMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.fence_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.safe_50_hundred) {
                radius = 50;
            } else if (itemId == R.id.safe_area_hundred) {
                radius = 100;
            } else if (itemId == R.id.three_hundred) {
                radius = 300;
            } else if (itemId == R.id.five_hundred) {
                radius = 500;
            } else if (itemId == R.id.safe_1000_hundred) {
                radius = 1000;
            } else if (itemId == R.id.safe_2000_hundred) {
                radius = 2000;
            } else if (itemId == R.id.safe_3000_hundred) {
                radius = 3000;
            } else if (itemId == R.id.safe_5000_hundred) {
                radius = 5000;
            }
            // Redraws only once a point exists. Before that, the chosen radius is simply used by
            // the first drawArea.
            if (lat != -1 || lng != -1) {
                drawArea();
            }
            return false;
        });
        popupMenu.show();
    }

    /**
     * Checks run in the order name, point, bound device, and the first failure shows a toast and
     * stops. A missing device serial also opens BindingDeviceActivity.
     */
    public final void save() {
        String name = mBinding.inputSafeAreaName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "安全区域名字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (lat == -1 && lng == -1) {
            Toast.makeText(this, "请先在地图上选择位置", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mApplication.mUserInfo.btSn)) {
            Toast.makeText(this, "请先绑定设备", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, BindingDeviceActivity.class));
            return;
        }
        // The fence has a single point, built with longitude first, plus the current radius.
        Fence fence = new Fence(new String[]{}, radius, new FencePoints[]{new FencePoints(lng, lat)});
        RuleData[] ruleDatas = new RuleData[]{new RuleData("设备号", "包含", "", new String[]{})};
        // Add and edit send the same request; they differ only in the data, such as the id and the
        // isValid taken from the edit intent.
        FenceData fenceData = new FenceData("入围栏", "多边形", name, 3, isValid, id, fence, ruleDatas,
                new String[]{mApplication.mUserInfo.btSn});
        mHttpManage.addFence(fenceData, this);
    }

    @Override
    public void success() {
        if ("modify".equals(mAction)) {
            setResult(MODIFY_SAFE_AREA_RESULT_CODE);
            Toast.makeText(this, "安全区域修改成功", Toast.LENGTH_SHORT).show();
        } else {
            setResult(ADD_SAFE_AREA_RESULT_CODE);
            Toast.makeText(this, "安全区域添加成功", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void fail(String error) {
        // The screen stays open on failure, so the user can correct the input and save again.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // isInitLocation turns true only on a tap or a resolved address, so location fixes keep
        // moving the center while lookups are failing or pending.
        if (!isInitLocation && location != null) {
            moveTo(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Only reverse lookups are started here, so forward results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // A failed or empty answer leaves both the field and isInitLocation as they were, so the
        // next location fix moves the point and retries the lookup.
        if (i == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            mBinding.addressSafeArea.setText(result.getRegeocodeAddress().getFormatAddress());
            isInitLocation = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.safeAreaMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.safeAreaMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.safeAreaMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.safeAreaMapView.onDestroy();
        if (mMarker != null) {
            mMarker.destroy();
        }
        // Detaches this activity from the map's location updates as the screen goes away.
        aMap.removeOnMyLocationChangeListener(this);
    }
}
