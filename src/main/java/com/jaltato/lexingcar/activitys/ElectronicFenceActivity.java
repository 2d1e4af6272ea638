/*
 * Loads and lists the user's circular electronic fences and lets the user add, edit, delete or
 * toggle them. On start it makes sure a device terminal is known, searching for or binding a
 * device if needed, then asks the server for a page of fence ids. Details are then fetched one
 * fence at a time: each detail is reverse-geocoded to an address, appended to allRegionList, and
 * only then is the next one requested. After the last one, getFenceList filters the circles into
 * listData for the adapter. The counters currentFenceId and dataSize, the three parallel id arrays
 * and currentFenceDetail carry this chain between callbacks, and returning from AddFenceActivity
 * with result 3 or 4 resets them all and reloads.
 */
package com.jaltato.lexingcar.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.adapter.FenceListAdapter;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.Fence;
import com.jaltato.lexingcar.bean.FenceData;
import com.jaltato.lexingcar.bean.FenceDetail;
import com.jaltato.lexingcar.bean.FencePoints;
import com.jaltato.lexingcar.bean.RuleData;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.SizeUtils;
import com.jaltato.lexingcar.views.UILoader;

import java.util.ArrayList;
import java.util.List;

public class ElectronicFenceActivity extends BaseActivity implements HttpResultListener.HttpgetFenceDetailsListener, GeocodeSearch.OnGeocodeSearchListener {
    public static final String TAG = "ElectronicFenceActivity";

    public Button mCreateFenceBtn;
    /**
     * Request codes that let onActivityResult tell an add launch from an edit launch; only result
     * codes 3 and 4 respectively trigger a reload.
     */
    public final int ADD_FENCE_RESULT_REQUEST_CODE = 1;
    public final int MODIFY_FENCE_RESULT_REQUEST_CODE = 2;
    public FrameLayout mContentContainer;
    public HttpManage mHttpManage;
    public UILoader mUiLoader;
    public RecyclerView mFenceList = null;
    public FenceListAdapter mAdapter;
    /**
     * Passed to searchFence as the page index and size; page is never reassigned in this class, so
     * it stays 0.
     */
    public int page = 0;
    public int pageSize = 10;
    /**
     * Holds every geocoded fence detail of any type, while listData holds only the circular ones;
     * adapter callbacks pass indices into listData, not into this list.
     */
    public ArrayList<FenceDetail> allRegionList = new ArrayList<>();
    /**
     * Index into fenceId, mDeleteId and mCreateTime of the next detail to request;
     * success(FenceDetail) increments it before geocoding starts.
     */
    public int currentFenceId=0;
    /**
     * Number of details that finished geocoding and were added; when it equals fenceId.length the
     * chain ends.
     */
    public int dataSize = 0;
    public FenceDetail currentFenceDetail;
    /**
     * Parallel arrays filled by searchFence, so the same index selects one fence's id, delete id
     * and creation time.
     */
    public int[] fenceId;
    public String[] mCreateTime;
    public int[] mDeleteId;
    public GeocodeSearch mGeocoderSearch;
    public List<FenceDetail> listData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_fence);
        ImmersionBar.with(this).init();
        mHttpManage = HttpManage.getInstance(this);
        // If GeocodeSearch cannot be built, the exception is swallowed and mGeocoderSearch stays
        // null, in which case the detail callback shows the network error state.
        try {
            mGeocoderSearch = new GeocodeSearch(this);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }
        // initView must run first because initEvent uses mCreateFenceBtn and mUiLoader, which
        // initView assigns.
        initView();
        initEvent();
    }

    private void initEvent() {
        mCreateFenceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ElectronicFenceActivity.this, AddFenceActivity.class);
                // The "action" extra selects the mode of AddFenceActivity; item clicks send
                // "modify" with the fence's current values instead.
                intent.putExtra("action", "addFence");
                startActivityForResult(intent, ADD_FENCE_RESULT_REQUEST_CODE);
            }
        });
        // The loading state is shown before any request; in the branch where a device search
        // succeeds but no terminal is set, nothing replaces it.
        mUiLoader.updateUIStatus(UILoader.UIStatus.LOADING,this);
        LogUtils.i("xhd","terminal = "+mApplication.mUserInfo.terminal);
        // A known terminal loads fences directly; with only a loginId the code first searches for
        // a device and loads only if the terminal is set afterwards; with neither, the empty state
        // is shown.
        if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)){
            getAllRegionData();
        }else if (!TextUtils.isEmpty(mApplication.mUserInfo.loginId)){
            mHttpManage.searchDevice(Integer.parseInt(mApplication.getUserId_2()), 0, new HttpResultListener.HttpSearchDeviceListener() {
                @Override
                public void success(List<DeviceMsg> list) {
                    if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)){
                        getAllRegionData();
                    }
                }

                @Override
                public void fail(String msg) {
                    // If the device search fails, the code binds the device by btSn and then
                    // searches again; a failure at either step ends in the network error state.
                    mHttpManage.bindingDevice(Integer.parseInt(mApplication.getUserId_2()), mApplication.mUserInfo.btSn, "", new HttpResultListener.HttpBindingDeviceListener() {
                        @Override
                        public void success() {
                            mHttpManage.searchDevice(Integer.parseInt(mApplication.getUserId_2()), 0, new HttpResultListener.HttpSearchDeviceListener() {
                                @Override
                                public void success(List<DeviceMsg> list) {
                                    if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)){
                                        getAllRegionData();
                                    }
                                }

                                @Override
                                public void fail(String msg) {
                                    mUiLoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR,ElectronicFenceActivity.this);
                                }
                            });
                        }

                        @Override
                        public void fail(String msg) {
                            mUiLoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR,ElectronicFenceActivity.this);
                        }
                    });
                }
            });
        }else {
            mUiLoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA,ElectronicFenceActivity.this);
        }

    }

    /**
     * Appends the "圆形" entries of allRegionList to listData; this is the same type string that
     * addFence sends when a fence's validity is toggled. mAdapter is created only in
     * createSuccessView, so it may still be null here, and then only the loader state changes.
     */
    public final void getFenceList() {
        for (FenceDetail bean: allRegionList) {
            if ("圆形".equals(bean.getType())) {
                listData.add(bean);
            }
        }
        // An empty filtered list shows the empty state even if allRegionList holds fences of other
        // types.
        if (listData.size() == 0) {
            if (mUiLoader != null) {
                mUiLoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA, this);
            }
        }else {
            if (mAdapter != null) {
                mAdapter.setData(listData);
            }

            if (mUiLoader != null) {
                mUiLoader.updateUIStatus(UILoader.UIStatus.SUCCESS, this);
            }
        }

    }

    public final void getAllRegionData() {
        // Integer.parseInt throws NumberFormatException if the terminal string is not numeric.
        mHttpManage.searchFence(page, pageSize,  Integer.parseInt(mApplication.mUserInfo.terminal), new HttpResultListener.HttpSearchFenceListener() {
            @Override
            public void success(int[] Id, int[] deleteId, String[] createTime) {
                mDeleteId = deleteId;
                mCreateTime = createTime;
                fenceId = Id;
                // Starts the detail chain at index currentFenceId, which is 0 on first load and
                // after a reset; this activity is the listener, so the result arrives in
                // success(FenceDetail) or fail(String).
                mHttpManage.getFenceDetails(Id[currentFenceId], mDeleteId[currentFenceId], mCreateTime[currentFenceId], ElectronicFenceActivity.this);
            }

            @Override
            public void fail(String msg) {
                if (mUiLoader != null) {
                    mUiLoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, ElectronicFenceActivity.this);
                }
            }

            @Override
            public void emptyData() {
                if (mUiLoader != null) {
                    mUiLoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA, ElectronicFenceActivity.this);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 from an add or 4 from an edit clears both lists, the counters and the id arrays
        // before reloading, so indices restart at 0 and old entries do not show up twice.
        if (requestCode == ADD_FENCE_RESULT_REQUEST_CODE) {
            if (resultCode == 3) {
                allRegionList.clear();
                listData.clear();
                dataSize = 0;
                currentFenceId = 0;
                mDeleteId = null;
                fenceId = null;
                mCreateTime = null;
                mUiLoader.updateUIStatus(UILoader.UIStatus.LOADING,this);
                if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)){
                    getAllRegionData();
                }
            } else {
                // Any other result, such as a cancelled add, keeps the current list as it is.
                LogUtils.i("HttpLink", "ADD_FENCE RESULT_NO_OK");
            }
        } else if (requestCode == MODIFY_FENCE_RESULT_REQUEST_CODE) {
            if (resultCode == 4) {
                allRegionList.clear();
                listData.clear();
                dataSize = 0;
                currentFenceId = 0;
                mDeleteId = null;
                fenceId = null;
                mCreateTime = null;
                mUiLoader.updateUIStatus(UILoader.UIStatus.LOADING,this);
                if (!TextUtils.isEmpty(mApplication.mUserInfo.terminal)){
                    getAllRegionData();
                }
            } else {
                LogUtils.i("HttpLink", "MODIFY_FENCE RESULT_NO_OK");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: a logged-out user goes to the login guide, and a user without a
        // bound device goes to device binding; in both cases this activity finishes.
        if(!mApplication.userIsLogin()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, GuideLoginActivity.class));
            finish();
        }
        if(!mApplication.mUserInfo.isBind) {
            Toast.makeText(this, "请先绑定设备", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, BindingDeviceActivity.class));
            finish();
        }
    }

    private void initView() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_white_bar)).setText("电子围栏");
        mCreateFenceBtn = (Button) findViewById(R.id.create_fence_btn);
        mContentContainer = findViewById(R.id.content_container);
        // UILoader asks for the success view through getSuccessView, so the RecyclerView and
        // adapter are built inside createSuccessView rather than here.
        mUiLoader = new UILoader(this) {
            @Override
            public View getSuccessView(ViewGroup container) {
                return createSuccessView(container);
            }
        };
        // Clearing the container first leaves the loader as its only child.
        mContentContainer.removeAllViews();
        mContentContainer.addView(mUiLoader);
    }

    public final View createSuccessView(ViewGroup container) {
        View mSuccessView = LayoutInflater.from(this).inflate(R.layout.fence_list_layout, container, false);
        mFenceList = mSuccessView.findViewById(R.id.fence_list);
        // The view that is currently the RecyclerView's first child gets a 10dp top gap; every
        // other item gets 5dp, and all items get 5dp on the bottom, left and right.
        mFenceList.addItemDecoration(new RecyclerView.ItemDecoration() {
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
        mFenceList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FenceListAdapter();
        mAdapter.setOnItemClickListener(new FenceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                Intent intent = new Intent(ElectronicFenceActivity.this, AddFenceActivity.class);
                // The index comes from the adapter and is used on listData, so the adapter must
                // have been given that same list through setData.
                FenceDetail data = listData.get(index);
                intent.putExtra("action", "modify");
                intent.putExtra("id", data.getId());
                intent.putExtra("lat", data.getPoint().getLatitude());
                intent.putExtra("lng", data.getPoint().getLongitude());
                intent.putExtra("fenceName", data.getFenceName());
                intent.putExtra("alarmTyp", data.getAlarmType());
                intent.putExtra("radius", data.getRadius());
                intent.putExtra("address", data.getAddress());
                intent.putExtra("isValid", data.isValid());
                startActivityForResult(intent, MODIFY_FENCE_RESULT_REQUEST_CODE);
            }
        });
        mAdapter.setOnItemLongClickListener(new FenceListAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(int index) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ElectronicFenceActivity.this);
                builder.setTitle("删除提示");
                builder.setMessage("确定要删除该围栏吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is sent with the fence's delete id, not its id; the local row
                        // is removed only after the server reports success.
                        FenceDetail data = listData.get(index);
                        mHttpManage.deleteFence(data.getDeleteId(), new HttpResultListener.HttpDeleteFenceListener() {
                            @Override
                            public void success() {
                                Toast.makeText(ElectronicFenceActivity.this, "删除围栏成功", Toast.LENGTH_SHORT).show();
                                if (mAdapter != null) {
                                    listData.remove(index);
                                    mAdapter.removeData(listData,index);
                                    // Removing the last row switches the loader to the empty
                                    // state.
                                    if (listData.size() ==0) {
                                        mUiLoader.updateUIStatus(UILoader.UIStatus.EMPTY_DATA,ElectronicFenceActivity.this);
                                    }
                                }

                            }

                            @Override
                            public void fail(String msg) {
                                Toast.makeText(ElectronicFenceActivity.this, "删除围栏失败", Toast.LENGTH_SHORT).show();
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
        mFenceList.setAdapter(mAdapter);
        // Toggling validity fetches the fence's details again and sends the whole fence back
        // through addFence with isChecked as the new valid flag; listData itself is not changed
        // here.
        mAdapter.setOnFenceValidListener(new FenceListAdapter.OnFenceValidListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, int index) {
                FenceDetail data = listData.get(index);
                mHttpManage.getFenceDetails(data.getId(), data.getDeleteId(), data.getCreateTime(), new HttpResultListener.HttpgetFenceDetailsListener() {
                    @Override
                    public void success(FenceDetail fenceDetail) {
                        // The fence is rebuilt as one centre point with the stored radius; note
                        // that FencePoints is given longitude first and latitude second.
                        Fence fence = new Fence(new String[]{}, fenceDetail.getRadius(), new FencePoints[]{new FencePoints(fenceDetail.getPoint().getLongitude(), fenceDetail.getPoint().getLatitude())});
                        RuleData[] ruleDatas = new RuleData[]{new RuleData("设备号", "包含", "", new String[]{})};
                        // The type is fixed to "圆形" and the device list holds only the user's
                        // btSn, so the resubmitted fence stays circular and tied to this device.
                        FenceData fenceData = new FenceData(fenceDetail.getAlarmType(), "圆形", fenceDetail.getFenceName(), 3, isChecked, fenceDetail.getId(), fence, ruleDatas, new String[]{mApplication.mUserInfo.btSn});
                        mHttpManage.addFence(fenceData, new HttpResultListener.HttpAddFenceListener() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void fail(String msg) {
                                Toast.makeText(ElectronicFenceActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
            }
        });

        return mSuccessView;
    }

    // Details are loaded one fence at a time; each one is reverse-geocoded before the next is requested.
    @Override
    public void success(FenceDetail fenceDetail) {
        // Incrementing before geocoding lets onRegeocodeSearched use currentFenceId directly as
        // the index of the next fence to request.
        currentFenceId++;
        currentFenceDetail = fenceDetail;
        LatLonPoint latLonPoint = fenceDetail.getPoint();
        // The query uses the fence's stored point with search radius 0, marked as GPS coordinates;
        // the result arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.GPS);
        // With no geocoder the chain cannot go on, so the network error state is shown and no
        // further details are requested.
        if (mGeocoderSearch == null) {
            if (mUiLoader != null) {
                mUiLoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, this);
            }
            return;
        }
        mGeocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the AMap success code; any other code ends the chain, and a success with a null
        // result neither adds the fence nor requests the next one.
        if (rCode == 1000) {
            if (regeocodeResult != null) {
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                currentFenceDetail.setAddress(address);
                // The fence is added only after its address is set, so every entry in
                // allRegionList carries an address.
                allRegionList.add(currentFenceDetail);
                currentFenceDetail = null;
                dataSize += 1;
                // With three ids: the first detail sets currentFenceId to 1, and its geocode gives
                // dataSize 1, which is below 3, so fenceId[1] is requested; after the third,
                // dataSize is 3, which equals the length, so getFenceList runs.
                if (dataSize < fenceId.length) {
                    mHttpManage.getFenceDetails(fenceId[currentFenceId], mDeleteId[currentFenceId], mCreateTime[currentFenceId], this);
                }else if (dataSize == fenceId.length) {
                    getFenceList();
                }
            }
        }else {
            // A failed reverse geocode shows a toast asking the user to turn on location, plus the
            // network error state; details already collected are not displayed.
            if (mUiLoader != null) {
                Toast.makeText(ElectronicFenceActivity.this,"请打开手机定位",Toast.LENGTH_SHORT).show();
                mUiLoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, this);
            }
        }
    }

    @Override
    public void fail(String msg) {
        if (mUiLoader != null) {
            mUiLoader.updateUIStatus(UILoader.UIStatus.NETWORK_ERROR, this);
        }
    }
}
