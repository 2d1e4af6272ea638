/*
 * Runs a walking or riding navigation screen on the AMap navigation SDK and sends its progress to
 * a Bluetooth device and a display controller. onCreate reads the destination tip and mode from
 * the launching intent, sets up the map view and starts GPS. When the SDK reports it is ready,
 * onInitNaviSuccess calculates a route, onCalculateRouteSuccess starts guidance, and
 * onNaviInfoUpdate forwards each turn icon, step distance and remaining time over Bluetooth. The
 * shared AmapUtils IsNavi flag marks an active session: onStartNavi sets it, and cancel, exit,
 * finish and destroy clear it; onPause and onBackPressed read it to decide whether to close.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.help.Tip;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.fragments.NavigationFragment;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.DisplayControl;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.views.DisPlayDialogView;
import com.jaltato.lexingcar.views.MyAmapView;

import java.util.concurrent.atomic.AtomicBoolean;

public class NaviActivity extends BaseNaviActivity implements
		AMap.OnPolylineClickListener
{

	/**
	 * MSG_EXIT_NAVI is posted 10 seconds after arrival or the end of emulated navigation to close
	 * the screen; MSG_SHOW_NOTIF re-posts itself every 5 seconds while the screen is paused during
	 * navigation.
	 */
	public static final int MSG_EXIT_NAVI = 0x11;
	public static final int MSG_SHOW_NOTIF = 0x10;


	public final boolean IsAutoDraw = true;
	public LinearLayout window_layout;
	public Context mContext;
	public static int navi_mode = 1;

	/**
	 * Selects the route type: 1 calculates a walking route and any other value, including the
	 * default 0, a riding route. It comes from the "mode" extra, or from the saved preference when
	 * that extra is absent (-1).
	 */
	public int mode = 0;
	/**
	 * Time in milliseconds of the last spoken "still navigating" prompt. Because it starts at 0,
	 * the first pause during navigation always speaks.
	 */
	public long navittsTime = 0;
	public MediaPlayer mp;
	public ImageView bt_hud, bt_display;
	/**
	 * Time of the last bt_hud visibility toggle, so the toggle happens at most once per second.
	 */
	public long updatebt_hud = 0;
	public Tip endTip;
	public PhoneApplication mApp;

	/**
	 * Bound to the main looper, so finish() and view changes from these messages run on the UI
	 * thread.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void dispatchMessage(@NonNull Message msg)
		{
			super.dispatchMessage(msg);
			switch (msg.what)
			{
				// Clears the session flag and sends the same -2 end code that cancel and destroy
				// send, then restores the hud button before closing.
				case MSG_EXIT_NAVI:
					//退出导航
					AmapUtils.getIntence(mContext).IsNavi = false;
					BleCTools.getIntence(mContext).sendNaviInfo(-2, 0, 0);
					if (bt_hud != null && bt_hud.getVisibility()!=View.VISIBLE){
						bt_hud.setVisibility(View.VISIBLE);
					}
					finish();
					break;

				case MSG_SHOW_NOTIF:
					acquireWakeLock();
					// Removing before re-posting keeps only one pending MSG_SHOW_NOTIF, so the
					// 5-second loop runs once until onResume or onDestroy removes it.
					mHandler.removeMessages(MSG_SHOW_NOTIF);
					mHandler.sendEmptyMessageDelayed(MSG_SHOW_NOTIF, 5000);

					break;

			}
		}
	};
	/**
	 * Time of the last back press, used for the two-press exit in onBackPressed.
	 */
	public long backtime = 0;
	public SpHelper mSpHelper;
	public PowerManager.WakeLock mWakeLock;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi);
		mContext = getApplicationContext();
		mApp = (PhoneApplication) getApplicationContext();
		mSpHelper = new SpHelper(this);
		AmapUtils.getIntence(mContext.getApplicationContext()).startLocation(true);
		initView();
		// mAMapNaviView is assigned inside initView, so initView must run before the view receives
		// onCreate.
		mAMapNaviView.onCreate(savedInstanceState);

		Intent intent = getIntent();
		boolean isRoute = intent.getBooleanExtra("isRoute", true);
		LogUtils.i("navi", "--onCreate---isRoute = " + isRoute);
		double latitude = intent.getDoubleExtra("lat", -1);
		double longtitude = intent.getDoubleExtra("longt", -1);
		// -1 means the caller supplied no mode.
		int targrt_mode = intent.getIntExtra("mode", -1);
		if (targrt_mode == -1)
		{
			mode = mSpHelper.getIntParameter("sp_navigation_mode");
		} else
		{
			mode = targrt_mode;
		}
		Bundle bund = intent.getBundleExtra("bund");
		if (bund != null)
		{
			// If the bundle is missing, endTip stays null and onInitNaviSuccess calculates no
			// route.
			endTip = bund.getParcelable("tip");
		}
		acquireWakeLock();
		//hud 开关
		if (mApp.IsDisPaly())
			DisplayControl.getIntance().init(this);
		//蓝牙音乐模式开启
		if (BleCTools.getIntence(mContext).isBleConnect())
			BleCTools.getIntence(mContext).BTAudioStremSwitch(1);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		boolean isRoute = intent.getBooleanExtra("isRoute", true);
		LogUtils.i("navi", "--onNewIntent---isRoute = " + isRoute);
		// When isRoute is true, which is also the default, the mode and tip are read again and the
		// route is recalculated at once. A missing bundle keeps the previous endTip, so the old
		// destination is recalculated.
		if (isRoute)
		{
			double latitude = intent.getDoubleExtra("lat", -1);
			double longtitude = intent.getDoubleExtra("longt", -1);
			int targrt_mode = intent.getIntExtra("mode", -1);
			if (targrt_mode == -1)
			{
				mode = mSpHelper.getIntParameter("sp_navigation_mode");
			} else
			{
				mode = targrt_mode;
			}
			Bundle bund = intent.getBundleExtra("bund");
			if (bund != null)
			{
				endTip = bund.getParcelable("tip");
			}
			onInitNaviSuccess();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (bt_hud != null) bt_hud.setVisibility(View.VISIBLE);

		// Stops the quiet looping clip that onPause starts and ends the 5-second notification
		// loop.
		stopMuic();
		mHandler.removeMessages(MSG_SHOW_NOTIF);

		// 停止录音
		mApp.stopRecord();

	}

	@Override
	public void onPause()
	{
		super.onPause();
		//hud
		if (bt_hud != null) bt_hud.setVisibility(View.INVISIBLE);

		// Outside navigation, leaving the screen closes it. During navigation it keeps running in
		// the background with a looping low-volume clip.
		if (!AmapUtils.getIntence(mContext).IsNavi)
		{
			finish();
		} else
		{
			startMusic();
			long currentTms = System.currentTimeMillis();
			// 1000*60*5 = 300000 ms. For example, a pause at minute 0 speaks and stores the time,
			// a pause at minute 2 stays silent, and a pause at minute 6 speaks again.
			if (currentTms - navittsTime >= (1000 * 60 * 5))
			{
				navittsTime = currentTms;
				String info_voice = mContext.getResources().getString(
						R.string.app_name)
						+ "导航助手持续为您导航";
				// Any exception from playTTS is swallowed, so the pause handling continues.
				try
				{
					AMapNavi.getInstance(mContext).playTTS(info_voice, true);
				} catch (Exception e)
				{
				}

			}

			mHandler.removeMessages(MSG_SHOW_NOTIF);
			mHandler.sendEmptyMessageDelayed(MSG_SHOW_NOTIF, 5000);
		}

	}


	/**
	 * Forces fontScale to 1.0 so the system font-size setting does not scale text on this screen.
	 * The configuration is rewritten only when it differs.
	 */
	@Override
	public Resources getResources()
	{
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		if (configuration.fontScale != 1.0f)
		{
			configuration.fontScale = 1.0f;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Clears the session flag, turns off the location updates started in onCreate and sends
		// the -2 end code to the Bluetooth device.
		AmapUtils.getIntence(mContext).IsNavi = false;
		AmapUtils.getIntence(mContext.getApplicationContext()).startLocation(false);
		BleCTools.getIntence(mContext).sendNaviInfo(-2, 0, 0);
		releaseWakeLock();
		// A null token removes all pending exit and notification messages, so none are delivered
		// after destroy.
		mHandler.removeCallbacksAndMessages(null);


		// 停止录音
		mApp.stopRecord();


		stopMuic();
		//hud
		DisplayControl.getIntance().uninit();
		if (BleCTools.getIntence(mContext).isBleConnect())
			BleCTools.getIntence(mContext).BTAudioStremSwitch(0);
	}


	public final void acquireWakeLock()
	{
	}

	/**
	 * Releases only a held lock. Setting the field to null makes later calls do nothing.
	 */
	public final void releaseWakeLock()
	{
		if (mWakeLock != null && mWakeLock.isHeld())
		{
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	private void initView()
	{
		mAMapNaviView = findViewById(R.id.mapnaviview);
		bt_hud = findViewById(R.id.bt_hud);
		bt_display = findViewById(R.id.bt_display);
		// The display button appears only when the application reports display support, and its
		// selected state mirrors DisplayControl.IsDisplaying().
		if (mApp.IsDisPaly())
		{
			bt_display.setVisibility(View.VISIBLE);
			if (DisplayControl.getIntance().IsDisplaying())
			{
				bt_display.setSelected(true);
			} else
			{
				bt_display.setSelected(false);
			}
			bt_display.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The dialog is created on the first click and reused after that.
					if (mDisplayDialogView == null)
					{
						mDisplayDialogView = new DisPlayDialogView(NaviActivity.this);
						mDisplayDialogView.setImage(bt_display);
					}
					if (DisplayControl.getIntance().IsDisplaying())
					{
						DisplayControl.getIntance().hideWidow();
					} else
					{
						mDisplayDialogView.show();
					}
					// Reads the state again after hiding or showing, so the button reflects
					// whatever IsDisplaying() returns right after the action.
					if (DisplayControl.getIntance().IsDisplaying())
					{
						bt_display.setSelected(true);
					} else
					{
						bt_display.setSelected(false);
					}
				}
			});
		} else
		{
			bt_display.setVisibility(View.GONE);
		}

		initNavi();
	}

	public DisPlayDialogView mDisplayDialogView;

	private void initNavi()
	{
		AMapNaviViewOptions viewOptions = mAMapNaviView.getViewOptions();
		viewOptions.setAutoDrawRoute(true);
		viewOptions.setAfterRouteAutoGray(true);
		viewOptions.setAutoDisplayOverview(false);//是否自动在全览模式和动态跟踪模式中切换
		viewOptions.setAutoNaviViewNightMode(true);//是否支持根据昼夜变化自动切换导航界面的白天和黑夜模式，默认否
		viewOptions.setSensorEnable(true);//是否开启地图方向传感器
		viewOptions.setSettingMenuEnabled(false);//是否显示底层设置按钮
		viewOptions.setLaneInfoShow(true);//实景图下显示车道信息
		viewOptions.setLayoutVisible(true);//界面下显示底部布局
		viewOptions.setTrafficLine(true);//是否显示路线上的交通流量信息
		viewOptions.setAutoLockCar(true);//设置导航时是否自动将车标锁哟定在地图中心点
		mAMapNaviView.setViewOptions(viewOptions);
		mAMapNaviView.setNaviMode(0);//设置导航时地图为车头朝上模式
		mAMapNavi.setMultipleRouteNaviMode(true);//设置是否是组合路径的计算模式
		mAMapNaviView.setAMapNaviViewListener(this);
		mAMapNavi.startGPS(1, 0);
	}

	@Override
	public void onInitNaviSuccess()
	{
		// Without a destination tip nothing happens. Otherwise null is passed as the first
		// argument, and the tip's coordinates and mAMapNavi are passed for the calculation.
		if (endTip != null)
		{
			//hud
			DisplayControl.getIntance().setEndTip(endTip);
			LogUtils.i("navi", "--onInitNaviSuccess---lat = " + endTip.getPoint().getLatitude() + ",lont = " + endTip.getPoint().getLongitude());
			if (mode == 1)//步行
			{
				AmapUtils.getIntence(mContext).calculateWalkRoute(null, endTip.getPoint().getLatitude(), endTip.getPoint().getLongitude(), mAMapNavi);
			} else
			{
				AmapUtils.getIntence(mContext).calculateRideRoute(null, endTip.getPoint().getLatitude(), endTip.getPoint().getLongitude(), mAMapNavi);
			}
		}

	}

	@Override
	public void onStartNavi(int i)
	{
		// -1 is the start code sent to the Bluetooth device; -2 marks the end elsewhere in this
		// class.
		AmapUtils.getIntence(mContext).IsNavi = true;
		BleCTools.getIntence(mContext).sendNaviInfo(-1, 0, 0);
	}

	@Override
	public void onArriveDestination()
	{
		//hud
		DisplayControl.getIntance().uninit();
		// Removing first means repeated arrival callbacks leave a single pending exit, 10 seconds
		// after the latest one.
		mHandler.removeMessages(MSG_EXIT_NAVI);
		mHandler.sendEmptyMessageDelayed(MSG_EXIT_NAVI,10000);
	}

	@Override
	public void onNaviCancel()
	{
		AmapUtils.getIntence(mContext).IsNavi = false;
		BleCTools.getIntence(mContext).sendNaviInfo(-2, 0, 0);
		finish();
	}

	@Override
	public void onInitNaviFailure()
	{

	}

	@Override
	public void onEndEmulatorNavi()
	{
		mHandler.removeMessages(MSG_EXIT_NAVI);
		mHandler.sendEmptyMessageDelayed(MSG_EXIT_NAVI,10000);
	}

	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation)
	{
		// Only logs the position; roadbearing is always 0 here.
		double altitude = aMapNaviLocation.getAltitude();
		double latitude = aMapNaviLocation.getCoord().getLatitude();
		double longitude = aMapNaviLocation.getCoord().getLongitude();
		float brearing = aMapNaviLocation.getBearing();
		float roadbearing = 0;
		Log.i("navi", "--onLocationChange---altitude = " + altitude + ",brearing = " + brearing + ",roadbearing = " + roadbearing);
	}

	@Override
	public void onGpsSignalWeak(boolean b)
	{

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo)
	{
		LogUtils.i("navi", "--onNaviInfoUpdate---dis = " + naviInfo.getCurStepRetainDistance() + "," + naviInfo.getPathRetainTime());
		Bitmap bitmap = naviInfo.getIconBitmap();
		LogUtils.i("navi", "--onNaviInfoUpdate---IconType = " + naviInfo.getIconType() + ",bitmap = " + (bitmap == null ? "bitmap = null" : bitmap.toString()));
		// While Bluetooth is connected, bt_hud flips visibility on updates at least 1000 ms apart,
		// so it blinks as updates arrive. The navigation info below is still sent on every update.
		if (BleCTools.getIntence(mContext).isBleConnect() && (System.currentTimeMillis() - updatebt_hud) >= 1000)
		{
			updatebt_hud = System.currentTimeMillis();
			if (bt_hud != null)
			{
				if (bt_hud.getVisibility() == View.VISIBLE)
				{
					bt_hud.setVisibility(View.INVISIBLE);
				} else
				{
					bt_hud.setVisibility(View.VISIBLE);
				}
			}
		}
		//hud
		BleCTools.getIntence(mContext).sendNaviInfo(naviInfo.getIconType(), naviInfo.getCurStepRetainDistance(), naviInfo.getPathRetainTime());
	}

	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult)
	{
		// Both branches call startNavi the same way. The route type only appears in the log, and
		// the argument depends on NavigationFragment.navi_mode: 2 when it is 0, otherwise 1.
		int error_code = aMapCalcRouteResult.getErrorCode();
		int routetype = aMapCalcRouteResult.getCalcRouteType();
		LogUtils.i("navi", "errorcode = " + error_code + "--routetype--" + routetype + ",---" + aMapCalcRouteResult.getErrorDetail());
		if (routetype == 0)
		{
			try
			{
				if (NavigationFragment.navi_mode == 0)
				{
					AMapNavi.getInstance(mContext).startNavi(2);

				} else
				{
					AMapNavi.getInstance(mContext).startNavi(1);
				}

			} catch (Exception e)
			{
				// Checked exceptions from starting navigation are wrapped unchecked and propagate
				// to the caller.
				throw new RuntimeException(e);
			}

		} else
		{
			try
			{
				if (NavigationFragment.navi_mode == 0)
				{
					AMapNavi.getInstance(mContext).startNavi(2);

				} else
				{
					AMapNavi.getInstance(mContext).startNavi(1);
				}

			} catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onPolylineClick(Polyline polyline)
	{

	}

	@Override
	public void onBackPressed()
	{
		// With no active session, back behaves normally.
		boolean isNavi = AmapUtils.getIntence(mContext).IsNavi;
		if (!isNavi)
		{
			super.onBackPressed();
			return;
		}
		long currentTms = System.currentTimeMillis();
		// During navigation, exiting needs two presses within 2000 ms. Presses at 0 and 1500 ms
		// exit, while presses at 0 and 2500 ms both only show the hint. backtime is updated on
		// every press, and Math.abs also treats a clock that moved backwards by 2000 ms or more as
		// a first press.
		if (Math.abs(currentTms - backtime) >= 2000)
		{
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.back_text_hini),
					Toast.LENGTH_SHORT).show();
		} else
		{
			super.onBackPressed();
		}
		backtime = currentTms;
	}

	@Override
	public void finish()
	{
		// Every exit path that goes through finish() clears the session flag.
		AmapUtils.getIntence(mContext).IsNavi = false;
		super.finish();
	}


	public final void startMusic()
	{
		// The player is created once per start/stop cycle and loops at 0.1 volume. A call while it
		// is already playing changes nothing.
		if (mp == null)
		{
			mp = MediaPlayer.create(this, R.raw.mute);
			mp.setLooping(true);
		}
		if (!mp.isPlaying())
		{
			mp.setVolume(0.1f, 0.1f);
			mp.start();
		}
	}

	public final void stopMuic()
	{
		// Releasing and setting to null makes startMusic build a new player next time. With mp
		// already null, this only reassigns null.
		if (mp != null)
		{
			mp.stop();
			mp.release();
		}
		mp = null;
	}

	public WindowManager mWindowManager;
	public WindowManager.LayoutParams wmParams = null;

	private void addWindow()
	{
		//hud
		int sdk = Build.VERSION.SDK_INT;
		boolean isper = Settings.canDrawOverlays(this);
		// Without overlay permission, no window is added.
		if (!isper)
		{
			return;
		}
		if (mWindowManager == null)
		{
			mWindowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}
		if (wmParams == null) wmParams = new WindowManager.LayoutParams();
		// A new layout is inflated on each call, while wmParams is reused.
		window_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_window, null);

		bt_hud_cap = window_layout.findViewById(R.id.bt_hud);

		// API 26 and later require TYPE_APPLICATION_OVERLAY for overlay windows, and older
		// versions use TYPE_SYSTEM_ALERT.
		if (sdk >= 26)
		{
			wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else
		{
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}
		// Not focusable and not touchable, so input passes through to the apps underneath.
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		// With RIGHT|TOP gravity, x and y offset the window 20 px from the right edge and 400 px
		// from the top, at a size of 600x400 px.
		wmParams.x = 20;
		wmParams.y = 400;
		wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
		wmParams.width = 600;
		wmParams.height = 400;
		LogUtils.e("xhd", "add window");
		mWindowManager.addView(window_layout, wmParams);
	}


	private void reWindow()
	{
		try
		{
			if (mWindowManager != null && window_layout != null)
			{
				// Removal errors, such as a view that is not attached, are logged rather than
				// thrown.
				mWindowManager.removeView(window_layout);
			}
		} catch (Exception e)
		{
			LogUtils.e("xhd--windor err--" + e.getMessage());
		}
	}

	public ImageView bt_hud_cap;
	public CaptureThread mCaptureThread;
	/**
	 * Shared between the UI thread and CaptureThread; AtomicBoolean makes a stop visible to the
	 * loop.
	 */
	public AtomicBoolean mIsRunnig = new AtomicBoolean(false);

	public final void startCaptureThread()
	{
		// Reuses any existing thread object. Java allows start() only once per Thread instance.
		if (mCaptureThread == null) mCaptureThread = new CaptureThread();
		mIsRunnig.set(true);
		mCaptureThread.start();
	}

	public final void stopCaptureThread()
	{
		// Clearing the flag ends the loop after its current sleep, so join can wait up to about 2
		// seconds. mCaptureThread must have been created by startCaptureThread first.
		mIsRunnig.set(false);
		try
		{
			mCaptureThread.join();
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Every 2 seconds while mIsRunnig is true, posts a capture into bt_hud_cap to the UI thread,
	 * since the capture works on a view.
	 */
	public class CaptureThread extends Thread
	{
		@Override
		public void run()
		{
			super.run();
			while (mIsRunnig.get())
			{
				if (mAMapNaviView != null)
				{
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							DisplayControl.getIntance().ImageReaderCapture(bt_hud_cap);
						}
					});
				} else
				{
					LogUtils.e("xhd", "is captuer null");
				}
				try
				{
					Thread.sleep(2000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}


}
