package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.RecyclerSpacesItemDecoration;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.views.CustomImageView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    public Context mContext;


    public PhoneApplication mApplication;

    public View mRootView = null;

    public ArrayList<GradViewInfo> gridView_datas;

    public MenuRecyclerViewAdapter mMenuRecyclerViewAdapter;


    public BleCTools mBleCTools;

    //-----mapview
    public TextureMapView mapView;
    public TextView mTvAddress;
    public RecyclerView recyclerView_carinfo;
    public LinearLayout dotContainer;
    public ImageView[] dots;

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 1000 is the only code treated as success here; results with any other code are ignored
        // and the address view keeps its text.
        if (i == 1000) {
            //解析result获取区县地址要做非空判断
            String address = "";
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // A trailing space is added to the formatted address. The shared query_addressName
                // is updated only when an address exists.
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress() + " ";

                mApplication.query_addressName = address;
            }
            // The view is cleared to an empty string on success even when no address came back.
            if (mTvAddress != null) {
                mTvAddress.setText(address);
            }
        }
    }

    public static class GradViewInfo {
        public String titile;
        public int info_id;
        public int imag_id;
        public int imag_swtch;//0,1
        public String msg;
        public int imag_id_icon;
        public int is_supputed = 1;


        public GradViewInfoLisenner mGradViewInfoLisenner = null;
        public int mSwitchBtn = -1;
        public int setMySelected = -1;

        // is_supputed == 2 keeps the default value
        public GradViewInfo(String title, int info_id, int imag_id, int imag_id_icon, String msg, int imag_swtch, int is_supputed) {
            this.titile = title;
            this.info_id = info_id;
            this.imag_id = imag_id;
            this.imag_id_icon = imag_id_icon;
            this.msg = msg;
            this.imag_swtch = imag_swtch;


            // The value 2 means no override, so the field keeps its default of 1. Any other value,
            // including 0 for disabled, replaces it.
            if (is_supputed != 2) {
                this.is_supputed = is_supputed;
            }

        }

        public void setLisenner(GradViewInfoLisenner l) {
            mGradViewInfoLisenner = l;
        }

        public interface GradViewInfoLisenner {
            public void onclikLisenner(int mCaroDetailsDATA);
        }

    }


    public class GradViewAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<GradViewInfo> datas;


        public GradViewAdapter(Context context, ArrayList<GradViewInfo> datas) {
            this.context = context;
            this.datas = datas;

        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_car_gridview, null);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.imageView);
                holder.imageView_icon = convertView.findViewById(R.id.imageView_icon);
                holder.text_title = convertView.findViewById(R.id.text_title);
                holder.text_msg = convertView.findViewById(R.id.text_msg);
                //提示语
                holder.text_hini = convertView.findViewById(R.id.txt_hini);
                convertView.setTag(holder);
            } else {
                holder = (CarConditionFragment_new.GradViewAdapter.ViewHolder) convertView.getTag();
            }
            GradViewInfo info = datas.get(position);


            int icon_id = info.imag_id;
            int icon_id_icon = info.imag_id_icon;

            // A zero icon leaves the recycled view's previous image in place. The title and
            // message below behave the same way when they are null.
            if (icon_id_icon != 0) {
                holder.imageView_icon.setImageResource(icon_id_icon);
            }


            // A value of 0 disables the cell and leaves its background unchanged. Since views are
            // recycled, a disabled cell can keep the background set for an earlier item.
            if (info.is_supputed == 0) {
                convertView.setEnabled(false);
            } else {
                convertView.setEnabled(true);
                if (info.imag_swtch == 1) {
                    convertView.setBackground(getResources().getDrawable(R.drawable.shape_grid_item_bg_p));
                } else {
                    convertView.setBackground(getResources().getDrawable(R.drawable.selector_grid_item_bg));
                }
            }

            String title = info.titile;
            if (title != null) {
                holder.text_title.setText(title);
            }

            String msg = info.msg;
            if (msg != null) {
                holder.text_msg.setText(msg);
            }

            // The hint is shown only for the item whose info_id is 1. It reads gridView_datas, not
            // this adapter's datas, so both lists must line up by position.
            if (gridView_datas.get(position).info_id == 1 && mApplication.yb_card_carbtConnectState == 1) {
                holder.text_hini.setVisibility(View.VISIBLE);
                if (mBleCTools.distance_auto_switch == 1 && mApplication.yb_card_oneKeyState == 0 && mApplication.getYiBiaoDeviceMsg((10), (0)) == 1) {//自动
                    holder.text_hini.setText("\u611f\u5e94\u63a7\u8f66\u672a\u6253\u5f00");//
                } else if (mApplication.getSpHelper().getIntParameter("sp_location_carbt_bind", 0) == 1 && (mBleCTools.distance_auto_switch == 0 || (mApplication.yb_card_oneKeyState == 1) || (mApplication.isSupportOneKey() && mApplication.getYiBiaoDeviceMsg((10), (0)) == 0))) {//手动打开状态
                    holder.text_hini.setText("\u611f\u5e94\u84dd\u7259\u672a\u8fde\u63a5");//
                } else {
                    holder.text_hini.setText("\u611f\u5e94\u63a7\u8f66\u672a\u8bbe\u7f6e");//
                }

            } else if (gridView_datas.get(position).info_id == 1 && mApplication.yb_card_carbtConnectState == 0) {
                // This is the same condition as the first branch above. With the connection state
                // at 0, only that case shows a hint, and every other case hides it.
                if (mBleCTools.distance_auto_switch == 1 && mApplication.yb_card_oneKeyState == 0 && mApplication.getYiBiaoDeviceMsg((10), (0)) == 1) {//自动
                    holder.text_hini.setVisibility(View.VISIBLE);
                    holder.text_hini.setText("\u611f\u5e94\u63a7\u8f66\u672a\u6253\u5f00");//
                } else {
                    // INVISIBLE rather than GONE, so the hint keeps its space and grid cells stay
                    // the same height.
                    holder.text_hini.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.text_hini.setVisibility(View.INVISIBLE);

            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
            public ImageView imageView_icon;
            public TextView text_title;
            public TextView text_msg;
            public TextView text_hini;
        }
    }


    private void initNavi() {
        if (null == mapView) {
            return;
        }
        initUiSettings();
        // Zoom 18 matches the level that showMark applies after placing the marker.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
    }


    //--------------------------定位操作
    private void showMark(Double latitude, Double longitude) {//latitude  longitude
        if (mapView == null) {
            return;
        }
        // Any failure while building the marker, including unboxing a null coordinate, is logged
        // and skipped, and the camera is not moved.
        try {
            // Clearing first keeps exactly one car marker on the map when this is called
            // repeatedly.
            mapView.getMap().clear();


            LatLng sourceLatlng = new LatLng(latitude, longitude);
            //构建Marker图标
            MarkerOptions markerOptions = new MarkerOptions();
            //设置启动点位置
            markerOptions.position(sourceLatlng);
            //设置是否可拖拽
            markerOptions.draggable(false);
            //设置Marker图标
            int resource_id = R.mipmap.mark_car;
            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            resource_id)));
            markerOptions.setFlat(true);
            mapView.getMap().addMarker(markerOptions);

            LatLng mapStatusUpdate = new LatLng(latitude, longitude);
            // The camera is centered first and zoomed second, so the view ends at zoom 18 on the
            // car.
            mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(mapStatusUpdate));
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        } catch (Exception e) {
            LogUtils.e("CarConditionFragment_new", "----showMark-erorr--" + e.getMessage());
        }

    }




    private void initUiSettings() {
        if (null == mapView) {
            return;
        }

        UiSettings uiSettings = mapView.getMap().getUiSettings();
        //隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //隐藏指南针
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        //隐藏logo
        uiSettings.setLogoBottomMargin(-50);
    }


    private void show_swich_progress_dialog(int what, Activity mActivity, String param) {
    }


    /**
     * Needs mRootView, gridView_datas and mContext to be set before it runs. Only the first call
     * creates the adapter and adds the 30-spacing decoration; later calls reuse the adapter, so
     * the decoration is not added twice.
     */
    public final void initRecyclerViewData() {
        dotContainer = mRootView.findViewById(R.id.dotContainer);
        recyclerView_carinfo = mRootView.findViewById(R.id.recyclerView_carinfo);
        recyclerView_carinfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (mMenuRecyclerViewAdapter == null) {
            mMenuRecyclerViewAdapter = new MenuRecyclerViewAdapter(mContext, gridView_datas);
            recyclerView_carinfo.setAdapter(mMenuRecyclerViewAdapter);
            recyclerView_carinfo.addItemDecoration(new RecyclerSpacesItemDecoration(30));
        } else {
            mMenuRecyclerViewAdapter.setData_list(gridView_datas);
            recyclerView_carinfo.setAdapter(mMenuRecyclerViewAdapter);
        }
        // One dot per full group of four items, because the count is size / 4 rounded down: 8
        // items give 2 dots, 10 items also give 2, and 3 items give none.
        initDots(gridView_datas.size() / 4);
        // The listener is registered after the adapter has been set, so updateDots only takes
        // effect on binds that happen after this line.
        mMenuRecyclerViewAdapter.rigestListener(new MenuRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemClick_carInfo(position);
            }

            @Override
            public void onBindViewHolder(int position) {
                updateDots(position);
            }
        });
    }


    public static class MenuRecyclerViewAdapter extends RecyclerView.Adapter<MenuRecyclerViewAdapter.ViewHolder> {

        public Context mMyContext;
        public ArrayList<GradViewInfo> data_list;

        //单击事件回调
        public OnItemClickListener listener;

        public void rigestListener(OnItemClickListener mOnItemClickListener) {
            listener = mOnItemClickListener;
        }

        public MenuRecyclerViewAdapter(Context mContext, ArrayList<GradViewInfo> data) {
            this.mMyContext = mContext;
            this.data_list = data;
        }

        public void setData_list(ArrayList<GradViewInfo> data) {
            this.data_list = data;
        }

        @Override
        public MenuRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_viewpager_caritem, parent, false);
            return new MenuRecyclerViewAdapter.ViewHolder(layout_item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GradViewInfo gradViewInfo = data_list.get(position);
            if (gradViewInfo.imag_id != 0) {
                // The image is set again only when the resource changes, which avoids redundant
                // reloads while scrolling.
                if (holder.mCustomImageView.getImgResource() != gradViewInfo.imag_id) {
                    holder.mCustomImageView.setImgResource(gradViewInfo.imag_id);
                }
            }
            if (gradViewInfo.titile != null) {
                holder.mCustomImageView.setTitlieTextView(gradViewInfo.titile);
            }

            // Any value other than 1, including the default -1, shows switch state 0.
            if (gradViewInfo.mSwitchBtn == 0) {
                holder.mCustomImageView.SwitchBtn(0);
            } else if (gradViewInfo.mSwitchBtn == 1) {
                holder.mCustomImageView.SwitchBtn(1);
            } else {
                holder.mCustomImageView.SwitchBtn(0);//默认
            }
            // At -1 the view is deselected and given a null title, while at 0 it keeps the item's
            // title.
            if (gradViewInfo.setMySelected == 0) {
                holder.mCustomImageView.setMySelected(false, gradViewInfo.titile);
            } else if (gradViewInfo.setMySelected == 1) {
                holder.mCustomImageView.setMySelected(true, gradViewInfo.titile);//设置选中
            } else {
                holder.mCustomImageView.setMySelected(false, null);
            }
            if (null != listener) {
                listener.onBindViewHolder(position);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // The position is read at click time, because the bound position can go
                        // stale after items move. NO_POSITION means the holder is being removed,
                        // so the click is dropped.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            listener.onItemClick(adapterPosition);
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Throws if data_list is null, unlike getCount in GradViewAdapter, which returns 0.
            return data_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView name;
            public CustomImageView mCustomImageView;

            public ViewHolder(View view) {
                super(view);
                mCustomImageView = view.findViewById(R.id.mCustomImageView);
            }
        }

        public interface OnItemClickListener {

            /**
             * 单击事件
             *
             * @param position
             */
            void onItemClick(int position);

            void onBindViewHolder(int position);

        }

    }


    /**
     * Runs on every bind through the adapter callback, so it follows the item most recently bound,
     * not necessarily the one centered on screen. It needs initDots to have filled dots first.
     */
    public final void updateDots(int selectedPage){
        // Turns an item position into its group of four, so positions 4 to 7 select dot 1. With 10
        // items and 2 dots, positions 8 and 9 map to index 2, which matches no dot, so all dots
        // end up unselected.
        selectedPage = selectedPage/4;
        for (int i = 0; i < dots.length; i++) {
            // 这里的状态选择器会根据 isSelected 自动切换小圆点的样式（图片）
            dots[i].setSelected(i == selectedPage);
        }
    }

    /* Dynamically create an array of small dots */
    public final void initDots(int count) {
        dots = new ImageView[count];
        dotContainer.removeAllViews();

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageResource(R.drawable.selector_dot);

            // 初始状态：第一页选中
            if (i == 0) {
                dots[i].setSelected(true);
            }

            // 添加边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            dotContainer.addView(dots[i], params);
        }
    }
}
