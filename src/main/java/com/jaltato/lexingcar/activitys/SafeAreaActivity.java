/*
 * Shows the user's polygon safe-area fences in a list and on a map, and lets the user create,
 * edit, delete and enable or disable them. The screen is built in onCreate: initView places a
 * UILoader in the content frame, and initEvent shows the loading state and starts loading. Loading
 * first gets parallel arrays of fence ids, delete ids and creation times. It then runs one chain,
 * one fence at a time: a detail request, handled by success, then an async reverse geocode,
 * handled by onRegeocodeSearched. The chain advances through the shared counters currentFenceId
 * and dataSize until every fence has an address, and getFenceList then fills the adapter and the
 * map.
 */
package com.jaltato.lexingcar.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.adapter.SafeAreaListAdapter;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.Fence;
import com.jaltato.lexingcar.bean.FenceData;
import com.jaltato.lexingcar.bean.FenceDetail;
import com.jaltato.lexingcar.bean.FencePoints;
import com.jaltato.lexingcar.bean.RuleData;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.SizeUtils;
import com.jaltato.lexingcar.views.UILoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for reverse-geocode results and for fence-detail responses, so
 * the loading chain's state is kept in fields rather than passed through callbacks.
 */
public class SafeAreaActivity extends BaseActivity implements
        GeocodeSearch.OnGeocodeSearchListener, HttpResultListener.HttpgetFenceDetailsListener {
    public RecyclerView mSafeAreaList;
    public SafeAreaListAdapter mAdapter;
    public Button mCreateBtn;
    public FrameLayout mSafeAreaContent;
    public final static int ADD_SAFE_AREA_REQUEST_CODE = 1;
    public final static int MODIFY_SAFE_AREA_REQUEST_CODE = 2;
    public AmapUtils mAmapUtils;
    public UILoader mUILoader;
    /**
     * page and pageSize are passed unchanged to searchFence on every load, and the shown code
     * never changes them.
     */
    public int page = 0;
    public int pageSize = 7;
    public HttpManage mHttpManage;
    /**
     * allRegionList collects every fetched fence after its address is set, whatever its type;
     * listData holds only the polygon-type subset and is what the adapter shows, so list positions
     * index into listData.
     */
    public List<FenceDetail> allRegionList = new ArrayList<>();
    public List<FenceDetail> listData = new ArrayList<>();
    public GeocodeSearch mGeocoderSearch;
    /**
     * Holds the single fence whose address is being resolved. This works because only one geocode
     * request is in flight at a time.
     */
    public FenceDetail currentFenceDetail;
    /**
     * currentFenceId is the index of the next fence to request, and dataSize counts the fences
     * already geocoded. For three fences, success moves currentFenceId from 0 to 1, and the
     * geocode then moves dataSize to 1 and requests index 1; this repeats until dataSize reaches
     * 3.
     */
    public int currentFenceId = 0, dataSize = 0;
    /**
     * fenceId, mDeleteId and mCreateTime are parallel arrays from searchFence; the same index
     * describes the same fence in each.
     */
    public int[] mDeleteId, fenceId;
    public String[] mCreateTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_area);
        mAmapUtils = AmapUtils.getIntence(getApplicationContext());
        mHttpManage = HttpManage.getInstance(SafeAreaActivity.this);
        try {
            // If constructing the geocoder throws, the exception is ignored and mGeocoderSearch
            // stays null.
            mGeocoderSearch = new GeocodeSearch(this);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {

        }
        initView();
        initEvent();
    }

    private void initEvent() {
        mCreateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始创建安全区域
                Intent intent = new Intent(SafeAreaActivity.this, AddSafeAreaActivity.class);
                intent.putExtra("action", "addSafeArea");
                startActivityForResult(intent, ADD_SAFE_AREA_REQUEST_CODE);
            }
        });

        // The loading state is shown before the terminal check, so it also covers the device
        // search round trip.
        mUILoader.updateUIStatus(UILoader.UIStatus.LOADING, SafeAreaActivity.this);
        //还没有绑定设备
        if (!mApplication.hasTerminal(mApplication.mUserInfo.loginId)) {
            mHttpManage.searchDevice(Integer.parseInt(mApplication.getUserId_2()), 0, new HttpResultListener.HttpSearchDeviceListener() {
                @Override
                public void fail(String error) {
                    mUILoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, SafeAreaActivity.this);
                }

                @Override
                public void success(List<DeviceMsg> deviceMsgList) {
                    // Even on success, the UILoader is left loading if the terminal is still
                    // empty.
                    if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)) {
                        getAllRegionData();
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)) {
                getAllRegionData();
            }
        }

    }

    /**
     * 获取所有围栏的数据
     */
    private void getAllRegionData() {
        // Only the first fence's details are requested here; every later request is made from
        // onRegeocodeSearched once the previous address is resolved.
        mHttpManage.searchFence(page, pageSize, Integer.parseInt(mApplication.mUserInfo.terminal), new HttpResultListener.HttpSearchFenceListener() {
            @Override
            public void success(int[] fenceId, int[] mDeleteId, String[] mCreateTime) {
                SafeAreaActivity.this.mDeleteId = mDeleteId;
                SafeAreaActivity.this.mCreateTime = mCreateTime;
                SafeAreaActivity.this.fenceId = fenceId;
                // currentFenceId is 0 after a fresh start or reset, so this requests index 0 of
                // the arrays just stored.
                mHttpManage.getFenceDetails(fenceId[currentFenceId], mDeleteId[currentFenceId], mCreateTime[currentFenceId], SafeAreaActivity.this);
            }

            @Override
            public void fail(String error) {
                if (mUILoader != null) {
                    mUILoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, SafeAreaActivity.this);
                }
            }

            @Override
            public void emptyData() {
                if (mUILoader != null) {
                    mUILoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA, SafeAreaActivity.this);
                }

            }
        });
    }

    /**
     * 把围栏类型为多边的围栏获取出来
     */
    private void getFenceList() {
        for (FenceDetail fenceDetail : allRegionList) {
            // Filtering by the literal type string means fences of other types are fetched and
            // geocoded but never listed or drawn.
            if ("多边形".equals(fenceDetail.getType())) {
                listData.add(fenceDetail);
            }
        }
        if (listData.size() == 0) {
            if (mUILoader != null) {
                mUILoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA, SafeAreaActivity.this);
            }
        } else {
            if (mAdapter != null) {
                // The adapter and the map overlays receive the same list, so a list position and
                // its map area refer to the same fence.
                mAdapter.setData(listData);
                mAmapUtils.addSafeAreaList(listData);
            }
            if (mUILoader != null) {
                mUILoader.updateUIStatus(UILoader.UIStatus.SUCCESS, SafeAreaActivity.this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a create or an edit succeeds, all loading state is reset before reloading. The
        // chain indexes from currentFenceId and finishes when dataSize equals fenceId.length, so
        // stale counters would skip fences or never reach the final step.
        if (requestCode == ADD_SAFE_AREA_REQUEST_CODE) {
            if (resultCode == AddSafeAreaActivity.ADD_SAFE_AREA_RESULT_CODE) {
                allRegionList.clear();
                listData.clear();
                dataSize = 0;
                currentFenceId = 0;
                mDeleteId = null;
                fenceId = null;
                mCreateTime = null;
                mUILoader.updateUIStatus(UILoader.UIStatus.LOADING, SafeAreaActivity.this);
                if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal))
                    getAllRegionData();
            } else {
                LogUtils.i("HttpLink", "ADD_SAFE_AREA RESULT_NO_OK");
            }
        } else if (requestCode == MODIFY_SAFE_AREA_REQUEST_CODE) {
            if (resultCode == AddSafeAreaActivity.MODIFY_SAFE_AREA_RESULT_CODE) {
                allRegionList.clear();
                listData.clear();
                dataSize = 0;
                currentFenceId = 0;
                mDeleteId = null;
                fenceId = null;
                mCreateTime = null;
                mUILoader.updateUIStatus(UILoader.UIStatus.LOADING, SafeAreaActivity.this);
                if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal))
                    getAllRegionData();
            } else {
                LogUtils.i("HttpLink", "MODIFY_SAFE_AREA RESULT_NO_OK");
            }

        }
    }

    private void initView() {
        ImageView closeSafeAreaBtn = (ImageView) findViewById(R.id.close);
        closeSafeAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeAreaActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.title_white_bar)).setText("安全区域");
        findViewById(R.id.layout_safe_area_address).setBackgroundColor(Color.WHITE);
        mCreateBtn = (Button) findViewById(R.id.create_safe_area_btn);
        mSafeAreaContent = (FrameLayout) findViewById(R.id.safe_area_list);
        // UILoader swaps between loading, empty, error and success views; the success view is
        // built lazily through createSuccessView, which is where the RecyclerView and adapter are
        // made.
        mUILoader = new UILoader(this) {
            @Override
            public View getSuccessView(ViewGroup container) {
                return createSuccessView(container);
            }

        };
        // Clearing the frame first means the UILoader is its only child.
        mSafeAreaContent.removeAllViews();
        mSafeAreaContent.addView(mUILoader);
    }

    /**
     * 创建成功页面
     */
    private View createSuccessView(ViewGroup container) {

        View view = LayoutInflater.from(SafeAreaActivity.this).inflate(R.layout.safe_area_list_layout, container, false);
        mSafeAreaList = (RecyclerView) view.findViewById(R.id.safe_area_list);
        // Each item gets 5dp on every side, but the first attached child view gets 10dp on top.
        // For example, the top edge is 10dp above the first card and 5dp above each later one.
        mSafeAreaList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (view == parent.getChildAt(0)) {
                    outRect.top = SizeUtils.dip2px(view.getContext(), 10);
                    outRect.bottom = SizeUtils.dip2px(view.getContext(), 5);
                    outRect.left = SizeUtils.dip2px(view.getContext(), 5);
                    outRect.right = SizeUtils.dip2px(view.getContext(), 5);
                } else {
                    outRect.top = SizeUtils.dip2px(view.getContext(), 5);
                    outRect.bottom = SizeUtils.dip2px(view.getContext(), 5);
                    outRect.left = SizeUtils.dip2px(view.getContext(), 5);
                    outRect.right = SizeUtils.dip2px(view.getContext(), 5);
                }
            }
        });

        mSafeAreaList.setLayoutManager(new LinearLayoutManager(SafeAreaActivity.this));
        mAdapter = new SafeAreaListAdapter();
        mAdapter.setOnItemClickListener(new SafeAreaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Edit mode sends the fence's current values as extras, and AddSafeAreaActivity
                // returns MODIFY_SAFE_AREA_RESULT_CODE, which triggers a full reload in
                // onActivityResult.
                Intent intent = new Intent(SafeAreaActivity.this, AddSafeAreaActivity.class);
                FenceDetail fenceDetail = listData.get(position);
                intent.putExtra("action", "modify");
                intent.putExtra("id", fenceDetail.getId());
                intent.putExtra("lat", fenceDetail.getPoint().getLatitude());
                intent.putExtra("lng", fenceDetail.getPoint().getLongitude());
                intent.putExtra("fenceName", fenceDetail.getFenceName());
                intent.putExtra("radius", fenceDetail.getRadius());
                intent.putExtra("address", fenceDetail.getAddress());
                intent.putExtra("isValid", fenceDetail.isValid());
                startActivityForResult(intent, MODIFY_SAFE_AREA_REQUEST_CODE);
            }
        });
        //删除电子围拦
        mAdapter.setOnItemLongClickListener(new SafeAreaListAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(int position) {
                //弹出对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(SafeAreaActivity.this);
                builder.setTitle("删除提示");
                builder.setMessage("确定要删除该安全区域吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is the one captured at long-click time and is read only
                        // after the user confirms.
                        final FenceDetail fenceDetail = listData.get(position);
                        mHttpManage.deleteFence(fenceDetail.getDeleteId(), new HttpResultListener.HttpDeleteFenceListener() {
                            @Override
                            public void success() {
                                Toast.makeText(SafeAreaActivity.this, "删除安全区域成功", Toast.LENGTH_SHORT).show();
                                if (mAdapter != null) {
                                    // listData is trimmed before removeData, so the adapter
                                    // receives the list already without the deleted item.
                                    listData.remove(position);
                                    mAdapter.removeData(listData, position);
                                    // Only fences flagged valid are removed from the map.
                                    if (fenceDetail.isValid()) {
                                        mAmapUtils.removeSafeAreaList(fenceDetail);
                                    }
                                    // Deleting the last item switches to the empty view.
                                    if (listData.size() == 0) {
                                        mUILoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA, SafeAreaActivity.this);
                                    }
                                }
                            }

                            @Override
                            public void fail(String error) {
                                Toast.makeText(SafeAreaActivity.this, "删除安全区域失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        mSafeAreaList.setAdapter(mAdapter);

        mAdapter.setOnFenceValidListener(new SafeAreaListAdapter.OnFenceValidListener() {
            @Override
            public void onCheckedChanged(final boolean isChecked, int position) {
                // The toggle first fetches fresh details and then sends the whole fence back
                // through addFence with the same id. This keeps the other fields as the server has
                // them and changes only the validity flag to isChecked.
                FenceDetail fenceDetail = listData.get(position);
                mHttpManage.getFenceDetails(fenceDetail.getId(), fenceDetail.getDeleteId(), fenceDetail.getCreateTime(), new HttpResultListener.HttpgetFenceDetailsListener() {
                    @Override
                    public void success(FenceDetail fenceDetail) {
                        // The fence is rebuilt as one centre point (longitude first, then
                        // latitude) plus the radius.
                        Fence fence = new Fence(new String[]{}, fenceDetail.getRadius(), new FencePoints[]{new FencePoints(fenceDetail.getPoint().getLongitude(), fenceDetail.getPoint().getLatitude())});
                        RuleData[] ruleDatas = new RuleData[]{new RuleData("设备号", "包含", "", new String[]{})};
                        // The type is fixed to the polygon string, and the device list holds only
                        // the user's btSn.
                        FenceData fenceData = new FenceData(fenceDetail.getAlarmType(), "多边形", fenceDetail.getFenceName(), 3, isChecked, fenceDetail.getId(), fence, ruleDatas, new String[]{mApplication.mUserInfo.btSn});
                        mHttpManage.addFence(fenceData, new HttpResultListener.HttpAddFenceListener() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void fail(String error) {
                                Toast.makeText(SafeAreaActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void fail(String error) {

                    }
                });
            }
        });
        return view;
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only result code 1000 is handled as a success; any other code shows a prompt to turn on
        // location and the network-error view.
        if (i == 1000) {
            if (regeocodeResult != null) {
                // The formatted address is written into the shared fence before it is appended, so
                // each fence in allRegionList carries its address.
                currentFenceDetail.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                allRegionList.add(currentFenceDetail);
                currentFenceDetail = null;
                // dataSize counts fences whose address is resolved. The list is built only when it
                // equals fenceId.length, so a null geocode result leaves the screen in the
                // loading state.
                dataSize += 1;
                // While more fences remain, the next detail request uses currentFenceId, which
                // success has already advanced past the fence just finished.
                if (dataSize < fenceId.length) {
                    mHttpManage.getFenceDetails(fenceId[currentFenceId], mDeleteId[currentFenceId], mCreateTime[currentFenceId], SafeAreaActivity.this);
                } else if (dataSize == fenceId.length) {
                    getFenceList();
                }
            }
        } else {
            if (mUILoader != null) {
                Toast.makeText(this, "请打开手机定位", Toast.LENGTH_SHORT).show();
                mUILoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, SafeAreaActivity.this);
            }
        }
    }

    @Override
    public void success(FenceDetail fenceDetail) {
        // The index is advanced here, before the geocode, so that onRegeocodeSearched can request
        // the following fence directly.
        currentFenceId += 1;
        currentFenceDetail = fenceDetail;
        LatLonPoint latLonPoint = fenceDetail.getPoint();
        // The fence point is sent as GPS coordinates, with 0 as the query radius.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.GPS);
        // The result arrives asynchronously in onRegeocodeSearched, which continues the chain.
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void fail(String error) {
        // A failed detail request stops the chain, and the error view replaces the loading state.
        if (mUILoader != null) {
            mUILoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, SafeAreaActivity.this);
        }
    }
}
