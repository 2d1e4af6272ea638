/*
 * Drives a lamp control screen: it builds the color, animation, brightness and speed controls and
 * sends lamp commands over Bluetooth through BleProtocolLamp. onCreateView inflates the layout,
 * then calls init(), which binds views and listeners and takes the host LampActivity. Only after
 * that does it call initLampBle(), which needs that activity to register for incoming data and to
 * build the dropdown window. Color changes from the picker and the swatches write into the shared
 * pick_red/green/blue fields and schedule a delayed message on mHandler. mHandler then updates the
 * swatches and the RGB text fields on the main thread.
 */
package com.jaltato.lexingcar.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.activitys.LampActivity
import com.jaltato.lexingcar.bean.CastomWindowInfoMsg
import com.jaltato.lexingcar.ble.BleProtocolLamp
import com.jaltato.lexingcar.interfaces.IBleLinsenner
import com.jaltato.lexingcar.utils.ToastUtils
import com.jaltato.lexingcar.views.ColorPickView
import com.jaltato.lexingcar.views.CommonInfoWindow
import com.jaltato.lexingcar.views.CustomColorTextView

class LampFragment : Fragment() {
    /**
     * Set in onCreateView and read by init() through findViewById, so init() must not run before
     * inflation.
     */
    var mView: View? = null

    var list_anim: ListView? = null
    var rel_lamp_mode: RelativeLayout? = null
    var rel_lamp_dir: RelativeLayout? = null
    var rel_lamp_set: RelativeLayout? = null
    var lin_color: LinearLayout? = null
    var mLampActivity: LampActivity? = null
    var mColorPickView: ColorPickView? = null
    var grb_color_set: TextView? = null
    var edi_color_red: EditText? = null
    var edi_color_green: EditText? = null
    var edi_color_blue: EditText? = null
    /**
     * Holds the six swatches that init() creates. mHandler indexes 0..5 directly, so its size must
     * stay at six.
     */
    var color_List: ArrayList<CustomColorTextView>? = ArrayList<CustomColorTextView>()
    /**
     * Rows for the animation list. BTListAdapter reads them by position, and each row's state is
     * 1..4 in order.
     */
    var anim_List: ArrayList<Anim_info?>? = ArrayList<Anim_info?>()
    var mBleProtocolLamp: BleProtocolLamp? = null
    var lamp_seekbar_liangdu: SeekBar? = null
    var lamp_seekbar_sudu: SeekBar? = null
    var adapter: BTListAdapter? = null

    // Declare the ByteArray of size 4
    var byteDates: ByteArray? = ByteArray(4)
    /**
     * Holds the state of the chosen animation row, or -1 when no row has been chosen, so no row is
     * highlighted. getView highlights the row where this equals position + 1.
     */
    var Anim_State_ID = -1
    var mCommonInfoWindow: CommonInfoWindow? = null

    /**
     * These three fields are shared by the picker, the swatches, the Set button and setEdiRGB().
     * Whichever writes last decides what the text fields show.
     */
    var pick_red: Int? = 0
    var pick_green: Int? = 0
    var pick_blue: Int? = 0
    /**
     * Color.red/green/blue each pull one 0..255 channel from the packed color. The message is
     * removed before it is sent again, so dragging the picker collapses into one UI update 200 ms
     * after the last change.
     */
    private val mOnColorChangedListener = ColorPickView.OnColorChangedListener { color ->
        pick_red = Color.red(color)
        pick_green = Color.green(color)
        pick_blue = Color.blue(color)
        mHandler.removeMessages(MSG_HANDLER_UPDATE_UI_RGB)
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI_RGB), 200)
    }

    //当前色块的id
    var curr_color_id = -1
    /**
     * Sets curr_color_id before the update is scheduled, so mHandler can reset every swatch except
     * the tapped one. Channel values are stored as signed bytes; for example, r = 200 is stored as
     * -56.
     */
    private val mCustomColorTextViewListenner: CustomColorTextView.CustomColorTextViewListenner =
        object : CustomColorTextView.CustomColorTextViewListenner {
            override fun changeColoer(viewId: Int, r: Int, g: Int, b: Int) {
                curr_color_id = viewId
                // Assign values to the ByteArray elements
                byteDates!![0] = r.toByte()
                byteDates!![1] = g.toByte()
                byteDates!![2] = b.toByte()
                pick_red = r
                pick_green = g
                pick_blue = b
                mHandler.removeMessages(MSG_HANDLER_UPDATE_UI_RGB)
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI_RGB), 200)
            }
        }

    /**
     * One row of the animation list: a numeric state and the label that getView shows.
     */
    inner class Anim_info(var state: Int?, var info: String?) {
        inner class Anim_info_2 {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.lamp_fragment, container, false)
        init()
        initLampBle()
        return mView!!
    }
    /**
     * Requires mLampActivity to be set already; the !! on mcur_lamp_type and on the window
     * constructor throw if it is not. Incoming Bluetooth bytes are passed to the protocol's parser
     * only once mBleProtocolLamp exists, and the listener checks this on each call.
     */
    fun initLampBle() {
        mLampActivity?.registerIBleLinsenner(object : IBleLinsenner {
            override fun BleRvcDate(bs: ByteArray?) {
                if (mBleProtocolLamp != null) {
                    mBleProtocolLamp!!.parserdata(bs)
                }
            }
        })
        mBleProtocolLamp = BleProtocolLamp.getIntence()
        if (mBleProtocolLamp != null) {
            mBleProtocolLamp!!.setmLampActivity(mLampActivity)
        }
        if (mBleProtocolLamp != null) {
            mBleProtocolLamp!!.setLamp_type(mLampActivity?.mcur_lamp_type!!)
        }
        if (mCommonInfoWindow == null) {
            // The window is created once and then reused. ShowDown replaces its data on each call.
            mCommonInfoWindow = CommonInfoWindow(mLampActivity!!, 500, 600)
        }
        mCommonInfoWindow!!.SetOnClikLisennr(object :
            CommonInfoWindow.CastomPopWindowClikeLisenner {
            override fun onWindClikeMsg(msg: CastomWindowInfoMsg) {
                // Nothing is sent while the activity reports that Bluetooth is not connected; the
                // user gets a toast instead.
                if (mLampActivity?.isBleConnect == false) {
                    ToastUtils.showMsg(mLampActivity!!, "蓝牙未连接", Gravity.CENTER);
                    return
                }
                // The mask keeps only the low byte, so 0x1aa also matches 0xaa here. Matching
                // entries go to sendAnimation with the id. All others go to sendLampCmd with both
                // the command and the id.
                if ((msg.info_cmd and 0xFF) == 0xaa) {
                    if (mBleProtocolLamp != null) {
                        mBleProtocolLamp!!.sendAnimation(msg.info_id)
                    }
                } else {
                    if (mBleProtocolLamp != null) {
                        mBleProtocolLamp!!.sendLampCmd(msg.info_cmd, msg.info_id)
                    }
                }
            }

            override fun onWindowClike(CMD: Int, ID: Int) {}
        })
    }

    /**
     * Type 1, 2 or 3 fills the window with one group of entries; within a group, every entry
     * shares the same third constructor argument. Any other type leaves the previous data in place
     * but still shows the window under rel.
     */
    fun ShowDown(rel: View?, type: Int?) {
        when (type) {
            1 -> {
                // Each entry carries the current lamp type, so a null mcur_lamp_type throws here.
                val mLampMode = ArrayList<CastomWindowInfoMsg>()
                mLampMode.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x04, 0xaa, "模式1"
                    )
                )
                mLampMode.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x05, 0xaa, "模式2"
                    )
                )
                mLampMode.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x06, 0xaa, "模式3"
                    )
                )
                mLampMode.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x07, 0xaa, "模式4"
                    )
                )
                mLampMode.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x08, 0xaa, "模式5"
                    )
                )
                mLampMode.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x09, 0xaa, "模式6"
                    )
                )
                mCommonInfoWindow?.setData(mLampMode)
            }
            2 -> {
                val mLampDir = ArrayList<CastomWindowInfoMsg>()
                mLampDir.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x01, 0x04, "正向"
                    )
                )
                mLampDir.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x02, 0x04, "反向"
                    )
                )
                mLampDir.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x03, 0x04, "循环"
                    )
                )
                mCommonInfoWindow?.setData(mLampDir)
            }
            3 -> {
                val mLampEffe = ArrayList<CastomWindowInfoMsg>()
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x01, 0x05, "渐变"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x02, 0x05, "拖尾"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x03, 0x05, "流水"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x04, 0x05, "追光"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x05, 0x05, "堆积"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x06, 0x05, "拉幕"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x07, 0x05, "流动"
                    )
                )
                mLampEffe.add(
                    CastomWindowInfoMsg(
                        mLampActivity!!.mcur_lamp_type!!, 0x08, 0x05, "跑马"
                    )
                )
                mCommonInfoWindow?.setData(mLampEffe)
            }
            else -> {
            }
        }
        mCommonInfoWindow?.showAsDropDown(rel, 0, 5, Gravity.BOTTOM or Gravity.RIGHT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * Within this method, the Set listener is attached before mLampActivity is assigned. That is
     * safe only because the listener runs on a later click, not while init() is running.
     */
    private fun init() {
        edi_color_red = mView?.findViewById(R.id.edi_color_red)
        edi_color_green = mView?.findViewById(R.id.edi_color_green)
        edi_color_blue = mView?.findViewById(R.id.edi_color_blue)
        grb_color_set = mView?.findViewById(R.id.grb_color_set)
        grb_color_set?.setOnClickListener {
            // Text that does not parse, such as an empty field, makes toInt throw. All three
            // channels then fall back to 255, and the fields are rewritten to match.
            try {
                pick_red = edi_color_red?.text.toString().toInt()
                pick_green = edi_color_green?.text.toString().toInt()
                pick_blue = edi_color_blue?.text.toString().toInt()
            } catch (e: java.lang.Exception) {
                pick_red = 255
                pick_green = 255
                pick_blue = 255
                setEdiRGB()
            }
            // Each channel must be in 0..255. For example, 300 in the red field shows the range
            // toast and returns before byteDates is touched.
            if ((pick_red!! in 0..255) && (pick_green!! in 0..255) && (pick_blue!! in 0..255)) {
            } else {
                Toast.makeText(mLampActivity, "颜色范围必须是0-255", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            byteDates!![0] = pick_red!!.toByte()
            byteDates!![1] = pick_green!!.toByte()
            byteDates!![2] = pick_blue!!.toByte()
        }
        mLampActivity = activity as LampActivity?
        lin_color = mView?.findViewById(R.id.lin_color)
        mColorPickView = mView?.findViewById(R.id.color_picker_view)
        mColorPickView?.setOnColorChangedListener(mOnColorChangedListener)
        // All six swatches share these params: 100×100 px, weight 1 and a 40 px start margin.
        var lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.weight = 1f
        lp.height = 100
        lp.width = 100
        lp.marginStart = 40
        // The lists are cleared first, so recreating the view does not add duplicate swatches or
        // rows.
        color_List?.clear()
        for (i in 1..6) {
            val tmpView = CustomColorTextView(this.activity)
            tmpView.setColorID(i)
            tmpView.setMyOnClickListener(mCustomColorTextViewListenner)
            color_List?.add(tmpView)
            lin_color!!.addView(tmpView, lp)
        }
        list_anim = mView?.findViewById(R.id.list_anim)
        anim_List?.clear()
        anim_List?.add(
            Anim_info(
                0x01, "七彩流水"
            )
        )
        anim_List?.add(
            Anim_info(
                0x02, "红白流动"
            )
        )
        anim_List?.add(
            Anim_info(
                0x03, "正向蓝底红点跑动"
            )
        )
        anim_List?.add(
            Anim_info(
                0x04, "反向蓝底红点跑动"
            )
        )
        if (adapter == null) {
            adapter = BTListAdapter()
        }
        list_anim?.adapter = adapter
        // getItemId returns the position, so id is the tapped row's index. For example, tapping
        // the third row gives id 2, which gives state 3. getView then highlights position 2,
        // because 3 == 2 + 1.
        list_anim?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                Anim_State_ID = anim_List!![id.toInt()]!!.state!!
                byteDates!![0] = Anim_State_ID.toByte()
                adapter?.notifyDataSetChanged()
            }
        rel_lamp_mode = mView?.findViewById(R.id.rel_lamp_mode)
        rel_lamp_dir = mView?.findViewById(R.id.rel_lamp_dir)
        rel_lamp_set = mView?.findViewById(R.id.rel_lamp_set)
        lamp_seekbar_liangdu = mView?.findViewById(R.id.lamp_seekbar_liangdu)
        lamp_seekbar_liangdu?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The command is sent only when the drag ends, as one command carrying the final
            // progress, not one for each step. The speed bar does the same with 0x03.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val cmd_type = 0x02;
                val type = seekBar?.getProgress();
                if(type!= null){
                    if (mBleProtocolLamp != null) {
                        mBleProtocolLamp!!.sendLampCmd(cmd_type, type);
                    }
                }
            }

        })
        lamp_seekbar_sudu = mView?.findViewById(R.id.lamp_seekbar_sudu)
        lamp_seekbar_sudu?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val cmd_type = 0x03;
                val type = seekBar?.getProgress();
                if(type!= null){
                    if (mBleProtocolLamp != null) {
                        mBleProtocolLamp!!.sendLampCmd(cmd_type, type);
                    }
                }
            }

        })

        // Each header opens the shared dropdown under itself with its own entry group.
        rel_lamp_mode?.setOnClickListener { ShowDown(rel_lamp_mode, 1) }
        rel_lamp_dir?.setOnClickListener { ShowDown(rel_lamp_dir, 2) }
        rel_lamp_set?.setOnClickListener { ShowDown(rel_lamp_set, 3) }
    }

    /**
     * Writes the current pick values into the three text fields. It is called by mHandler and by
     * the Set button's parse fallback.
     */
    fun setEdiRGB() {
        edi_color_blue?.setText(pick_blue.toString())
        edi_color_red?.setText(pick_red.toString())
        edi_color_green?.setText(pick_green.toString())
    }

    private val MSG_HANDLER_UPDATE_UI_RGB = 0x10
    /**
     * Bound to the main looper, so the delayed color updates touch views on the UI thread
     * whichever thread sent them.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            // The base dispatch runs first; the custom handling is matched on msg.what afterwards.
            super.dispatchMessage(msg)
            when (msg.what) {
                MSG_HANDLER_UPDATE_UI_RGB -> {
                    // Swatches other than curr_color_id go back to their default state. Picker
                    // changes leave curr_color_id as it was, so the last tapped swatch stays
                    // selected.
                    for (i in 0..5) {
                        val tmpView: CustomColorTextView? = color_List?.get(i)
                        if (tmpView != null) {
                            if (tmpView.View_ID != curr_color_id) tmpView.setdefState()
                        }
                    }
                    setEdiRGB()
                }
                else -> {}
            }
        }
    }

    /**
     * Adapts anim_List to list_anim. getCount throws if anim_List is null.
     */
    inner class BTListAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return anim_List!!.size
        }

        override fun getItem(position: Int): Anim_info? {
            return anim_List?.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Follows the holder pattern. A new row is inflated only when convertView is null, and its
         * holder is kept in the view's tag for reuse.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val viewHolder: ViewHolder
            var convertView = convertView
            if (null == convertView) {
                viewHolder = ViewHolder()
                convertView =
                    LayoutInflater.from(mLampActivity)
                        .inflate(R.layout.list_bt_item, parent, false)
                viewHolder.bt_name = convertView.findViewById(R.id.name)
                viewHolder.bt_adress = convertView.findViewById(R.id.adress)
                viewHolder.bt_state = convertView.findViewById(R.id.state)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }

            if (viewHolder.bt_name != null) {
                val strName = anim_List?.get(position)?.info
                viewHolder.bt_name!!.text = strName
            }
            // A reused row must reset its color in both branches, or it would keep the highlight
            // from an earlier row.
            if (Anim_State_ID == position + 1) {
                viewHolder.bt_name?.setTextColor(Color.parseColor("#FA7254"))
            } else {
                viewHolder.bt_name?.setTextColor(Color.parseColor("#000000"))
            }
            // The row layout has three text fields, but only the name is used; the other two are
            // hidden on every bind.
            viewHolder.bt_adress!!.visibility = View.GONE
            viewHolder.bt_state!!.visibility = View.GONE
            return convertView
        }

        inner class ViewHolder {
            var bt_name: TextView? = null
            var bt_adress: TextView? = null
            var bt_state: TextView? = null
        }
    }

    companion object {
        fun newInstance(): LampFragment {
            return LampFragment()
        }
    }
}
