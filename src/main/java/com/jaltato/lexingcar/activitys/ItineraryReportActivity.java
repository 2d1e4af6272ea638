/*
 * Loads the trip records for mApplication.mUserInfo.btSn and shows them as a list inside a
 * UILoader that switches between loading, error, empty and list views. onCreate runs initView,
 * which builds the title bar and the UILoader; the UILoader's list view comes from
 * createSuccessView, which creates mAdapter. initEvent then sets the loader to LOADING and
 * requests the trips. If addresses are needed, it starts two reverse-geocode chains, one for start
 * points and one for end points. The HTTP callback and both geocode listeners share dataList and
 * the two gaosdeIndex counters. onResume sends the user to the login or device-binding screen when
 * either condition is unmet.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.adapter.ItineraryListAdapter;
import com.jaltato.lexingcar.bean.ItineraryData;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.SizeUtils;
import com.jaltato.lexingcar.utils.TimeUtil;
import com.jaltato.lexingcar.views.UILoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程报告
 */

public class ItineraryReportActivity extends BaseActivity {


    /**
     * 行车记录列表
     */
    public RecyclerView mItineraryList;
    /**
     * Assigned only in createSuccessView; success() checks it for null, and initEvent calls it
     * without a check.
     */
    public ItineraryListAdapter mAdapter;
    /**
     * 占位界面容器
     */
    public FrameLayout mContentContainer;
    /**
     * Hosts the list view from createSuccessView and shows the placeholder states set by initEvent
     * and the geocode listeners.
     */
    public UILoader mUILoader;
    public HttpManage mHttpManage;
    /**
     * Passed unchanged to searchTripTrack with limit; nothing in this class changes either value.
     */
    public int skip = 0;
    public int limit = 1000;
    /**
     * Holds every trip received. success() appends with addAll, and the click handler and geocode
     * chains index into it by position.
     */
    public List<ItineraryData> dataList = new ArrayList<>();
    public float totalDistance =0;
    /**
     * Running total of trip durations in milliseconds, built up across every success callback.
     */
    public long totalMillis = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent uses mUILoader and mAdapter, which
        // initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerary_report);
        ImmersionBar.with(this).init();
        mHttpManage = HttpManage.getInstance(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The loader shows LOADING until a callback moves it to NETWORK_ERROR, EMPTY_DATA or
        // SUCCESS.
        mUILoader.updateUIStatus(UILoader.UIStatus.LOADING,this);
        mHttpManage.searchTripTrack(mApplication.mUserInfo.btSn, skip, limit, new HttpResultListener.HttpSearchTripTrackListener() {
            @Override
            public void fail(String msg) {
                if (mUILoader!= null) {
                    mUILoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR,ItineraryReportActivity.this);
                }
            }

            @Override
            public void success(List<ItineraryData> data) {
                dataList.addAll(data);
                if (mAdapter != null) {
                    // Both chains restart at the first trip so the completion check counts from
                    // zero for this batch.
                    gaosdeIndexEnd = 0;
                    gaosdeIndexStar = 0;

                    // Only the first trip's start address decides whether geocoding runs, and if
                    // it does, every trip in dataList is looked up. For example, an empty or
                    // six-character start address starts the chains, while a seven-character one
                    // shows the list at once.
                    String start = dataList.get(0).getStartAddress();
                    // Addresses missing from the server are resolved by reverse geocoding
                    if(TextUtils.isEmpty(start)||start.length()<=6){
                        // Both chains start at index 0 and run side by side; each keeps its own
                        // counter and listener.
                        mApplication.qureyLocationNameAsyn(ItineraryReportActivity.this,dataList.get(0).getStartLat(),dataList.get(0).getStartLon(),geocodeSearchListener_star);
                        mApplication.qureyLocationNameAsyn(ItineraryReportActivity.this,dataList.get(0).getEndLat(),dataList.get(0).getEndLon(),geocodeSearchListener_end);
                    }else{
                        mAdapter.setData(dataList);
                        mUILoader.updateUIStatus(UILoader.UIStatus.SUCCESS,ItineraryReportActivity.this);
                    }
                }
                for(ItineraryData data1 : data){
                    // Each trip adds its end minus start time; a trip from 09:00 to 09:30 adds
                    // 1,800,000 ms.
                    long endMillis =  TimeUtil.date2TimeStamp(data1.getEndTime());
                    long startMillis =  TimeUtil.date2TimeStamp(data1.getStartTime());
                    totalMillis += (endMillis - startMillis);
                }
            }

            @Override
            public void emptyData() {
                // An empty result replaces the loading view with the EMPTY_DATA placeholder.
                mUILoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA,ItineraryReportActivity.this);
            }
        });

        // Depends on mAdapter already existing at this point; positions map straight into
        // dataList.
        mAdapter.setOnItemClickListener(new ItineraryListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped trip is copied field by field into the shared
                // mApplication.mDetailData object.
                ItineraryData data = dataList.get(position);
                mApplication.mDetailData.startLat = data.getStartLat();
                mApplication.mDetailData.startLon = data.getStartLon();
                mApplication.mDetailData.endtLat = data.getEndLat();
                mApplication.mDetailData.endtLon = data.getEndLon();
                mApplication.mDetailData.speed = data.getSpeed();
                // Turns the 'T' between date and time into a space, so a value of the form
                // dateTtime becomes "date time".
                mApplication.mDetailData.startTime = data.getStartTime().replace("T", " ");
                mApplication.mDetailData.endTime = data.getEndTime().replace("T", " ");
                mApplication.mDetailData.startAddress = data.getStartAddress();
                mApplication.mDetailData.endAddress = data.getEndtAddress();
                // nowMillis and tripStartMillis are only written to the log; nothing else reads
                // them.
                long nowMillis = System.currentTimeMillis();
                long tripStartMillis =  TimeUtil.date2TimeStamp(mApplication.mDetailData.startTime);
                LogUtils.d("xxxxxxx",nowMillis +","+ tripStartMillis);
                // The intent carries no extras, so the trip reaches the details screen only
                // through mApplication.mDetailData.
                startActivity(new Intent(ItineraryReportActivity.this,ItineraryDetailsActivity.class));
            }
        });

    }
    /**
     * Position in dataList of the next end (and, below, start) address to resolve; each counter
     * ends equal to dataList.size() when its chain is done.
     */
    public int gaosdeIndexEnd = 0;
    public int gaosdeIndexStar = 0;
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener_star = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            // An address is written back only when the result code is 1000 and a formatted address
            // is present.
            if (i == 1000) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                            + " ";

                    if(gaosdeIndexStar<dataList.size()){
                        // A space is appended, then the first three characters are dropped. A
                        // 10-character address becomes 11 characters and keeps its last 8; a
                        // 2-character address plus the space becomes the empty string.
                        dataList.get(gaosdeIndexStar).setStartAddress(addressName.substring(Math.min(3, addressName.length())));
                    }
                }
            }
            // The counter advances whether or not the lookup succeeded, so a failed lookup leaves
            // that trip's address as it was and the chain moves on.
            gaosdeIndexStar+=1;
            if(gaosdeIndexStar<dataList.size()){
                // The next request is sent only from this callback, so each chain has one lookup
                // in flight and visits trips in order.
                mApplication.qureyLocationNameAsyn(ItineraryReportActivity.this,dataList.get(gaosdeIndexStar).getStartLat(),dataList.get(gaosdeIndexStar).getStartLon(),geocodeSearchListener_star);
            }
            // The list is shown only once both chains have looked up every trip. Whichever chain
            // finishes last triggers setData, so the list appears exactly once.
            if(gaosdeIndexEnd>=dataList.size()&&gaosdeIndexStar>=dataList.size()){
                mAdapter.setData(dataList);
                mUILoader.updateUIStatus(UILoader.UIStatus.SUCCESS,ItineraryReportActivity.this);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener_end = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            if (i == 1000) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                            + " ";

                    if(gaosdeIndexEnd <dataList.size()){
                        // Same trimming as the start chain, written to the end address of the trip
                        // at gaosdeIndexEnd.
                        dataList.get(gaosdeIndexEnd ).setEndtAddress(addressName.substring(Math.min(3, addressName.length())));
                    }
                }
            }
            // As in the start chain, advancing on every callback is what lets the chain reach
            // dataList.size() and end.
            gaosdeIndexEnd +=1;
            if(gaosdeIndexEnd <dataList.size()){
                mApplication.qureyLocationNameAsyn(ItineraryReportActivity.this,dataList.get(gaosdeIndexEnd ).getEndLat(),dataList.get(gaosdeIndexEnd ).getEndLon(),geocodeSearchListener_end);
            }
            // Same completion check as the start chain. For 3 trips, the list appears when the
            // later chain's third callback brings both counters to 3.
            if(gaosdeIndexEnd >=dataList.size()&&gaosdeIndexStar>=dataList.size()){
                mAdapter.setData(dataList);
                mUILoader.updateUIStatus(UILoader.UIStatus.SUCCESS,ItineraryReportActivity.this);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    private float getStart2EndDistance (LatLng startPoint, LatLng endPoint) {
        // Straight-line distance in meters between the two points, computed by the AMap utility.
        return AMapUtils.calculateLineDistance(startPoint, endPoint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the check repeats after returning from another screen; the
        // login check comes before the bind check.
        if (!mApplication.userIsLogin()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ItineraryReportActivity.this, GuideLoginActivity.class));
            finish();
        }

        // A user without a bound device is sent to BindingDeviceActivity, and this screen is
        // closed.
        if (!mApplication.mUserInfo.isBind) {
            Toast.makeText(this, "请先绑定设备", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ItineraryReportActivity.this, BindingDeviceActivity.class));
            finish();
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_white_bar)).setText("行程报告");
        TextView mRevoke = (TextView) findViewById(R.id.title_re_btn);
        mRevoke.setText("历史轨迹");
        mRevoke.setVisibility(View.VISIBLE);
        mRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ItineraryReportActivity.this,LocusActivity.class);
                // Opens the history track screen in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mContentContainer = (FrameLayout) findViewById(R.id.itinerary_content_container);
        // The anonymous subclass supplies the list view that UILoader shows in its SUCCESS state.
        mUILoader = new UILoader(ItineraryReportActivity.this) {
            @Override
            public View getSuccessView(ViewGroup container) {
                return createSuccessView(container);
            }
        };
        // The container is cleared so the UILoader is its only child.
        mContentContainer.removeAllViews();
        mContentContainer.addView(mUILoader);

    }

    private View createSuccessView(ViewGroup container) {
        // attachToRoot is false because the UILoader adds the returned view itself.
        final View v = LayoutInflater.from(ItineraryReportActivity.this).inflate(R.layout.itinerary_list_layout, container, false);
        mItineraryList = (RecyclerView) v.findViewById(R.id.itinerary_list);
        mItineraryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gives each item a 5dp gap above and below and 8dp on each side, converted to
                // pixels for the view's screen.
                outRect.top = SizeUtils.dip2px(view.getContext(),5);
                outRect.bottom = SizeUtils.dip2px(view.getContext(),5);
                outRect.left = SizeUtils.dip2px(view.getContext(),8);
                outRect.right = SizeUtils.dip2px(view.getContext(),8);
            }
        });
        mItineraryList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built here and stored in mAdapter, which initEvent's callbacks fill
        // through setData.
        mAdapter = new ItineraryListAdapter();
        mItineraryList.setAdapter(mAdapter);
        return v;
    }
}
