/*
 * Bridges the JieLi BluetoothOTAManager library to the app's BleCTools singleton in both
 * directions. When the library asks for the GATT, the current device, a connect, a disconnect or a
 * send, the call is delegated to BleCTools. BleCTools calls back through OTALissener with MTU
 * changes, connection states and received data, which are forwarded into the library. init must
 * run first to register that listener and apply the configuration, and release unregisters it.
 * mSendBleMtu is set from the MTU callback and sizes the chunks in sendDataToDevice.
 */
package com.jaltato.lexingcar.update

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context

import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.ble.BleCTools
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.utils.ByteTools
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure
import com.jieli.jl_bt_ota.model.base.BaseError

import java.util.UUID

class OTAManager : BluetoothOTAManager,BleCTools.OTALissener{
    var mContext:Context
    var mApplication:PhoneApplication? = null
    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    override fun getConnectedBluetoothGatt(): BluetoothGatt? {
        LogUtils.i(TAGB,"---getConnectedBluetoothGatt---")
        return BleCTools.getIntence(mContext).mBluetoothGatt
    }

    override fun disconnectBluetoothDevice(device: BluetoothDevice?) {
        LogUtils.i(TAGB,"---disconnectBluetoothDevice---")
        BleCTools.getIntence(mContext).close(false)
    }

    // 按MTU分包发送，写入失败时等待后重试一次
    override fun sendDataToDevice(
        device: BluetoothDevice?,
        data: ByteArray?
    ): Boolean {
        // Returns false for null arguments or for a chunk whose write fails twice.
        if(device==null || data==null)return false
        LogUtils.i(TAGB,"---sendDataToDevice---"+data.size+",mtu = "+mSendBleMtu)
        BleCTools.getIntence(mContext).OtaNotiy(false)
        // The chunk size is read once, so an MTU change during a send does not affect it. With
        // mSendBleMtu 20 and 45 bytes, two full 20-byte chunks are written and then a 5-byte tail.
        // Empty data writes nothing and returns true.
        val mFramerate = mSendBleMtu
        val mod1 = data.size/mFramerate
        val remainder1 = data.size%mFramerate
        for (i in 0 until mod1){
            var buf = ByteArray(mFramerate)
            System.arraycopy(data,mFramerate*i,buf,0,mFramerate)
            // A failed write is retried once after 6 ms; a second failure ends the send with false.
            if(!BleCTools.getIntence(mContext).writeBleOTA(buf)){
                Thread.sleep(6)
                if(!BleCTools.getIntence(mContext).writeBleOTA(buf))return false
            }
        }
        if(remainder1!=0){
            var buf1 = ByteArray(remainder1)
            // data.size - remainder1 equals mod1 * mFramerate, the first byte after the full
            // chunks.
            System.arraycopy(data,(data.size-remainder1),buf1,0,remainder1)
            if(!BleCTools.getIntence(mContext).writeBleOTA(buf1)){
                Thread.sleep(6)
                if(!BleCTools.getIntence(mContext).writeBleOTA(buf1))return false
            }
        }
        return true
    }

    override fun getConnectedDevice(): BluetoothDevice? {
        LogUtils.i(TAGB,"---getConnectedDevice---"+"name = "+BleCTools.getIntence(mContext).mCureentdevice?.name+",address = "
        +BleCTools.getIntence(mContext).mCureentdevice?.address+",type = "+BleCTools.getIntence(mContext).mCureentdevice?.type)
        return BleCTools.getIntence(mContext).mCureentdevice
    }

    //连接设备请求回调
    override fun connectBluetoothDevice(device: BluetoothDevice?) {
        LogUtils.i(TAGB,"---connectBluetoothDevice---"+device?.address)
        BleCTools.getIntence(mContext).connect(device?.address)
    }

    override fun errorEventCallback(error: BaseError) {
        LogUtils.e(TAGB,"---errorEventCallback---"+"baseError = "+error)
    }

    fun init(){
        // The listener is registered before configure, so MTU, connection and data events from
        // BleCTools already reach this manager.
        BleCTools.getIntence(mContext).setOTALissener(this)
        LogUtils.i(TAGB,"--init_OTA--")
        val bluetoothOTAConfigure = BluetoothOTAConfigure()
        bluetoothOTAConfigure.priority = 0
        bluetoothOTAConfigure.isUseReconnect = false
        bluetoothOTAConfigure.isUseAuthDevice = true
        // The library is given a 20-byte MTU and told not to change it. The actual send size comes
        // from mSendBleMtu, which onOTAMtuChanged updates.
        bluetoothOTAConfigure.mtu = 20
        bluetoothOTAConfigure.isNeedChangeMtu = false
        bluetoothOTAConfigure.bleIntervalMs = 500
        bluetoothOTAConfigure.isUseJLServer = false
        configure(bluetoothOTAConfigure)
        BleCTools.getIntence(mContext).OtaNotiy(true)
    }

    // 释放资源，使用完后请调用这个函数
    override fun release() {
        // Unregisters from BleCTools before the library releases its own resources.
        BleCTools.getIntence(mContext).unOTALissener()
        super.release()
    }
    companion object{
        val TAGB:String = "ota"
    }
    fun getBluetoothOTAConfigure(): BluetoothOTAConfigure {
        return bluetoothOption
    }

    override fun onOTAMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        LogUtils.i(TAGB,"--mtu--"+mtu +",state = "+status)
        // The device is reported to the library as connected (status 1) before the MTU change is
        // passed on. The MTU change is always forwarded with status 0, whatever status BleCTools
        // gave.
        onBtDeviceConnection(BleCTools.getIntence(mContext).mCureentdevice,1)
        onMtuChanged(BleCTools.getIntence(mContext).mBluetoothGatt,mtu,0)
        // Three bytes are reserved for the ATT write header, so a negotiated MTU of 23 gives
        // 20-byte chunks.
        mSendBleMtu = mtu - 3
    }

    /**
     * Stays at 20 until the first MTU callback arrives.
     */
    var mSendBleMtu = 20
    override fun onBleConnection(device: BluetoothDevice?, state: Int) {
        LogUtils.i(TAGB,"--onBleConnection--"+device?.name+",state = "+state)
        // The BleCTools state is translated by changeConnectStatus before it reaches the library.
        super.onBtDeviceConnection(device, changeConnectStatus(state))
    }

    val mOTABtEventCallback = object : BtEventCallback() {
        override fun onConnection(device: BluetoothDevice?, status: Int) {
        }
    }

    // 将BLE连接状态转换为OTA库使用的连接状态
    fun changeConnectStatus(staus:Int):Int{
        // BLE state 2 becomes 1, 1 becomes 3, and 0 or any other value becomes 0.
        var onChangeStatus = 0
        when(staus){
            0-> onChangeStatus = 0
            1-> onChangeStatus = 3
            2-> onChangeStatus = 1
        }
        return onChangeStatus
    }

    override fun onRcvData(
        device: BluetoothDevice?,
        serviceUuid: UUID?,
        dataUuid: UUID?,
        data: ByteArray?
    ) {
        // The bytes are only formatted for the log. The raw array is handed to the library
        // unchanged.
        var cacedata = ByteTools.logBytes(data)
        LogUtils.i(TAGB,"--onRcvData--"+serviceUuid + ",state = "+cacedata)
        onReceiveDeviceData(device, data)
    }
}
