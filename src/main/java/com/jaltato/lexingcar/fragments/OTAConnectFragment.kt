/*
 * Lists the BLE devices found by the application's shared BleCTools scanner, lets the user connect
 * to or drop one, and shows the name of the current device. onAttach captures the context, the
 * host OTAToolsActivity and PhoneApplication. onActivityCreated binds the views, starts a scan
 * when no link is up, and registers a state listener that onDestroy removes. Scan and state
 * callbacks only post messages to a main-looper Handler. That Handler sorts the list, refreshes
 * the adapter and label, and once connected starts OTA setup on the activity and enables the OTA
 * notification channel. The adapter reads the scanner's btScannListDvices list directly, so
 * sorting reorders shared state in place.
 */
package com.jaltato.lexingcar.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.activitys.OTAToolsActivity
import com.jaltato.lexingcar.ble.BTUPDateLissenner
import com.jaltato.lexingcar.ble.BleCTools
import com.jaltato.lexingcar.ble.BluetoothDeviceInfo
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.views.LoadingView

import java.util.Collections
import java.util.Comparator

/**
 * Suppresses the lint permission check for the Bluetooth calls made throughout this class.
 */
@SuppressLint("MissingPermission")
class OTAConnectFragment : Fragment() {

    var mContext: Context? = null
    var mApplication: PhoneApplication? = null
    /**
     * Created once in init and kept, so a re-created view gets the same adapter instance.
     */
    var adapter: BTListAdapter? = null

    /**
     * Set in onCreateView; initView looks up every child in it, so init must not run before
     * onCreateView.
     */
    private var mRootview: View? = null

    // 搜索出来的列表
    private var list_devices: ListView? = null

    // 当前连接的蓝牙信息显示
    private var ble_name: TextView? = null

    // 刷新列表按钮
    private var hb_btn: Button? = null

    // 当前版本号显示
    private var version_show: TextView? = null

    // 刷新按钮布局
    private var refresh: SwipeRefreshLayout? = null

    // 搜索动态布局
    private var loding: LoadingView? = null

    /**
     * Called from the Handler to start OTA setup whenever a connected state is reported.
     */
    var mOTAToolsActivity: OTAToolsActivity? = null


    companion object {
        fun newInstance(): OTAConnectFragment {
            return OTAConnectFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.mContext = context

        // The cast throws if the host activity is some other type, so this fragment must be hosted
        // by OTAToolsActivity.
        mOTAToolsActivity = activity as OTAToolsActivity?
        mApplication = activity?.application as PhoneApplication
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        LogUtils.i("Ble_Lamp", "----Fragment----onCreateView--")
        mRootview = inflater.inflate(R.layout.lamp_fragment_connect, container, false)
        return mRootview!!
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /**
         *    显示当前连接的设备，有蓝牙列表
         * 1、进来时，开始搜索设备
         * 2、下拉更新，重新搜索，显示
         * 3、如果有连接好的设备，显示连接的信息，取消搜索
         * 4、有点击连接的设备 要能连接这个事件
         */
        init()
        // The button rescans only while disconnected and passes mBTUPDateLissenner, so results
        // come back as a UI refresh message.
        hb_btn?.setOnClickListener {
            val ble = mApplication?.getBleCTools()
            if (ble != null && !ble.isBleConnect) {
                mApplication?.getBleCTools()?.StartScanLeDevice(true, mBTUPDateLissenner)
            }
        }

        // 如果有搜设备 开始搜索
        val ble = mApplication?.getBleCTools()
        // Same condition as the button: an initial scan starts only when no device is connected.
        if (ble != null && !ble.isBleConnect) {
            mApplication?.getBleCTools()?.StartScanLeDevice(true, mBTUPDateLissenner)
        }

        //注册蓝牙变化接口
        val mble = mApplication?.getBleCTools()
        // The same tag string is passed to unregistBleLissenner in onDestroy.
        mble?.registBleLissenner(mBleListener, "OTAConnectFragment")

    }


    override fun onDestroy() {
        super.onDestroy()

        //注销蓝牙变化接口
        val mble = mApplication?.getBleCTools()
        mble?.unregistBleLissenner(mBleListener, "OTAConnectFragment")
    }

    /**
     * 蓝牙监听
     */
    private val mBleListener = object : BleCTools.BleLissenner {
        override fun onBleMsg(msg_arg1: Int, msg: String) {
        }

        // Each state change posts two messages: the label and OTA update after 50 ms, and an
        // authentication check about two seconds later.
        override fun onBleState(state_arg1: Int, BT_state_arg1: Int) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_BLE_STATE, state_arg1, BT_state_arg1), 50)
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_BT_AUTHENT, state_arg1, BT_state_arg1), 2000)
        }

        override fun onBleCommonMsg(msg_arg1: Int) {}

        override fun onBleHealderMsg() {}

        override fun getdate(dates: ByteArray, data_len: Int) {}
    }

    /**
     * 接口回调 重新扫描结果回调
     */
    private val mBTUPDateLissenner = BTUPDateLissenner {
        // Removing the pending refresh before posting a new one collapses bursts of results. For
        // example, results at 0, 50 and 120 ms produce a single refresh at about 320 ms.
        mHandler.removeMessages(MSG_HANDLER_UPDATE_UI)
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, 101, -1), 200)
    }

    /**
     * The three codes 16, 17 and 18 pick the branch taken in dispatchMessage below.
     */
    private val MSG_HANDLER_UPDATE_UI = 16


    private val MSG_HANDLER_UPDATE_BT_AUTHENT = 17

    private val MSG_HANDLER_UPDATE_BLE_STATE = 18

    /**
     * Bound to the main looper, so every view update below runs on the UI thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == MSG_HANDLER_UPDATE_UI) {

                val listsize = mApplication?.getBleCTools()?.btScannListDvices?.size!!

                // Sorting is skipped for zero or one entry, where the order cannot change.
                if (listsize > 1) {
                    // 排序操作
                    sortByRssid()

                }
                // Notified after sorting, so the rows are drawn in the new order.
                adapter?.notifyDataSetChanged()


                ble_name?.apply {
                    // With no current device the name is null, and the string template then shows
                    // the text "null".
                    val bleN = mApplication?.getBleCTools()?.mCureentdevice?.name
                    this.text = "当前设备:  $bleN"
                }

            } else if (msg.what == MSG_HANDLER_UPDATE_BT_AUTHENT) {
                // 验证名称
                val userName = mApplication?.mUserInfo?.userName
                // 是否连接
                if (TextUtils.isEmpty(userName) && BleCTools.getIntence(mApplication).isBleConnect) {
                    // Sent only when no user name is stored and the link is still connected when
                    // the delayed check runs.
                    BleCTools.getIntence(mApplication).sendAuthentication("12344445555")
                }
            } else if (msg.what == MSG_HANDLER_UPDATE_BLE_STATE) {
                ble_name?.apply {
                    val bleN = mApplication?.getBleCTools()?.mCureentdevice?.name
                    this.text = "当前设备:  $bleN"
                }
                // 是否连接
                if (BleCTools.getIntence(mApplication).isBleConnect) {
                    // Runs on every connected state message, not only the first one.
                    mOTAToolsActivity?.init_ota()
                }

                // 处理通道开启
                val mble = mApplication?.getBleCTools()
                // The notification channel is switched on only when it is not already on and a
                // link exists.
                if (mble != null && !mble.isOTANotiy()) {
                    val isConn = mApplication?.getBleCTools()?.isBleConnect!!
                    if (isConn) {
                        mApplication?.getBleCTools()?.OtaNotiy(true)
                    }
                }
            }
        }
    }


    /**
     * 初始化布局
     */
    private fun initView() {
        refresh = mRootview?.findViewById(R.id.refresh)
        ble_name = mRootview?.findViewById(R.id.ble_name)
        hb_btn = mRootview?.findViewById(R.id.hb_btn)
        version_show = mRootview?.findViewById(R.id.version_show)
        loding = mRootview?.findViewById(R.id.loding)
        list_devices = mRootview?.findViewById(R.id.list_devices)
    }

    /**
     * Binds the views, sets the label, wires pull-to-refresh, the adapter and both click handlers.
     */
    fun init() {

        initView()

        // 初始化当前显示蓝牙名称
        ble_name?.apply {
            val bleN = mApplication?.getBleCTools()?.mCureentdevice?.name
            this.text = "当前设备:  $bleN"
        }

        // 刷新布局事件处理
        refresh?.apply {
            this.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE)
        }
        refresh?.apply {
            this.setOnRefreshListener {
                // Rescans through scanLeDevice without the update listener, and only when no scan
                // is already running. The spinner is cleared and the toast shown whether or not a
                // scan started.
                if (refresh!!.isRefreshing()) {
                    try {
                        val ble = mApplication?.getBleCTools()
                        if (ble != null && !ble.scanning) {
                            mApplication?.getBleCTools()?.isBleConnect()
                            mApplication?.getBleCTools()?.scanLeDevice(true)
                        }
                        refresh!!.setRefreshing(false)
                        Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                }
            }
        }

        // Keeps an existing adapter rather than replacing it.
        if (adapter == null) {
            adapter = BTListAdapter()
        }
        list_devices?.adapter = adapter
        list_devices?.onItemClickListener = object : AdapterView.OnItemClickListener {
            // Tapping the device that is already connected does nothing. Otherwise any open link
            // is closed, scanning stops, and the tapped address is connected.
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (mApplication?.getBleCTools()?.isBleConnect!!) {
                    val mble = mApplication?.getBleCTools()?.btScannListDvices?.get(position)
                    val devaddrese = mble?.mBluetoothDevice?.address
                    if (devaddrese != null) {
                        val current = mApplication?.getBleCTools()?.mCureentdevice?.address
                        if (devaddrese == current) {
                            return
                        }
                    }
                }

                // 如果是连接状态关闭连接
                if (mApplication?.getBleCTools()?.isBleConnect!!) {
                    mApplication?.getBleCTools()?.close(false)
                    try {
                        // Waits 600 ms after closing the old link before the new connect call.
                        Thread.sleep(600)
                    } catch (e: Exception) {
                    }

                }
                // The position indexes the shared scan list directly, which matches the row
                // because the adapter reads the same list.
                val mble = mApplication?.getBleCTools()?.btScannListDvices?.get(position)
                mApplication?.getBleCTools()?.scanLeDevice(false)
                mApplication?.getBleCTools()?.connect(mble?.mBluetoothDevice?.address)
                Toast.makeText(mContext, "连接中...", Toast.LENGTH_SHORT).show()
            }

        }
        list_devices?.onItemLongClickListener = object : AdapterView.OnItemLongClickListener {
            // A long press disconnects only the row whose address equals BT_adrees, and also stops
            // scanning.
            override fun onItemLongClick(parent: AdapterView<*>?, view: View, position: Int, id: Long): Boolean {
                // Guards against a position past the end of the list if it shrank after the rows
                // were drawn.
                if (mApplication?.getBleCTools()?.btScannListDvices?.size!! > position) {
                    val mble = mApplication?.getBleCTools()?.btScannListDvices?.get(position)
                    val devname = mble?.mBluetoothDevice!!
                    if (devname != null) {
                        val ble = mApplication?.getBleCTools()
                        if (ble != null && ble.isBleConnect()) {
                            val conn = mApplication?.getBleCTools()?.BT_adrees
                            if (conn == devname.address) {
                                mApplication?.getBleCTools()?.close(false)
                                mApplication?.getBleCTools()?.scanLeDevice(false)
                            }
                        }
                    }
                }
                // Returning true consumes the long press, so the item click handler is not also
                // called for it.
                return true
            }
        }
    }

    /**
     * Sorts the shared scan list in place, strongest signal first. For example, rssid values -70,
     * -40 and -55 become -40, -55, -70.
     */
    private fun sortByRssid() {
        val btlist = mApplication?.getBleCTools()?.btScannListDvices
        val lc = object : Comparator<BluetoothDeviceInfo> {
            override fun compare(data0: BluetoothDeviceInfo, data1: BluetoothDeviceInfo): Int {
                // The default of 1 covers the case where data0 has the weaker signal and must sort
                // after data1.
                var ret = 1
                // Devices with a stronger signal come first. Equal values return 0, so ties keep
                // their current order.
                if (data0.rssid!! > data1.rssid!!) {
                    //判断为灵敏度从高往低排正确。
                    ret = -1
                } else if (data0.rssid!! == data1.rssid!!) {
                    ret = 0
                }
                return ret
            }
        }
        // Collections.sort is stable, which is why equal values keep their order.
        Collections.sort(btlist, lc)

    }

    /**
     * Holds no copy of the data: the count and every row are read live from the scanner's list at
     * draw time.
     */
    inner class BTListAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return mApplication?.getBleCTools()?.btScannListDvices?.size!!
        }

        override fun getItem(position: Int): BluetoothDeviceInfo? {

            return mApplication?.getBleCTools()?.btScannListDvices?.get(position)
        }

        override fun getItemId(position: Int): Long {

            // The id is the position, so an item's id changes after a sort.
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

            var holder: ViewHolder? = null
            var view: View? = null
            // A new row is inflated and its lookups cached in a ViewHolder on the tag; recycled
            // rows reuse the cached views.
            if (convertView == null) {
                holder = ViewHolder()
                view = LayoutInflater.from(mContext).inflate(R.layout.list_bt_item, parent, false)
                holder.bt_name = view!!.findViewById(R.id.name)
                holder.bt_adress = view.findViewById(R.id.adress)
                holder.bt_state = view.findViewById(R.id.state)
                holder.bt_rssid = view.findViewById(R.id.rssid)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            if (holder!!.bt_name != null) {
                val devname = mApplication?.getBleCTools()?.btScannListDvices?.get(position)?.mBluetoothDevice?.name
                holder!!.bt_name!!.text = devname

            }
            if (holder!!.bt_adress != null) {
                val devaddress = mApplication?.getBleCTools()?.btScannListDvices?.get(position)?.mBluetoothDevice?.address
                holder!!.bt_adress!!.text = devaddress
            }

            if (holder!!.bt_rssid != null) {
                val rssiddev = mApplication?.getBleCTools()?.btScannListDvices?.get(position)?.rssid
                // Shown with a unit suffix, for example -62 becomes "-62 dBm".
                holder!!.bt_rssid!!.text = "$rssiddev dBm"

            }

            // 判断是否当前连接的设备
            if (mApplication?.getBleCTools()?.isBleConnect()!!) {
                val conn = mApplication?.getBleCTools()?.BT_adrees
                if (conn != null) {
                    val currdev = mApplication?.getBleCTools()?.btScannListDvices?.get(position)?.mBluetoothDevice?.address
                    if (conn == currdev) {
                        holder!!.bt_state!!.text = "已连接"
                        holder!!.bt_state!!.setTextColor(Color.GREEN)
                        return view
                    }
                }

            }
            // Reset explicitly because a recycled row may still carry the green connected state
            // from another position.
            holder!!.bt_state!!.text = "连接"
            holder!!.bt_state!!.setTextColor(Color.BLUE)

            return view
        }

        /**
         * All fields stay null until getView fills them from the inflated row layout.
         */
        inner class ViewHolder {
            var bt_name: TextView? = null
            var bt_adress: TextView? = null
            var bt_state: TextView? = null
            var bt_rssid: TextView? = null
        }

    }


}
