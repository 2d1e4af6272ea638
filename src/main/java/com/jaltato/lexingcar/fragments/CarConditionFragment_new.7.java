package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.TimeUtil;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    public TextView mTvAddress;

    public TextView mPositioningTime;
    public TextView mBattery;
    public TextView mMileage;
    public TextView mCarMotion;
    public TextView mBleConnect;
    public TextView mGPSConnet;
    public TextView m4GConnet;

    public ImageView battery_img;

    public CustomImageView carImg_power_on_off;
    public CustomImageView carImg_find;
    public CustomImageView carImg_lockSwitch;

    public ArrayList<GradViewInfo> gridView_datas;

    public SlideCarViewDragHelper mSlideCarViewDragHelper;

    public Context mContext;
    public GeocodeSearch mGeocoderSearch;

    //app config 表示APP配置按鈕等
    public int app_config = 6;

    public PhoneApplication mApplication;
    public AmapUtils mAmapUtils;

    public BleCTools mBleCTools;


    public boolean acc = false;

    public  TextureMapView mapView;
    public SwipeRefreshLayout mRefresh;


    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("CarConditionFragment_new", "-----onPause---- ");
        if (mapView != null)
            mapView.onPause();

        // Unlike mapView, mRefresh is used here without a null check.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }

        //onpaush时候菊花提示框禁止
        show_swich_progress_dialog(0, getActivity(), null);
        // The listener is removed using the activity class name as its key. That key must match
        // the one used when it was registered.
        mBleCTools.unregistBleLissenner(mBleLisernner, getActivity().getLocalClassName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("CarConditionFragment_new", "-----onDestroy---- ");
        // ImmersionBar is looked up for this fragment and then destroyed along with it.
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
        if (mapView != null)
            mapView.onDestroy();


        // Clearing the flag and every queued handler message (the null token removes all of them)
        // stops pending updates from touching views after destroy.
        isUI_updata = false;
        mHandler.removeCallbacksAndMessages(null);


    }


    public LatLonPoint lonPoint;

    public final void updateInfo(GPSData clGpsData, int from) {

        // With no GPS data, only the battery text and icon are refreshed, and only while BLE is
        // connected. Nothing else on screen changes.
        if (clGpsData == null) {



            if (mBleCTools.isBleConnect()) {
                //service first invoke it
                mBattery.setText(mBleCTools.cur_beterry_votage+"v");
                try {
                    int votageNumber = mApplication.getVotageNumber(mBleCTools.cur_beterry_votage);
                    // The level from getVotageNumber maps to icons ele_0..ele_5. Values of 0 or
                    // below show ele_0, and anything above 4 shows ele_5.
                    if (votageNumber <= 0) {
                        battery_img.setImageResource(R.mipmap.ele_0);
                    } else if (votageNumber <= 1) {
                        battery_img.setImageResource(R.mipmap.ele_1);
                    } else if (votageNumber <= 2) {
                        battery_img.setImageResource(R.mipmap.ele_2);
                    } else if (votageNumber <= 3) {
                        battery_img.setImageResource(R.mipmap.ele_3);
                    } else if (votageNumber <= 4) {
                        battery_img.setImageResource(R.mipmap.ele_4);
                    } else {
                        battery_img.setImageResource(R.mipmap.ele_5);
                    }


                } catch (Exception e) {

                }
            }

            return;
        }

        // For version type 1, the Cat1 layout is refreshed and any progress dialog is dismissed
        // before the fields are filled.
        if (mApplication.GetVersionNewstype() == 1) {
            updateCat1UI();
            show_swich_progress_dialog(0, getActivity(), null);
        }



        // The default of 100 means an unparseable battery string still counts as "high", so the
        // server text is shown. A parsed value under 10 (for example "3.2") is replaced by the
        // voltage last read over BLE.
        float bq = 100f;
        try {
            bq = Float.valueOf(clGpsData.getBattery());

        } catch (Exception e) {

        }

        if (bq >= 10) {
            mBattery.setText(clGpsData.getBattery() + "v");
        } else {

            mBattery.setText(mBleCTools.cur_beterry_votage + "v");
        }

        // If the battery string does not parse, the exception is swallowed here and the battery
        // icon keeps its previous image.
        try {
            int votageNumber = mApplication.getVotageNumber(Float.valueOf(clGpsData.getBattery()));
            if (votageNumber <= 0) {
                battery_img.setImageResource(R.mipmap.ele_0);
            } else if (votageNumber <= 1) {
                battery_img.setImageResource(R.mipmap.ele_1);
            } else if (votageNumber <= 2) {
                battery_img.setImageResource(R.mipmap.ele_2);
            } else if (votageNumber <= 3) {
                battery_img.setImageResource(R.mipmap.ele_3);
            } else if (votageNumber <= 4) {
                battery_img.setImageResource(R.mipmap.ele_4);
            } else {
                battery_img.setImageResource(R.mipmap.ele_5);
            }


        } catch (Exception e) {

        }
        //里程数
        this.mApplication.mUserInfo.mileage=clGpsData.getMileage();
        mMileage.setText(clGpsData.getMileage());

        String gpsTime = clGpsData.getLocateTime();
        // The raw locate time is kept for updateView, which uses it to pick the GPS icon.
        myLocateTime = gpsTime;
        if (!TextUtils.isEmpty(gpsTime)) {
            /********
             * 占位的定位时间按无定位显示
             */

            if(gpsTime.equals("2023-08-26 00:00:00")){
                mPositioningTime.setText(" ");
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);

            }else{
                mPositioningTime.setText(gpsTime);

                //gps 状态
                if (System.currentTimeMillis() - TimeUtil.date2TimeStamp(gpsTime) > 1000 * 60 * 10 && System.currentTimeMillis() - TimeUtil.date2TimeStamp(gpsTime) < 1000 * 60 * -10) {
                    mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);
                } else {
                    if (mApplication.mUserInfo.CarState == 1 && mApplication.mUserInfo.CarState == 4) {
                        mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                    }
                }
            }
        }else {
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);
            mPositioningTime.setText(" ");
        }

           /*****************************车辆位置的更新**********************************/
        Double lat = clGpsData.getLat();
        Double lon = clGpsData.getLon();

        LatLng desLatLng = new LatLng(lat, lon);

        LatLng mMapLocationLatLng = mAmapUtils.coordinateConverter(desLatLng);
        Double mMapLatitude = mMapLocationLatLng.latitude;
        Double mMapLontitude = mMapLocationLatLng.longitude;

        // lonPoint keeps the converted map coordinates for later use. It is overwritten on every
        // non-null update.
        lonPoint = new LatLonPoint(mMapLatitude, mMapLontitude);

        showMark(lonPoint.getLatitude(), lonPoint.getLongitude());
        //逆解析地址
        LatLonPoint lonPoint = new LatLonPoint(lat, lon);
        // The reverse-geocode query uses the raw lat/lon with GeocodeSearch.GPS, so the service
        // converts them itself. The marker above uses the already converted coordinates. The
        // radius argument is 0.
        RegeocodeQuery query = new RegeocodeQuery(lonPoint, 0, GeocodeSearch.GPS);
        try {


            // The search object is created once and reuses this fragment as its listener. The
            // results arrive asynchronously through the OnGeocodeSearchListener callbacks.
            if (mGeocoderSearch == null) {
                mGeocoderSearch = new GeocodeSearch(mContext);
                mGeocoderSearch.setOnGeocodeSearchListener(this);
            }

            // A cached address is reused only if it is longer than 4 characters, from is 1, and
            // the cached lat/lon equal the new ones exactly. On a coordinate change the cache is
            // cleared and refilled before the async query runs. With a valid cache and from other
            // than 1, no query is sent and the address text is left as it is.
            if(!TextUtils.isEmpty( this.mApplication.query_addressName)&&this.mApplication.query_addressName.length()>4) {
                if (from == 1) {
                    if (this.mApplication.query_gpsData_Lat ==clGpsData.getLat()&& this.mApplication.query_gpsData_Lont == clGpsData.getLon()) {
                        mTvAddress.setText(this.mApplication.query_addressName);
                    } else {
                        this.mApplication.query_addressName = null;
                        this.mApplication.query_gpsData_Lat = clGpsData.getLat();
                        this.mApplication.query_gpsData_Lont = clGpsData.getLon();
                        mGeocoderSearch.getFromLocationAsyn(query);
                    }
                }
            }else {
                // With no usable cached address, a query is always issued, whatever from is.
                mGeocoderSearch.getFromLocationAsyn(query);
            }


        } catch (Exception e) {
            LogUtils.e("CarConditionFragment_new", "---erorr---" + e.getMessage());
        }
        /***************************在线离线逻辑**********************************/
        boolean isOnline = clGpsData.isOnline();
        // The online text is stored on the shared user info in addition to driving this screen.
        mApplication.mUserInfo.onLineMsg=  isOnline ? "在线" : "离线";//车辆在线logic

        if (isOnline) {
            /***************************车辆运动**********************************/
            mCarMotion.setText((clGpsData.getSpeed() > 5 ? "车辆运动中" : "车辆静止中"));
            /***************************4g连接**********************************/
            m4GConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.net4g_p), null, null, null);
            /***************************电门**********************************/

            acc = clGpsData.isAcc();//保存acc 状态
            boolean isDefend = clGpsData.isDoorLock();
            //根据服务器车辆状态赋值界面状态
            if (acc) {
                // Server ACC/lock state only drives the buttons while IsAuthentication is not 1.
                if (mBleCTools.IsAuthentication != 1) {
                    updateView(1);
                }

            } else {
                if (mBleCTools.IsAuthentication != 1) {
                    // With ACC off, the door-lock flag chooses between state 2 (armed) and state 3
                    // (disarmed).
                    if (isDefend) updateView(2);
                    else updateView(3);

                }
            }

        } else {
            /***************************车辆运动**********************************/
            mCarMotion.setText("离线");
            /***************************4g连接**********************************/
            m4GConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.net4g_n), null, null, null);
            /***************************gps**********************************/
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);


        }

    }


    public boolean isUI_updata = false;

    public final void updateListState() {
        for (int i = 0; i < gridView_datas.size(); i++) {
            if (gridView_datas.get(i).info_id == 3) {
                // Item 3 is supported only when bit 0 of app_config is set. With the default 6, 6
                // & 1 = 0, so it is marked unsupported.
                if ((app_config & 1) == 1) {
                    gridView_datas.get(i).is_supputed = 1;

                } else {
                    gridView_datas.get(i).is_supputed = 0;
                }
            } else if (gridView_datas.get(i).info_id == 2) {
                // Item 2 depends on version character 9 being greater than 0. Its switch image is
                // the inverse of BT_voice_loack_switch: 0 gives 1, and anything else gives 0.
                if (mApplication.GetVersionChar(9) > 0) {

                    if (mBleCTools.BT_voice_loack_switch == 0) {
                        gridView_datas.get(i).imag_swtch = 1;
                    } else {
                        gridView_datas.get(i).imag_swtch = 0;
                    }
                    gridView_datas.get(i).is_supputed = 1;

                } else {
                    gridView_datas.get(i).is_supputed = 0;
                }
            }
        }
    }

    public String myLocateTime = null;

    /**
     * 更改点火和锁车的UI
     * -1.未知状态 1.已启动 2.已熄火已设防 3.已熄火已解防 4.已启动已设防
     *
     * @param type
     */
    final void updateView(int type) {

        // The requested state is stored first. In navigation-only mode it is then forced to -1,
        // but the branches below still render the original type.
        mApplication.mUserInfo.CarState = type;


        if (mBleCTools.isBleConnect()) {
            mBleConnect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bt), null, null, null);
        } else {
            mBleConnect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bt_n), null, null, null);
        }
        // For test users, the BLE label text is replaced no matter what the connection state is.
        if (PhoneApplication.IsTestUser
        ) {
            mBleConnect.setText("测试账号");
        }


        updateListState();
        /**
         *************************      GPS隐藏逻辑            ********************** */
        if (mApplication.IsOnelyNavi()) {
            mApplication.mUserInfo.CarState = -1;
        } else {
            // The buttons are re-enabled only outside navigation-only mode. State -1 below enables
            // them again in any case.
            carImg_power_on_off.setEnabled(true);
            carImg_find.setEnabled(true);
            carImg_lockSwitch.setEnabled(true);

        }


        // State -1 resets all three buttons to switch state 0 and shows the car as off and
        // disarmed.
        if (type == -1) {

            carImg_power_on_off.SwitchBtn(0);
            carImg_find.SwitchBtn(0);
            carImg_lockSwitch.SwitchBtn(0);

            mSlideCarViewDragHelper.setCarState(-1);
            carImg_power_on_off.setEnabled(true);
            carImg_find.setEnabled(true);
            carImg_lockSwitch.setEnabled(true);

            carImg_power_on_off.setMySelected(false, "已熄火");
            carImg_lockSwitch.setMySelected(false, "已解防");
            updata_gridView_datasSwitch(13, 0, 0, "已解防");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot_n), null, null, null);
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);


        } else if (type == 1) {

            carImg_power_on_off.setMySelected(true, "已启动");
            carImg_lockSwitch.setMySelected(false, "已解防");
            // The second argument -1 is passed in every state except -1, which passes 0.
            updata_gridView_datasSwitch(13, -1, 0, "已解防");
            mSlideCarViewDragHelper.setCarState(0);
            mCarMotion.setText("车辆运动中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot2), null, null, null);
            if (!TextUtils.isEmpty(myLocateTime)) {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                if (System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) <= 1000 * 60 * 10 || System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) >= 1000 * 60 * -10) {
                    mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                }
            } else {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
            }
        } else if (type == 2) {
            carImg_power_on_off.setMySelected(false, "已熄火");
            mSlideCarViewDragHelper.setCarState(2);
            carImg_lockSwitch.setMySelected(true, "已设防");
            updata_gridView_datasSwitch(13, -1, 1, "已设防");
            mCarMotion.setText("车辆静止中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot_n), null, null, null);
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);
        } else if (type == 3) {
            carImg_power_on_off.setMySelected(false, "已熄火");
            mSlideCarViewDragHelper.setCarState(2);//车辆静止中
            carImg_lockSwitch.setMySelected(false, "已解防");
            updata_gridView_datasSwitch(13, -1, 0, "已解防");

            mCarMotion.setText("车辆静止中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot_n), null, null, null);
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);


        } else if (type == 4) {

            carImg_power_on_off.setMySelected(true, "已启动");
            carImg_lockSwitch.setMySelected(false, "已设防");
            updata_gridView_datasSwitch(13, -1, 1, "已设防");
            mSlideCarViewDragHelper.setCarState(0);


            mCarMotion.setText("车辆运动中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot2), null, null, null);


            if (!TextUtils.isEmpty(myLocateTime)) {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                if (System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) <= 1000 * 60 * 10 || System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) >= 1000 * 60 * -10) {
                    mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                }
            } else {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
            }

        }


    }




    /**
     * The lock button is first put into switch state 1 while the command is pending. Over BLE,
     * lock is sent as event 2.
     */
    public void BtnLock() {
        carImg_lockSwitch.SwitchBtn(1);


        updata_gridView_datasSwitch(13, 1, -1, null);
        if (mBleCTools.isBleConnect()) {
            mBleCTools.senBleEnvent(2);
        } else {
            // Without BLE, only version type 1 may go on to the remote path. Other types reset the
            // UI with updateView(-1) and show a toast.
            if(mApplication.GetVersionNewstype()!=1){
                updateView(-1);
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }

            // Bound sub-users (binduserType 1) have their buttons reset to 0 and are refused
            // remote operation.
            if(mApplication.mUserInfo.binduserType==1){
                carImg_power_on_off.SwitchBtn(0);
                carImg_lockSwitch.SwitchBtn(0);
                updata_gridView_datasSwitch(13, 0, -1, null);
                Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
                return;
            }


            // Dialog 4 is used for a remote lock and dialog 3 for a remote unlock.
            showMyDialog(4);


        }
    }

    public void BtnUnLock() {

        // This mirrors BtnLock, but sends BLE event 3 for unlock.
        carImg_lockSwitch.SwitchBtn(1);

        updata_gridView_datasSwitch(13, 1, -1, null);
        if (mBleCTools.isBleConnect()) {
            mBleCTools.senBleEnvent(3);
        } else {
            if(mApplication.GetVersionNewstype()!=1){
                updateView(-1);
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }

            if(mApplication.mUserInfo.binduserType==1){
                carImg_power_on_off.SwitchBtn(0);
                carImg_lockSwitch.SwitchBtn(0);
                updata_gridView_datasSwitch(13, 0, -1, null);
                Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
                return;
            }


            showMyDialog(3);
        }
    }

}
