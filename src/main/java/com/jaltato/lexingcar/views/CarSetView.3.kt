package com.jaltato.lexingcar.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.R

@SuppressLint( "NewApi")
class CarSetView :LinearLayout,View.OnClickListener{
    private var contentView: View? = null
    private var app:PhoneApplication?=null
    private var settingDialog: CustomSetingDialog? = null
    private var viewCache: HashMap<Int, View?>? = null
    private var mode:Int?=0
    private var lastType:Int?=0

    private val fixedLevel: Int = 1

    /**
     * The handler is bound to the main looper, so its messages run on the UI thread.
     */
    private val handler = CountdownHandler(this, Looper.getMainLooper())

    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = SeekBarProgressListener(this)

    private var radioGroupListener: RadioGroup.OnCheckedChangeListener? = RadioModeChangeListener(this)

    private var checkedListener: CompoundButton.OnCheckedChangeListener? =  CheckChangeListener(this)

    private var maxValue: Int? = 80

    private lateinit var context : Context

    private var inflater:LayoutInflater?=null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        this.context=context

        inflater= LayoutInflater.from(context)

        val array = context!!.obtainStyledAttributes(attrs, R.styleable.CaerSetView)
        // Index 0 of the styleable array is read as mode; -1 marks the attribute as absent, while
        // a missing index 1 gives lastType 0.
        mode =array.getInt(0,-1)
        lastType=array.getInt(1,0)
        // The typed array is recycled right after both reads, because it must not be used once
        // returned to the pool.
        array.recycle();
        // initView must run before v() so the inflated children and the dialog already exist.
        initView()
        v()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        this.context=context

        inflater= LayoutInflater.from(context)

        val array = context!!.obtainStyledAttributes(attrs, R.styleable.CaerSetView)
        mode =array.getInt(0,-1)
        lastType=array.getInt(1,0)
        array.recycle();
        initView()
        v()
    }

    fun initView() {
        // The cast throws ClassCastException if the application context is not a PhoneApplication.
        app=context.applicationContext as PhoneApplication?
        contentView=inflater?.inflate(R.layout.carsetview_layout,this)
        if (settingDialog == null) {
            // The dialog is built once per view; lastType 1 is passed both to the constructor and
            // to l(true).
            settingDialog = CustomSetingDialog(context, lastType == 1)
            if (lastType == 1) {
                settingDialog?.l(true)
            }

        }
    }
    fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks up a child view by id, caching the result (including misses)
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null is treated like an absent entry, so a missing id is looked up again on
        // each call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Each item carries an explicit type code that is not its ordinal, so reordering entries keeps
     * the codes.
     */
    enum class ItemType( var type: Int) {
        STARMODE(26),
        XUNHANGMODE(22),
        DAOCHECAR(23),
        TCSMODE(24),
        VOLTAGEL(25),
        VOICE_YINGXIAO(27),
        ECU_GEARP(28),
        ECU_STARSW_HW(29),
        ECU_TUICHE(30),
        ECU_PODAOZHUCHE(31),
        ECU_DOUPOHUANJIANG(32),
        ECU_NENGLIANGHS(33),
        ECU_VOL_DEFSTATE(34),
        ECU_THREESP(35),
        ECU_OTA_LX(36),
        ECU_BAOJING_MODE(37),
        ECU_SET_DIANLIU(38),
        ECU_SET_SET_GEAR(39),
        CAR_SET_SET_PKE(40),
        CAR_SET_SET_DCF(41),
        CAR_GANYING_MODE(42),
        CAR_JIEXIANSU(43)
    }
}
