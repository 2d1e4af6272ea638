/*
 * Shows a car marker on an AMap MapView at the point of a Tip passed in the "bund" extra, with the
 * user's own location layer turned on. The navigation button forwards that same Tip to
 * NaviActivity with mode 1. The MapView's lifecycle is driven from the activity's lifecycle
 * callbacks, and the screen finishes whenever it is paused.
 */
package com.jaltato.lexingcar.activitys

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.help.Tip
import com.gyf.immersionbar.ImmersionBar
import com.jaltato.lexingcar.R

class ShowMarkActivity : BaseActivity() {
    private  var mapview: MapView? = null
    var endTip: Tip?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_mark)
        ImmersionBar.with(this).init()
        mapview=findViewById(R.id.mapview)
        // The MapView must get onCreate with the saved state before its map is configured, so this
        // runs before init and showMark.
        mapview?.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.title_white_bar).text="车辆位置"
        findViewById<ImageView>(R.id.close).setOnClickListener{
            finish()
        }
        // init only registers the click listener, which reads endTip when clicked, so it sees the
        // Tip assigned below.
        init()
        intent?.let {
            val  bund: Bundle? =intent.getBundleExtra("bund")
            if (bund!=null){
                endTip =bund.getParcelable("tip")
                // A bundle, when present, must carry a tip with a non-null point, or the !!
                // assertions throw; without a bundle, no marker is placed and endTip stays null.
                showMark(endTip?.point!!.longitude,endTip?.point!!.latitude)
            }
        }
    }
    fun init() {
        initNavi()
        findViewById<Button>(R.id.navi_go).setOnClickListener{
            val  bund = Bundle()
            // endTip is passed as is, even when null because no bundle arrived.
            bund.putParcelable("tip",endTip)
            val intent = Intent(this, NaviActivity::class.java)
            intent.putExtra("mode",1)
            intent.putExtra("bund",bund)
            this.startActivity(intent)
        }
    }

    /**
     * 标记点显示
     */
    fun showMark(longitude:Double,latitude:Double) {
        // LatLng takes latitude first, so showMark(116.4, 39.9) places the marker at latitude
        // 39.9, longitude 116.4.
        val  car= LatLng(latitude,longitude)
        val options = MarkerOptions()
        options.position(car)
        options.draggable(false)
        // The marker uses the mark_car bitmap and cannot be dragged; setFlat keeps it lying on the
        // map surface.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, R.mipmap.mark_car)))
        options.setFlat(true)
        mapview?.map?.addMarker(options)

    }
    override fun onResume() {
        super.onResume()
        //must call mapview resume method
        mapview?.onResume()
    }
    override fun onPause() {
        super.onPause()
        //must call mapview pause method
        mapview?.onPause()
        // Finishing on pause means returning from NaviActivity never resumes this screen.
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        //must call mapview destroy method
        mapview?.onDestroy()
    }
    private fun initNavi() {
        // Zoom level 15 is applied before the location layer is enabled.
        mapview?.map?.moveCamera(CameraUpdateFactory.zoomTo(15f))
        shouLocationEnabled(true)
        initUiSettings()
    }
    /**
     * 显示定位图层
     */
    private fun shouLocationEnabled(show:Boolean){
        val  myLocationStyle=MyLocationStyle()
        myLocationStyle.myLocationType(1)
        // The location layer refreshes every 5000 milliseconds.
        myLocationStyle.interval(5000)
        mapview?.map?.setMyLocationStyle(myLocationStyle)
        mapview?.map?.uiSettings?.isMyLocationButtonEnabled=true
        // initNavi always passes true, so the location layer is always shown.
        mapview?.map?.isMyLocationEnabled=show
    }
    private fun initUiSettings() {
        mapview?.map?.uiSettings?.isZoomControlsEnabled=true
        mapview?.map?.uiSettings?.isCompassEnabled=false //指南针
        mapview?.map?.uiSettings?.isScaleControlsEnabled=false //比例尺
    }

}
