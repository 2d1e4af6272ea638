/*
 * Static helpers that call hidden BluetoothDevice methods by reflection for bonding, unbonding,
 * PIN entry and pairing confirmation, plus handling of the headset profile. searchBt starts
 * discovery and requests a HEADSET proxy, which arrives later through a callback into the static
 * mBluetoothHeadset. connectBt then uses that proxy to connect a device, and destroyBT closes
 * whichever proxies are still held. So connectBt has no effect until searchBt has run and the
 * callback has fired.
 */
package com.jaltato.lexingcar.ble;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.jaltato.lexingcar.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClsUtils {

    /**
     * Static proxies shared by all callers; searchBt resets both to null, and destroyBT closes and
     * clears any that are set.
     */
    public static BluetoothA2dp mymBluetoothA2dp;
    public static BluetoothHeadset mBluetoothHeadset;

    /**
     * 与设备配对
     */
    @SuppressWarnings("unchecked")
    static public boolean createBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        LogUtils.i("xhd", "---createBond---");
        // getMethod finds only public methods, inherited ones included, and throws
        // NoSuchMethodException if the name is absent. invoke wraps the boolean result in a
        // Boolean, and an exception thrown by the target arrives wrapped in
        // InvocationTargetException.
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * 与设备解除配对
     */
    static public boolean removeBond(Class<?> btClass, BluetoothDevice btDevice)
            throws Exception {
        // Same reflective pattern as createBond: a public no-argument method looked up by name,
        // with its boxed result unboxed.
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    static public boolean setPin(Class<? extends BluetoothDevice> btClass,
                                 BluetoothDevice btDevice, String str) throws Exception {
        // All failures are caught and only logged, and this method then returns false.
        try {
            // getDeclaredMethod searches only methods declared on btClass itself, not inherited
            // ones, so btClass must be the declaring class. The PIN is encoded with the platform
            // default charset, and a null str throws inside the try and so ends in false.
            Method setPinMethod = btClass.getDeclaredMethod("setPin",
                    byte[].class);
            Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice,
                    new Object[]{str.getBytes()});
            LogUtils.e("returnValue", "" + returnValue);
            return returnValue.booleanValue();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 取消用户输入
    static public boolean cancelPairingUserInput(Class<?> btClass,
                                                 BluetoothDevice device) throws Exception {
        // Looked up as a public no-argument method; any reflection failure propagates to the
        // caller.
        Method cancelInputMethod = btClass.getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) cancelInputMethod.invoke(device);
        return returnValue.booleanValue();
    }

    // 取消配对
    static public boolean cancelBondProcess(Class<?> btClass,
                                            BluetoothDevice device) throws Exception {
        Method cancelBondMethod = btClass.getMethod("cancelBondProcess");
        Boolean returnValue = (Boolean) cancelBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    /**
     * @param clsShow 打印所有方法名和常量名
     */
    static public void printAllInform(Class clsShow) {
        try {
            // 取得所有方法
            Method[] hideMethod = clsShow.getMethods();
            int i = 0;
            for (; i < hideMethod.length; i++) {
                LogUtils.e("method name", hideMethod[i].getName() + ";and the i is:"
                        + i);
            }
            // 取得所有常量
            Field[] allFields = clsShow.getFields();
            for (i = 0; i < allFields.length; i++) {
                LogUtils.e("Field name", allFields[i].getName());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认与蓝牙设备的配对
     */
    static public void setPairingConfirmation(Class<?> clsPair,
                                              BluetoothDevice device, boolean isConfirm) throws Exception {
        // Like setPin, this uses getDeclaredMethod, so clsPair must declare the method itself; the
        // flag is autoboxed for invoke, and any failure propagates.
        Method setPairingConfirmation = clsPair.getDeclaredMethod(
                "setPairingConfirmation", boolean.class);
        setPairingConfirmation.invoke(device, isConfirm);

    }

    public static void searchBt(Context context,final BluetoothAdapter mBluetoothAdapter) {
        // Discovery starts only if it is not already running; the proxy request below runs either
        // way.
        if(!mBluetoothAdapter.isDiscovering()){
            mBluetoothAdapter.startDiscovery();
        }
        LogUtils.i("xhd", "---searchBt---");
        //获取耳机协议的代理
        mymBluetoothA2dp = null;
        mBluetoothHeadset = null;
        mBluetoothAdapter.getProfileProxy(context,
                new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        // Only the HEADSET profile is requested below, and only that proxy is
                        // stored.
                        if (profile == BluetoothProfile.HEADSET) {
                            mBluetoothHeadset = (BluetoothHeadset) proxy;
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                }, BluetoothProfile.HEADSET);
    }

    /**
     * 通过耳机协议代理连接指定设备，总是返回 -1
     */
    public static int connectBt(Context mContext, BluetoothAdapter mBluetoothAdapter, BluetoothDevice clientDevice)
            throws Exception {
        int ret = -1;
        // With no adapter or no headset proxy yet, it returns -1 at once and leaves discovery
        // alone.
        if ((mBluetoothAdapter == null || mBluetoothHeadset == null)) {
            return ret;
        }

        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        LogUtils.i("xhd", "---connectBt---" + clientDevice.getName());
        // connect is looked up on the proxy's runtime class; the value from invoke is discarded,
        // and reflection failures propagate as exceptions.
        Method connect = mBluetoothHeadset.getClass().getMethod("connect", BluetoothDevice.class);
        connect.invoke(mBluetoothHeadset, clientDevice);
        return ret;
    }

    public static void destroyBT(BluetoothAdapter mBluetoothAdapter) {
        LogUtils.i("xhd", "---destroyBT---");
        // Each proxy is closed with its own profile constant and then set to null, so a second
        // call does nothing; a null adapter skips both closes and leaves the static fields set.
        if (mBluetoothAdapter != null && mymBluetoothA2dp != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mymBluetoothA2dp);
            mymBluetoothA2dp = null;
        }
        if (mBluetoothAdapter != null && mBluetoothHeadset != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothHeadset = null;
        }
    }
}
