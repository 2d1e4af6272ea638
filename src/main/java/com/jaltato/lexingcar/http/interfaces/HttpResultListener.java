/*
 * Groups the callback interfaces through which HTTP requests report their outcome. Each nested
 * interface pairs fail(String msg) with one or more success methods carrying that request's
 * result, which ranges from a bare signal to device lists, GPS points, fence data, String-keyed
 * maps or raw JSON. The outer interface declares nothing itself and only serves as a namespace, so
 * code implements a nested type such as HttpResultListener.HttpLoginListener. HttpEcuParmListener
 * is the only one that extends another, reusing the remote-control callback shape.
 */
package com.jaltato.lexingcar.http.interfaces;

import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.DeviceStatus;
import com.jaltato.lexingcar.bean.FenceDetail;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.bean.ItineraryData;
import com.jaltato.lexingcar.bean.ShopInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public interface HttpResultListener {

    /**
     * SIM卡信息
     */
    public interface HttpSimInfoListener {
        /**
         * An implementation must define every success variant here, success, success_Siminfo and
         * success_url alike, whichever one a request uses; rows arrive as String-keyed maps whose
         * Object values need casting.
         */
        public void success(ArrayList<HashMap<String,Object>> listInfo);
        public void fail(String msg);
        public void success_Siminfo(HashMap<String, Object> siminfo);
        public void success_url(String url);
    }
    /**
     * 登陆
     */
    public interface HttpLoginListener {
        public void success();
        public void fail(String msg);
    }

    /**
     * 网上商城
     */
    public interface HttpShoppingListener {
        public void successInfo(ShopInfo shopInfo);
        public void successList(ArrayList<Object> listInfo);
        public void success(int code);
        public void fail(String msg);
    }


    /**
     * 修改密码
     */
    public interface HttpModifyPasswordListener {
        public void success();
        public void fail(String msg);
    }

    /**
     * 注册
     */
    public interface HttpRegisterListener {
        public void success();
        public void fail(String msg);
    }

    /**
     * 绑定设备
     */
    public interface HttpBindingDeviceListener {
        public void success();
        public void fail(String msg);
    }

    /**
     * 网络配置
     */
    public interface HttpNetConfigListener {
        public void successList(ArrayList<Object> listInfo);
        public void success_password(String password);
        public void fail(String msg);

        /**
         * Declared without public but still public, as every interface method is, so an
         * implementing class must mark its override public.
         */
        void success(int code);

    }
    /**
     * 解绑绑定设备
     */
    public interface HttpUnBindingDeviceListener {
        public void success();
        public void fail(String msg);
    }

    /**
     * 查询设备
     */
    public interface HttpSearchDeviceListener {
        public void success(List<DeviceMsg> list);
        public void fail(String msg);
    }

    /**
     * 查询设备(带返回码)
     */
    public interface HttpSearchFXFTDeviceListener {
        public void success(List<DeviceMsg> list);
        public void success_code(int code);
        public void fail(String msg);
    }

    /**
     * 查询某台车最后一次位置
     */
    public interface HttpQueryCarLastPosition {
        public void success(List<GPSData> list);
        public void fail(String msg);
    }

    //查询车状态
    public interface HttpGetDeviceStatus {
        public void success(List<DeviceStatus> list);
        public void fail(String msg);
    }

    //查询车 历史轨迹
    public interface HttpQueryVehicleTrackListener{
        public void success(List<GPSData> lisitgps,int Count);
        public void fail(String msg);
    }

    //查询车 行程数据
    public interface HttpSearchTripTrackListener{
        public void success(List<ItineraryData> lisitgps);
        public void fail(String msg);
        /**
         * Lets an empty result be reported apart from both success and fail, so an implementation
         * handles that case in its own method.
         */
        public void emptyData();
    }

    /**
     * 电子围栏
     */
    public interface HttpAddFenceListener {
        public void success();
        public void fail(String msg);
    }

    public interface HttpDeleteFenceListener {
        public void success();
        public void fail(String msg);
    }

    //查询围栏列表
    public interface HttpSearchFenceListener {
        /**
         * Fence data comes as three plain arrays rather than bean objects; emptyData below is a
         * separate path from this one.
         */
        public void success(int[] id,int[] alertState,String[] name);
        public void fail(String msg);
        public void emptyData();
    }

    //查询围栏详情
    public interface HttpgetFenceDetailsListener {
        public void success(FenceDetail fenceDetail);
        public void fail(String msg);
    }

    /**
     * 设备信息
     */
    public interface HttpDeviceInfoListener {
        public void success();
        public void fail(String msg);

        /**
         * Values come as Object, so implementations cast each entry to the type they expect.
         */
        void successInfo(HashMap<String,Object> data);
    }

    /**
     * 远程控制
     */
    public interface HttpRemoteControlListener {
        public void success();
        public void fail(String msg);
    }

    /**
     * 控制器参数: the terminal's records; a remote-control call's plain success carries none.
     */
    public interface HttpEcuParmListener extends HttpRemoteControlListener {
        public void successInfo(ArrayList<HashMap<String,String>> data);

        /**
         * Because this is a default method, implementers only write successInfo and fail; any
         * caller of success() reaches successInfo with null, so successInfo must tolerate a null
         * list.
         */
        @Override
        default void success() {
            successInfo(null);
        }
    }

    /**
     *故障报警
     */
    public interface HttpWarnStateListener {
        public void success();
        public void fail(String msg);
        /**
         * The final modifier on an interface parameter does not bind implementations; overrides
         * may drop it.
         */
        public void successjson(final JSONArray json);
    }
}
