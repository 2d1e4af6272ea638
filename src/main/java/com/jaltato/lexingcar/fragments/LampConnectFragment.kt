/*
 * Shows the Bluetooth devices held by the hosting LampActivity as a list and lets the user connect
 * by tapping a row, disconnect by long-pressing the connected row, and rescan with a button or
 * pull-to-refresh. onCreateView inflates the root, and init(), run from onActivityCreated, then
 * looks up views through it, so init must come after inflation. The device list belongs to the
 * activity, and the adapter reads it on every call. Scan updates reach mBTUPDateLissenner, which
 * posts a delayed message to a main-looper handler; the handler sorts the list, redraws it and
 * hides the spinner once scanning stops.
 */
package com.jaltato.lexingcar.fragments

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.activitys.LampActivity
import com.jaltato.lexingcar.ble.BTUPDateLissenner
import com.jaltato.lexingcar.ble.BluetoothDeviceInfo
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.views.LoadingView

/**
 * Must be hosted by a LampActivity, because init casts activity with as LampActivity?, which
 * throws for any other non-null activity.
 */
class LampConnectFragment : Fragment() {
    /**
     * Set in onCreateView; every lookup in initView goes through it, so each lookup yields null if
     * run before inflation.
     */
    var mRootview: View? = null
    private var refresh: SwipeRefreshLayout? = null
    private var ble_name: TextView? = null
    private var hb_btn: Button? = null
    private var version_show: TextView? = null

    private var loding: LoadingView? = null
    private var list_devices: ListView? = null
    /**
     * Created only when null, so running init again keeps the same adapter instance.
     */
    var adapter: BTListAdapter? = null
    var mLampActivity: LampActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtils.i("Ble_Lamp","----Fragment----onCreateView--")
        mRootview = inflater.inflate(R.layout.lamp_fragment_connect, container, false)
        return mRootview!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.i("Ble_Lamp","----onActivityCreated-----")
        init()
        // The enable request, with request code 1, is shown only when the adapter is off and the
        // activity's IsBTScan check passes; init has already started a scan before this point.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val lampActivity = mLampActivity
            if(lampActivity != null && lampActivity.IsBTScan(lampActivity)) {
                // 请求打开 Bluetooth
                val requestBluetoothOn = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // 请求开启 Bluetooth
                this.startActivityForResult(requestBluetoothOn, 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("Ble_Lamp","----onResume------")
    }

    private fun initView() {
        refresh = mRootview?.findViewById<SwipeRefreshLayout>(R.id.refresh)
        ble_name = mRootview?.findViewById<TextView>(R.id.ble_name)
        hb_btn = mRootview?.findViewById<Button>(R.id.hb_btn)
        version_show = mRootview?.findViewById<TextView>(R.id.version_show)
        loding = mRootview?.findViewById<LoadingView>(R.id.loding)
        list_devices = mRootview?.findViewById<ListView>(R.id.list_devices)
    }


    fun init() {
        initView()
        LogUtils.i("Ble_Lamp","----Fragment------")
        refresh?.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE)
        // The pull gesture is switched off here, so this listener runs only if isEnabled is set
        // true again.
        refresh?.isEnabled = false
        refresh?.setOnRefreshListener {
            if (refresh!!.isRefreshing) {
                try {
                    // 一大波ui改变
                    if (!mLampActivity?.getIsBleConnect()!!) {
                        mLampActivity?.ble_deviceClear()
                        Thread.sleep(100)
                        // Notifying right after clearing makes the ListView drop the old rows
                        // before new scan results arrive.
                        adapter?.notifyDataSetChanged()
                        mLampActivity?.StartScanLeDevice(true,mBTUPDateLissenner)
                    }
                    refresh!!.isRefreshing = false
                } catch (e: Exception) {

                }

            }
        }
        // The listeners above read mLampActivity when they run, so they see the value assigned
        // here; if it is null, the comparison below is false and no scan starts.
        mLampActivity = activity as LampActivity?
        if(mLampActivity?.getIsBleConnect() == false) {
            mLampActivity?.StartScanLeDevice(true,mBTUPDateLissenner)
        }
        // String concatenation turns a null activity or name into the text "null".
        ble_name?.text = "当前设备:  " + mLampActivity?.getBt_name()
        hb_btn?.setOnClickListener {
            // 一大波ui改变
            if (mLampActivity?.getIsBleConnect()!!) {
                mLampActivity?.setBLE_adrees("")
                mLampActivity?.disconnect()
                Thread.sleep(500)
            }
            mLampActivity?.ble_deviceClear()
            Thread.sleep(100)
            adapter?.notifyDataSetChanged()
            mLampActivity?.StartScanLeDevice(true,mBTUPDateLissenner)
        }

        version_show?.text = "请选择设备连接 "

        // Hides the spinner now if no scan is running; otherwise the handler hides it on a later
        // update once scanning has stopped.
        if (mLampActivity?.getMScanning() == false) {
            loding?.visibility = View.GONE
        }
        if (adapter == null) {
            adapter = BTListAdapter()
        }
        list_devices?.adapter = adapter
        list_devices?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Positions index the activity's list directly; they match the rows because
                // getCount and getView read that same list.
                val btDevice = mLampActivity?.getBt_conncet_List()?.get(position)?.mBluetoothDevice
                 if(btDevice != null) {
                     val bleAdrees = mLampActivity?.getBLE_adrees()
                     if (bleAdrees != null) {
                         // A connect starts only when the tapped address differs from the stored
                         // one, ignoring case; tapping the connected row, or a null stored
                         // address, does nothing.
                         if (!bleAdrees.equals(
                                 mLampActivity?.getBt_conncet_List()?.get(position)?.mBluetoothDevice?.address,
                                 ignoreCase = true
                         )
                         ) {
                             // 连接
                             mLampActivity?.connect(btDevice.address)
                             // The stored iccid and sn are emptied whenever a new connection is
                             // started.
                             mLampActivity?.setBt_iccid("")
                             mLampActivity?.setBt_sn("")
                             Toast.makeText(mLampActivity, "连接中...", Toast.LENGTH_SHORT).show()
                         }
                     }
                 }
            }
        }
        list_devices?.onItemLongClickListener =
            object : AdapterView.OnItemLongClickListener {
                override fun onItemLongClick(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ): Boolean {
                    // The size check keeps get(position) in range; a null activity or list makes
                    // the !! throw instead.
                    if (mLampActivity?.getBt_conncet_List()?.size!! > position) {
                        val btDevice = mLampActivity?.getBt_conncet_List()?.get(position)?.mBluetoothDevice
                        if (btDevice != null) {
                            if (mLampActivity?.getIsBleConnect()!!) {
                                // 与当前连接是同一个ADDRESS
                                if (mLampActivity?.getBLE_adrees() == btDevice.address) {
                                    mLampActivity?.setBLE_adrees("")
                                    // 断开上次的
                                    mLampActivity?.disconnect()
                                }
                            }
                        }
                    }
                    // Returning true consumes the long press, so no tap is delivered for the same
                    // touch.
                    return true
                }
            }

    }


    /**
     * Bound to the main looper, so the list and labels are updated on the main thread whatever
     * thread the listener is called from.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == MSG_HANDLER_UPDATE_UI) {
                // Sorting is skipped for zero or one entries, where order cannot change.
                if (mLampActivity?.getBt_conncet_List()?.size!! > 1) {
                    mLampActivity?.sortByRssid()
                }
                adapter?.notifyDataSetChanged()
                ble_name?.text = "当前设备:  " + mLampActivity?.getBt_name()
                if (mLampActivity?.getMScanning() == false) {
                    loding?.visibility = View.GONE
                }
            } else if (msg.what == MSG_HANDLER_UPDATE_info) {
            }
        }
    }
    /**
     * Each update first removes any pending UI message and then posts a new one 200 ms later, so
     * five updates within 200 ms give one redraw, 200 ms after the last; the arguments 101 and -1
     * are not read by the handler.
     */
    private val mBTUPDateLissenner: BTUPDateLissenner = BTUPDateLissenner { _ ->
        mHandler.removeMessages(MSG_HANDLER_UPDATE_UI)
        val msgUI: Message = mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, 101, -1)
        mHandler.sendMessageDelayed(msgUI, 200)
    }
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.M)
    inner class BTListAdapter : BaseAdapter() {
        /**
         * Stored in the row's tag so a recycled row skips the four findViewById calls.
         */
        inner class ViewHolder {
            var bt_name: TextView? = null
            var bt_adress: TextView? = null
            var bt_state: TextView? = null
            var bt_rssid: TextView? = null
        }
        private var mymode: Int?
        init {
            mymode = 0
        }
        override fun getCount(): Int {
            return mLampActivity?.getBt_conncet_List()?.size!!
        }
        override fun getItem(i: Int): BluetoothDevice? {
            val BTinfo: BluetoothDeviceInfo? = mLampActivity?.getBt_conncet_List()?.get(i)
            return BTinfo?.mBluetoothDevice
        }
        fun setMode(mode :Int?){
            mymode = mode
        }
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }
        override fun getView(i: Int, view1: View?, viewGroup: ViewGroup?): View? {
            val view: View?
            val viewHolder: ViewHolder
            // A null view1 means there is no recycled row, so a list_bt_item row is inflated and
            // its holder attached; otherwise the holder is read back from the tag.
            if (view1 == null) {
                viewHolder = ViewHolder()
                view = LayoutInflater.from(mLampActivity).inflate(R.layout.list_bt_item, viewGroup, false)
                viewHolder.bt_name = view.findViewById(R.id.name)
                viewHolder.bt_adress = view.findViewById(R.id.adress)
                viewHolder.bt_state = view.findViewById(R.id.state)
                viewHolder.bt_rssid = view.findViewById(R.id.rssid)
                view.tag = viewHolder
            } else {
                view = view1
                viewHolder = view1.tag as ViewHolder
            }
            viewHolder.bt_name?.text = mLampActivity?.getBt_conncet_List()?.get(i)?.mBluetoothDevice?.name
            viewHolder.bt_adress?.text = mLampActivity?.getBt_conncet_List()?.get(i)?.mBluetoothDevice?.address
            // An RSSI of -67 is shown as "-67 dBm"; a missing entry gives "null dBm".
            viewHolder.bt_rssid?.text =  mLampActivity?.getBt_conncet_List()?.get(i)?.rssid.toString() + " dBm"
            viewHolder.bt_adress!!.visibility = View.GONE
            if (mLampActivity?.getIsBleConnect() == true) {
                // 与当前连接是同一个ADDRESS
                if ((mLampActivity?.getBLE_adrees()).equals(
                        mLampActivity?.getBt_conncet_List()
                            ?.get(i)?.mBluetoothDevice?.address, ignoreCase = true
                    )
                ) {
                    // Both outcomes set text and colour, because a recycled row would otherwise
                    // keep the state of the device it showed before.
                    viewHolder.bt_state!!.text = "已连接"
                    viewHolder.bt_state!!.setTextColor(Color.BLUE)
                    return view
                }
            }
            viewHolder.bt_state!!.text = "未连接"
            viewHolder.bt_state!!.setTextColor(Color.BLACK)
            return view
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("Ble_Lamp","----Fragment----onDestroy--")
    }
    fun onItemYunBox(position: Int){

    }
    companion object {
        /**
         * 获取Fragment的实例化对象
         */
        fun newInstance(): LampConnectFragment {
            return LampConnectFragment()
        }
    }
    /* 更新界面 */
    private val MSG_HANDLER_UPDATE_UI = 16
    private val MSG_HANDLER_UPDATE_info = 17
}
