/*
 * Hosts a map screen with a bottom sheet for searching destinations and starting navigation. Views
 * are found and wired in initView, and the map view follows the fragment's lifecycle. Typing a
 * query and tapping search asks for input tips near the current city. If that fails, a POI search
 * runs instead. Both fill the shared listDate list that InputListAdapter displays. Picking a row
 * starts NaviActivity with the chosen point and saves the place to history. Focusing the empty
 * search box shows that history instead. A static navigation mode and a saved route preference
 * carry the user's choices between screens.
 */
package com.jaltato.lexingcar.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.NaviActivity;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.views.CustomPromissDialog;
import com.jaltato.lexingcar.views.ExpandListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are set in onAttach or initView and then shared by the listeners and callbacks
 * below, so onCreateView must run before any listener fires.
 */
public class NavigationFragment extends Fragment {
    public Context mContext;
    public InputListAdapter adapter;
    public ExpandListView mInputListView;
    public EditText searchInput;
    public TextureMapView mapView;
    public ImageView mArrow;
    public BottomSheetBehavior<NestedScrollView> mBehavior;
    public RadioGroup mGroup;
    public RadioButton mZuiduan;
    public RadioButton mDef;
    public TextView text_piosearch;
    public AMap aMap;
    public UiSettings mUiSettings;
    /**
     * Holds whatever the list is showing: history, input tips or converted POI results. The focus
     * listener replaces the whole list, while other paths clear it in place.
     */
    public ArrayList<Tip> listDate = new ArrayList<>();
    public CustomPromissDialog mCustomPromissDialog;
    public InputMethodManager mManager;
    /**
     * Static, so the mode lives for the whole process and is shared by every instance of this
     * fragment. The button toggles it between 0 (button shows "模拟导航") and 1 (button shows
     * "GPS导航"). Any other value hides the button.
     */
    public static int navi_mode = 1;
    public Button navi_mode_btn;
    public SpHelper mSpHelper;
    public View mRootView;

    /**
     * Captures the context and creates the keyboard manager and preference helper before any view
     * exists, because onResume and the listeners rely on them.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mSpHelper = new SpHelper(context);
    }


    /**
     * The inflated layout is cached, so a later call reuses the same view tree. Even then the
     * views are looked up again, every listener is reattached, and mapView.onCreate is forwarded
     * again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_navigation, container, false); // 使用mRootView缓存布局文件
        }

        navi_mode_btn = mRootView.findViewById(R.id.navi_mode);
        navi_mode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only 0 and 1 are toggled, so a click does nothing for any other value.
                if (navi_mode == 0) {
                    navi_mode = 1;
                    navi_mode_btn.setText("GPS导航");
                } else if (navi_mode == 1) {
                    navi_mode = 0;
                    navi_mode_btn.setText("模拟导航");
                }
            }
        });
        // Brings the label in line with the static mode, which may have changed while this view
        // was away.
        if (navi_mode == 0) {
            navi_mode_btn.setText("模拟导航");
        } else if (navi_mode == 1) {
            navi_mode_btn.setText("GPS导航");

        } else {
            navi_mode_btn.setVisibility(View.GONE);

        }
        initView();
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
        return mRootView;
    }

    /**
     * On Android 10 and later, background location is requested only after fine location is
     * granted. If fine location is missing, nothing is asked here. Request code 2 goes through the
     * hosting activity, so its result arrives there.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //申请后台定位权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2);
                }
            }
        }


    }

    /**
     * The map view must get lifecycle calls forwarded. Then, if AmapUtils reports navigation in
     * progress, NaviActivity reopens with isRoute false. Finally the stored route preference is
     * restored: -1 checks the default option and 1 the shortest one. Any other value leaves the
     * radio group as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();

        if (AmapUtils.getIntence(mContext).IsNavi) {
            Intent intent = new Intent(mContext, NaviActivity.class);
            intent.putExtra("isRoute", false);
            mContext.startActivity(intent);
        }
        int sp_navigation_mode = mSpHelper.getIntParameter("sp_navigation_mode");
        if (sp_navigation_mode == -1) {
            mDef.setChecked(true);
        } else if (sp_navigation_mode == 1) {
            mZuiduan.setChecked(true);
        }
    }

    /**
     * Saves the checked route option as -1 or 1, the same values onResume reads back. If neither
     * option is checked, nothing is written.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
        if (mDef.isChecked()) {
            mSpHelper.setParameter("sp_navigation_mode", -1);
        } else if (mZuiduan.isChecked()) {
            mSpHelper.setParameter("sp_navigation_mode", 1);
        }

    }

    /**
     * Releases the map view's resources and the status-bar settings applied in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
    }

    /**
     * Looks up all views in the cached root, sets up the bottom sheet, search box, search button
     * and result list, then sets up the map. The adapter is created before initNavi and before any
     * focus or click can reach it.
     */
    private void initView() {
        mapView = mRootView.findViewById(R.id.mapview);
        aMap = mapView.getMap();
        mGroup = mRootView.findViewById(R.id.navigation_mode);
        mZuiduan = mRootView.findViewById(R.id.zuiduan);
        mDef = mRootView.findViewById(R.id.def);

        mArrow = mRootView.findViewById(R.id.arrow);
        NestedScrollView sheetView = mRootView.findViewById(R.id.bottom_sheet_view);
        //创建行为实例
        mBehavior = BottomSheetBehavior.from(sheetView);
        // Starting collapsed matters, because the focus listener only loads history and expands
        // when the sheet is collapsed.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        searchInput = mRootView.findViewById(R.id.search_input);
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus while collapsed requests location permission, shows all saved
                // history, and expands the sheet. If the sheet is already open, the current
                // results stay.
                if (b) {
                    if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        initPermission();
                        // Replaces listDate with a new list. The adapter reads the field on every
                        // call, so notifyDataSetChanged then shows the history.
                        listDate = DBManager.getIntence(mContext).queryAllMsgNavi(null, true);
                        adapter.notifyDataSetChanged();
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    // Losing focus, including the clearFocus calls when dragging or picking a row,
                    // hides the keyboard.
                    if (mManager != null)
                        mManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });
        text_piosearch = mRootView.findViewById(R.id.text_piosearch);
        text_piosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchInput != null) {
                    // Blank or whitespace-only input is ignored. The city code comes from the last
                    // known location. If there is none, a null city is passed and the search is
                    // not limited to a city.
                    String newText = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(newText)) {
                        //在当前的定位城市搜索
                        String currentCityName = null;
                        if (null != (AmapUtils.getIntence(mContext.getApplicationContext()).getAMapLocation())) {
                            currentCityName = AmapUtils.getIntence(mContext.getApplicationContext()).getAMapLocation().getCityCode();
                        }
                        // Old rows are cleared before the request, so the asynchronous tips
                        // callback appends to an empty list.
                        listDate.clear();
                        adapter.notifyDataSetChanged();
                        AmapUtils.getIntence(mContext.getApplicationContext()).getInputtips(newText, currentCityName, mInputtipsListener);
                    }
                }
            }
        });
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging clears focus, which through the focus listener also hides the keyboard.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {    //过渡状态
                    searchInput.clearFocus();
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {    //下拉展开
                    mArrow.setImageResource(R.mipmap.ic_arrow_below);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {    //折叠状态
                    mArrow.setImageResource(R.mipmap.ic_arrow_up);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mInputListView = mRootView.findViewById(R.id.input_list);
        mInputListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tip must be read before listDate is cleared, because clearing removes the
                // row the position refers to.
                final Tip tip = listDate.get(position);
                listDate.clear();
                adapter.notifyDataSetChanged();
                searchInput.setText("");
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                searchInput.clearFocus();
                Bundle bundle = new Bundle();
                // The whole Tip travels inside a Bundle under "bund", while its coordinates are
                // also sent as the "lat" and "longt" doubles.
                bundle.putParcelable("tip", tip);
                Intent intent = new Intent(mContext, NaviActivity.class);
                intent.putExtra("lat", tip.getPoint().getLatitude());
                intent.putExtra("longt", tip.getPoint().getLongitude());
                intent.putExtra("bund", bundle);
                PendingIntent pendingIntent;
                // Both branches mark the PendingIntent immutable, which Android 12 and later
                // requires. Request code 0 means each pick reuses one PendingIntent slot. Newer
                // versions update its extras, and older ones cancel and recreate it, so the latest
                // tip's extras are always sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                }

                try {
                    //启动intent
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
                // Only tips with a non-empty address are saved to history. POI-derived tips carry
                // the snippet as their address, so they can be saved too.
                if (!TextUtils.isEmpty(tip.getAddress())) {
                    DBManager.getIntence(mContext).addNaviMsg(tip);
                }
            }
        });
        adapter = new InputListAdapter();
        mInputListView.setAdapter(adapter);
        initNavi();
    }

    /**
     * Code 1000 means success. Only tips with both a POI id and a point are kept, because row
     * clicks later read the point. Any other code repeats the search as a POI search with the
     * box's current text. In both paths the UI work is posted to the UI thread, and nothing
     * happens if the fragment has no activity.
     */
    public Inputtips.InputtipsListener mInputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> tipList, int code) {
            LogUtils.d("navi", "onGetInputtips code = " + code);
            if (code == 1000) {
                for (Tip tip : tipList) {
                    if (tip.getPoiID() != null && null != tip.getPoint()) {
                        listDate.add(tip);
                    } else {
                        LogUtils.i("navi", "tip is null");
                    }
                }
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                //输入提示失败时改用POI搜索
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchInput != null) {
                            String newText = searchInput.getText().toString().trim();
                            if (!TextUtils.isEmpty(newText)) {
                                //在当前的定位城市搜索
                                String currentCityName = null;
                                if (null != (AmapUtils.getIntence(mContext.getApplicationContext()).getAMapLocation())) {
                                    currentCityName = AmapUtils.getIntence(mContext.getApplicationContext()).getAMapLocation().getCityCode();
                                }
                                listDate.clear();
                                adapter.notifyDataSetChanged();
                                AmapUtils.getIntence(mContext.getApplicationContext()).getPOI(newText, null, currentCityName, mOnPoiSearchListener);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Turns on a custom map style loaded from fixed files on external storage. It takes effect
     * only if those files exist.
     */
    public final void initMapStyle() {
        CustomMapStyleOptions options = new CustomMapStyleOptions()
                .setEnable(true)
                .setStyleId("您的styleid")
                .setStyleDataPath("/mnt/sdcard/amap/style.data")
                .setStyleExtraPath("/mnt/sdcard/amap/style_extra.data")
                .setStyleTexturePath("/mnt/sdcard/amap/textures.zip");
        aMap.setCustomMapStyle(options);
    }

    /**
     * Converts each POI on the returned page into a Tip using its location, title as name, and
     * snippet as address. These tips have no POI id, unlike input tips. Code 1000 with no query
     * gives "没有搜索结果", and any other code gives "搜索失败".
     */
    public PoiSearch.OnPoiSearchListener mOnPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int rCode) {
            if (rCode == 1000) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    List<PoiItem> mCurrentPage = poiResult.getPois(); // 取得当前页的数据
                    for (PoiItem poiItem : mCurrentPage) {
                        Tip mTip = new Tip();
                        mTip.setPostion(poiItem.getLatLonPoint());
                        mTip.setName(poiItem.getTitle());
                        mTip.setAddress(poiItem.getSnippet());
                        listDate.add(mTip);
                        LogUtils.i("navi", "getTitle = " + poiItem.getTitle() + ",getSnippet = " + poiItem.getSnippet() + ",getIndoorData = " + poiItem.getIndoorData() + ",getPoiExtension = " + poiItem.getPoiExtension() + ",getTypeDes = " + poiItem.getTypeDes());
                    }
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    Toast.makeText(mContext, "没有搜索结果", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "搜索失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };


    /**
     * Only logs geocoding results.
     */
    public GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            LogUtils.i("navi", "---onRegeocodeSearched----regeocodeResult = " + regeocodeResult.toString() + ",code = " + i);
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            LogUtils.i("navi", "---onGeocodeSearched----geocodeResult = " + geocodeResult.toString() + ",code = " + i);
        }
    };

    /**
     * Reads listDate directly, so any change to that field or its contents shows after
     * notifyDataSetChanged. The item id is just the position.
     */
    public class InputListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listDate.size();
        }

        @Override
        public Object getItem(int i) {
            return listDate.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycled rows carry their ViewHolder as a tag, so the two text views are looked up once
         * per inflated row, not on every bind.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_input, viewGroup, false);
                holder.input_name = view.findViewById(R.id.input_name);
                holder.input_adress = view.findViewById(R.id.input_adress);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.input_name.setText(listDate.get(i).getName());
            holder.input_adress.setText(listDate.get(i).getAddress());
            return view;
        }

        public class ViewHolder {
            public TextView input_name;
            public TextView input_adress;
        }
    }


    /**
     * Zooms to level 17, then turns on the location marker and hides the on-map controls.
     */
    private void initNavi() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));// 设置缩放比例
        shouLocationEnabled(true);
        initUiSettings();
    }

    /**
     * LOCATION_TYPE_LOCATE locates once and centres the view there, so the 5000 ms interval has no
     * effect in this setup. The built-in locate button stays available for re-centering.
     */
    private void shouLocationEnabled(boolean is) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(is); // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    /**
     * Hides zoom buttons, compass and scale bar, leaving the map uncluttered under the bottom
     * sheet.
     */
    private void initUiSettings() {
        mUiSettings = aMap.getUiSettings();
        // 控制缩放按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);
        // 控制指南针图标是否显示
        mUiSettings.setCompassEnabled(false);
        //控制地图上比例尺视图是否显示
        mUiSettings.setScaleControlsEnabled(false);


    }


}
