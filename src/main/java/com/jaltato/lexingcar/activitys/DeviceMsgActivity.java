/*
 * Shows the details of the bound BLE device, lets a main user manage up to three sub users, and
 * can start a QR scan to rebind another device. onCreate gets the shared BleCTools from the
 * application and registers mBleListener under the class name, and onDestroy removes it under the
 * same key. onResume and updateView fill the fields from mApplication.mUserInfo, SpHelper
 * preferences and BleCTools. When IMEI, ICCID or cat1 version is missing, onResume asks the
 * connected device for it, and the reply arrives through onBleCommonMsg. A sub-user add or delete
 * stores the phone number in mCuruserName and sends UserSet(20 or 21); the device's answer comes
 * back through onBleState and mHandler, which then updates the database and listDate.
 */
package com.jaltato.lexingcar.activitys;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CarInfoWindow;
import com.jaltato.lexingcar.views.DialogView;

import java.util.ArrayList;

public class DeviceMsgActivity extends BaseActivity {

	/**
	 * Accepts 11-digit numbers starting with 1 whose second and third digits fall in the listed
	 * ranges. For example "13812345678" passes: "138" matches 13[0-9] and eight digits follow.
	 */
	public static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[0-7])|(15[0-3,5-9])|(17[0-8])|(18[0-9])|(16[0-9])|(19[0-9]))\\d{8}$";
	public static final int ADDUserMax=3;
	
	public LinearLayout lin_device_oneline;
	public TextView lin_device_oneline_txt;
	
	public TextView mSn;
	public TextView mImei;
	public TextView mBltName;
	public TextView mBltAddress;
	public TextView termier_version;
	public ListView user_list;
	public TextView iv_add_user;
	public DialogView mDiaLogView;
	/**
	 * Phone number of the pending add or delete request. mHandler reads it when the device
	 * answers, so a second request sent before that answer replaces it.
	 */
	public String mCuruserName;
	public UserListAdapter mAdapter;
	/**
	 * Sub-user names shown by UserListAdapter. onResume and updateView replace it with a fresh
	 * database query, and mHandler adds or removes single entries.
	 */
	public ArrayList<String> listDate=new ArrayList<String>();
	public BleCTools mBleCTools;
	public LinearLayout lin_iccid, lin_cat1_version;
	public TextView miccid;
	public TextView cat1_version;
	public SpHelper mSpHelper;
	public TextView tv_myCar;
	public ImageView iv_add_car;
	
	/**
	 * Compared with the text typed into the advanced-settings dialog. A non-empty value from
	 * get_setting_password replaces it.
	 */
	public String BtpassWord="PLACEHOLDER_PASSWORD";
	public DialogView mDiaLogView2;
	/**
	 * Input that equals both this and BtpassWord opens the settings screen with show_mode 1.
	 */
	public String BtpassWord_sys="PLACEHOLDER_SYS_PASSWORD";
	
	/**
	 * Created on the first tap of iv_add_car and reused after that.
	 */
	public CarInfoWindow mCarInfoWindow = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_msg);
		ImmersionBar.with(this)  
        .init();   
		// initView reads mBleCTools.read_BleEBA2_date, so the tool has to be fetched before
		// initView runs.
		mBleCTools = mApplication.getBleCTools();
		mSpHelper=new SpHelper(this);
		mBleCTools.readBleEBA2();
		initView();
		// The listener is keyed by getLocalClassName(); onDestroy has to pass the same key to
		// remove it.
		mBleCTools.registBleLissenner(mBleListener,getLocalClassName());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mBleCTools.unregistBleLissenner(mBleListener,getLocalClassName());
	}

	private void initView() {
		lin_device_oneline=(LinearLayout)findViewById(R.id.lin_device_oneline);
		lin_device_oneline_txt=(TextView)findViewById(R.id.lin_device_oneline_txt);
		// The status text is written only when the first EBA2 byte is 10. Otherwise the layout's
		// text stays. getYiBiaoDeviceMsg(9, 0) returning 0 selects the first of the two texts.
		if(mBleCTools.read_BleEBA2_date[0]==10)
		lin_device_oneline_txt.setText((mApplication.getYiBiaoDeviceMsg(9, 0)==0?"无通讯":"有通讯"));
		lin_iccid = (LinearLayout) findViewById(R.id.lin_iccid);
		miccid = (TextView)findViewById(R.id.iccid);
		cat1_version=(TextView)findViewById(R.id.cat1_version);
		lin_cat1_version = (LinearLayout) findViewById(R.id.lin_cat1_version);
		lin_cat1_version.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Replaces the cat1 version text with the current 4G and GPS signal values.
				// Returning false leaves the long press unconsumed.
				cat1_version.setText("riss: 4G:"+mBleCTools.cur_4G_riss+",gps:"+mBleCTools.cur_GPS_riss);
				return false;
			}
		});
		tv_myCar=(TextView)findViewById(R.id.tv_myCar);
		iv_add_car=(ImageView)findViewById(R.id.iv_add_car);
		iv_add_car.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") @Override
			public void onClick(View arg0) {				
				// Sub users (binduserType 1) and accounts with no bound device stop here, before
				// the popup is built.
				if(mApplication.mUserInfo.binduserType==1){
					Toast.makeText(mApplication, "子用不支持", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!mApplication.mUserInfo.isBind)
				{
					Toast.makeText(mApplication, "设备未绑定", Toast.LENGTH_SHORT).show();
					return;
				}
				if(mCarInfoWindow==null){					
					// The popup width is tv_myCar's measured width plus 30. It is taken at the
					// first tap, after layout has run.
					mCarInfoWindow=new CarInfoWindow(DeviceMsgActivity.this,tv_myCar.getWidth()+30,400);
					mCarInfoWindow.addImageDevice();
				}	
				mCarInfoWindow.SetOnClikLisennr(mPopWindowClikeLisenner);
				mCarInfoWindow.showAsDropDown(tv_myCar, 0, 5);
			}
		});// 添加小车
		findViewById(R.id.tv11).setOnLongClickListener(new View.OnLongClickListener() {
			// 高级设置
			@SuppressLint("RestrictedApi")
			@Override
			public boolean onLongClick(View arg0) {
				// A long press on tv11 opens the password-protected advanced settings. It needs a
				// BLE connection and a non-sub user.
				if(!mBleCTools.isBleConnect())
				{
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return true;
				}
				if(mApplication.mUserInfo.binduserType==1){
					Toast.makeText(mApplication, "子用不支持", Toast.LENGTH_SHORT).show();
					return true;
				}
				// The password request is asynchronous and the dialog opens right away. Input
				// confirmed before the reply is checked against the current BtpassWord.
				HttpManage.getInstance(mApplication).get_setting_password(new HttpResultListener.HttpNetConfigListener() {
					
					@Override
					public void successList(ArrayList<Object> arg0) {
					}
					
					@Override
					public void success(int arg0) {
					}
					
					@Override
					public void fail(String arg0) {
					}
					
					@Override
					public void success_password(String arg0) {
						if(arg0!=null&&!TextUtils.isEmpty(arg0))
							BtpassWord=arg0;
					}

				});
				// The EBA2 read and event 29 below sit inside this null check. They are sent only
				// when the dialog is first created, not on every long press.
				if(mDiaLogView2==null)
				{
					mDiaLogView2=new DialogView(DeviceMsgActivity.this);
					mDiaLogView2.setTitile("高级设置");
					mDiaLogView2.setEdiHini("请输入密码");
					mDiaLogView2.setEdiInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
					mApplication.getBleCTools().readBleEBA2();
					if(mApplication.getBleCTools().isBleConnect())
					mApplication.getBleCTools().sendEventSate(29, 1);
					mDiaLogView2.setClicklistener(new DialogView.ClickListenerInterface() {
						
						@Override
						public void onclik(int Button, String mCuruserName) {
							if (Button == 0) {
								Intent it;
								// An empty entry never matches. The show_mode check is nested, so
								// it applies only to input that already equals BtpassWord.
								if(!TextUtils.isEmpty(mCuruserName)&&mCuruserName.equals(BtpassWord))
								{
									it=new Intent(DeviceMsgActivity.this, BtSetActivity.class);
									// NEW_TASK is set because the activity is started through the
									// application context rather than this activity.
									it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									if(mCuruserName.equals(BtpassWord_sys))
									{
										it.putExtra("show_mode", 1);
									}	
									mApplication.startActivity(it);
								}else
									Toast.makeText(mApplication, "密码不对", Toast.LENGTH_SHORT).show();			
							}
						}
					});
					
				}
				mDiaLogView2.show();	
				// Returning true consumes the long press, including on the early exits above.
				return true;			
			}
		});
		((TextView)findViewById(R.id.title_white_bar)).setText("车辆管理");
		((ImageView)findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mSn=(TextView)findViewById(R.id.sn);
		mImei=(TextView)findViewById(R.id.imei);
		mBltName=(TextView)findViewById(R.id.blt_name);
		mBltAddress=(TextView)findViewById(R.id.blt_address);
		termier_version=(TextView)findViewById(R.id.termier_version);
		user_list=(ListView)findViewById(R.id.user_list);
		iv_add_user=(TextView) findViewById(R.id.iv_add_user);
		
	}
	public BleCTools.BleLissenner mBleListener = new BleCTools.BleLissenner() {
		
		@Override
		public void onBleState(int pBle_Connect_State, int pMac_SEcode) {
			// The state goes into arg1 and the code into arg2, and the message is posted with a
			// 200 ms delay. Because mHandler runs on the main looper, the database and view
			// updates in it happen on the UI thread.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, pBle_Connect_State, pMac_SEcode), 200);
		}
		
		@Override
		public void getdate(byte[] dates, int fg) {

		}

		@Override
		public void onBleCommonMsg(int msg_type) {
			// Type 10 brings ICCID and cat1 version, and type 11 brings IMEI. Each field is
			// written only when non-empty, through runOnUiThread.
			if(msg_type==10){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(!TextUtils.isEmpty(mApplication.mUserInfo.device_iccid))
							{
							miccid.setText(mApplication.mUserInfo.device_iccid);
							}
							if(!TextUtils.isEmpty(mBleCTools.hb_cat1_v)){
							cat1_version.setText(mBleCTools.hb_cat1_v);
							}
					}
				});				
			} else if (msg_type == 11)
			{
				if(!TextUtils.isEmpty(mApplication.mUserInfo.device_imei)) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mImei.setText(mApplication.mUserInfo.device_imei);
						}
					});
				}
			}
		}
		
		@Override
		public void onBleHealderMsg() {

			
		}
		
		@Override
		public void onBleMsg(int Msg_type, String msg) {

		}
	};
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			// super.dispatchMessage runs the default handleMessage before the switch, which does
			// the actual work.
			super.dispatchMessage(msg);
			switch (msg.what) {
				case MSG_HANDLER_UPDATE_UI:
					 int state=msg.arg1;
					 int flag=msg.arg2;
					 // 20: sub user added, 21: sub user deleted
					 if(state==20)
					 {
						 if(flag==0)
							 Toast.makeText(mApplication, "添加失败", Toast.LENGTH_SHORT).show();
						 else if(flag==1){
							DBManager mDBManager = DBManager.getIntence(mApplication);
							int
							mFalg=mDBManager.rigsterSubUserDB(mApplication.mUserInfo.userName,mCuruserName,
									mApplication.mUserInfo.btSn);		
							 // Any positive return from rigsterSubUserDB counts as success. Only
							 // then is the number added to the list and the add button hidden once
							 // three names are present.
							 if(mFalg > 0 || mFalg == 100){	
									listDate.add(mCuruserName);
									mAdapter.notifyDataSetChanged();
									Toast.makeText(mApplication, "添加成功", Toast.LENGTH_SHORT).show();
									if(listDate.size()>=3){
										iv_add_user.setVisibility(View.GONE);
									}else {
									iv_add_user.setVisibility(View.VISIBLE);
								}
							}else{
								 Toast.makeText(mApplication, "添加失败,数据库出错", Toast.LENGTH_SHORT).show();
							}
						 }
					 }else if(state==21)
					 {
						 if(flag==0)
							 Toast.makeText(mApplication, "已删失败", Toast.LENGTH_SHORT).show();
						 else if(flag==1){
							DBManager mDBManager = DBManager.getIntence(mApplication);
							// Removes the row for the main user and the pending sub user from
							// user_sub_message. listDate.remove then drops the first equal entry.
							mDBManager.deleteDBKey("user_sub_message", "user_name=? and user_name_sub=?",
								new String[]{mApplication.mUserInfo.userName,mCuruserName});
							listDate.remove(mCuruserName);
							mAdapter.notifyDataSetChanged();
							Toast.makeText(mApplication, "已删除", Toast.LENGTH_SHORT).show();
							if(listDate.size()>=3){
								iv_add_user.setVisibility(View.GONE);
							}else {
								iv_add_user.setVisibility(View.VISIBLE);
							}
						 }
					 }
			}
		}
	};

	/**
	 * The what value used for every message posted from onBleState.
	 */
	public static final int MSG_HANDLER_UPDATE_UI = 1;
	
	@Override
	public void onResume() {
		super.onResume();
		mSn.setText(mBleCTools.getSn());
		// The literal "null" is the default that means no cat1 version has been stored yet.
		String mHb_catQ_version=mSpHelper.getStringParameter("sp_hb_cat1_version", "null");
		// Only version type 1 shows the ICCID and cat1 rows. Missing values are requested with
		// event 13: sub-code 2 for IMEI, 1 for ICCID and 3 for cat1.
		if(mApplication.GetVersionNewstype() == 1) {
			lin_iccid.setVisibility(View.VISIBLE);
			lin_cat1_version.setVisibility(View.VISIBLE);
			LogUtils.i("xhd", "imei = " + mApplication.mUserInfo.device_imei + ",miccid = " + mApplication.mUserInfo.device_iccid);
			// An IMEI of ten characters or fewer counts as missing. For example, a 10-character
			// value triggers a request, while 15 characters is shown directly. The ICCID check
			// below uses the same rule.
			if(!TextUtils.isEmpty(mApplication.mUserInfo.device_imei) && mApplication.mUserInfo.device_imei.length() > 10) {
				mImei.setText(mApplication.mUserInfo.device_imei);
			} else {
				if(mBleCTools.isBleConnect()) {
					mBleCTools.sendEventSate(13, 2);//software imei
				}
			}


			if(!TextUtils.isEmpty(mApplication.mUserInfo.device_iccid) && mApplication.mUserInfo.device_iccid.length() > 10) {
				miccid.setText(mApplication.mUserInfo.device_iccid);
			} else {
				if(mBleCTools.isBleConnect())
					mBleCTools.sendEventSate(13, 1);//software iccid
			}
			if(!mHb_catQ_version.equals("null")){
				cat1_version.setText(mHb_catQ_version);
			} else {
				if(mBleCTools.isBleConnect()) {
					mBleCTools.sendEventSate(13, 3);//software cat1v
				}
			}
			
		} else {
			lin_iccid.setVisibility(View.GONE);
			lin_cat1_version.setVisibility(View.GONE);
			// Other version types show mUserInfo.imei rather than device_imei.
			mImei.setText(mApplication.mUserInfo.imei);
		}
		
		
		mBltName.setText(mBleCTools.showBletoBtName());
		mBltAddress.setText(mApplication.mUserInfo.mac);
		String mT_version=mSpHelper.getStringParameter("sp_t_version", "default");	
		termier_version.setText(mT_version);	
		// Title priority is carNumber, then device_nike, then the default text.
		if(TextUtils.isEmpty(mApplication.mUserInfo.carNumber))
		{
			if(TextUtils.isEmpty(mApplication.mUserInfo.device_nike))
			{
				tv_myCar.setText("我的爱车");
			}else
			tv_myCar.setText(mApplication.mUserInfo.device_nike);
		}else
		{
			tv_myCar.setText(mApplication.mUserInfo.carNumber);
		}
				
		// Only a main user (binduserType 0) sees the sub-user section. The dialog and the adapter
		// are each created once, while the list and the add button's listener are refreshed on
		// every resume.
		if(mApplication.mUserInfo.binduserType==0)
		{
			findViewById(R.id.txt_subInfo).setVisibility(View.VISIBLE);
			findViewById(R.id.relat_subMange).setVisibility(View.VISIBLE);	
			
		   if(mDiaLogView==null)
		   {
			  mDiaLogView= new DialogView(this);
			  mDiaLogView.setClicklistener(mDialogClick);
			  mDiaLogView.setTitile("添加子用户");
			  mDiaLogView.setEdiHini("请输手机号");
		   }			
			 DBManager mDBManager = DBManager.getIntence(mApplication);
			// UserListAdapter reads the listDate field on every call, so the replaced list is what
			// it shows from its next refresh.
			listDate = mDBManager.queryAllSubUser(mApplication.mUserInfo.userName,
					mApplication.mUserInfo.btSn);
			if(mAdapter==null)
			{
				mAdapter=new UserListAdapter();
				user_list.setAdapter(mAdapter);
			}
			if(listDate.size()>=3){
				iv_add_user.setVisibility(View.GONE);
			}else {
				iv_add_user.setVisibility(View.VISIBLE);
			}
			
			iv_add_user.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!mBleCTools.isBleConnect()){
						Toast.makeText(mApplication, "请先连接蓝牙", Toast.LENGTH_SHORT).show();
						return;
					}
					// The isShowing check keeps repeated taps from opening the dialog a second
					// time.
					if(!mDiaLogView.isShowing())
					mDiaLogView.show();
				}
			});
			
		}else {
			findViewById(R.id.txt_subInfo).setVisibility(View.GONE);
			findViewById(R.id.relat_subMange).setVisibility(View.GONE);
		}
		
	}
	@SuppressLint("MissingPermission")
	public final void btnQrScan(){
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// If Bluetooth is off and IsBTScan allows it, the enable request is sent and the method
		// returns. That result does not belong to IntentIntegrator, so onActivityResult passes it
		// to super and no scan starts.
		if(!mBluetoothAdapter.isEnabled())
		{
			if(mApplication.IsBTScan(this))
			{
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);				
			startActivityForResult(enableBtIntent, PhoneApplication.BLUETOOTH_ACtivity_REQUEST_OOPEN);
			return;
			}
		}
		IntentIntegrator integrator=new IntentIntegrator(this);
		// Accepts every barcode type, leaves orientation unlocked and uses QRcodeSanActivity as
		// the camera screen.
		integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
		integrator.setPrompt("将二维码/条码放入框内，即可自动扫描");
		integrator.setOrientationLocked(false);
		integrator.setCaptureActivity(QRcodeSanActivity.class);
		integrator.initiateScan();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result means the request was not a scan, so it goes to the superclass.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if (scanResult == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		final String result = scanResult.getContents();
		// getContents is null when the scan was cancelled, and then nothing happens.
		if (result != null) {
			String barCodeStr = result;
			if(TextUtils.isEmpty(barCodeStr))
			{
				ToastUtils.Companion.showMsg(this,"设备号不能为空", Gravity.CENTER);
				return;
			}
			String str=barCodeStr.trim();
			// The trimmed code must be 5 to 13 characters. For example, 12 is accepted and 14 is
			// rejected. The substring below uses the untrimmed code.
			if (str.length() < 5 || str.length() > 13) {
				ToastUtils.Companion.showMsg(this,"设备号格式不对", Gravity.CENTER);
				return;
			}
			// Clears the stored binding flag, temporary MACs, identifiers, nickname and GPS data
			// so that BindingDeviceActivity starts from an unbound state.
			mApplication.getSpHelper().setParameter("sp_location_carbt_bind",0);
			mApplication.mUserInfo.device_mac_temp=null;
			mApplication.mUserInfo.device_mac_temp_list.clear();
			mApplication.Is_User_bind=true;
			mApplication.mUserInfo.isBind = false;
			mApplication.mUserInfo.mac = null;
			mApplication.mUserInfo.device_imei = null;
			mApplication.mUserInfo.device_iccid = null;
			mApplication.mUserInfo.device_nike="我的爱车";
			mApplication.mUserInfo.mGPSData = null;
			// Drops the current connection and blocks the UI thread for 300 ms before the binding
			// screen starts.
			if(mApplication.getBleCTools().isBleConnect())
			{
				mApplication.getBleCTools().BT_adrees=null;
				mApplication.getBleCTools().close(false);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Keeps the scanned code from index 8 onward and appends "-ble"; a 12-character code
			// leaves 4 characters, for example, and a code of 8 or fewer leaves none.
			mApplication.getBleCTools().BLE_NAME_Scan=barCodeStr.substring(Math.min(8, barCodeStr.length()))+"-ble";
			// bindMode 2 opens the binding screen, and this screen finishes so that returning does
			// not show the old device's data.
			Intent intent=new Intent(this, BindingDeviceActivity.class).putExtra("bindMode",2);
			startActivity(intent);
			finish();
		}
	}

	public CarInfoWindow.PopWindowClikeLisenner mPopWindowClikeLisenner  = new CarInfoWindow.PopWindowClikeLisenner() {

		@Override
		public void onWindowClike(int flag) {
			// Flag 1 refreshes the view, 0 closes the screen and 2 starts a scan. Other values are
			// ignored.
			if (flag == 1) {
				updateView();
			} else if(flag==0){
				finish();
			}else if(flag==2){
				btnQrScan();
			}
		}
	};

	/**
	 * Repeats the display part of onResume but sends no device requests. Any non-empty IMEI or
	 * ICCID is shown, and the sub-user dialog and section visibility are left as they are.
	 */
	private void updateView() {
		mSn.setText(mBleCTools.getSn());
		String mHb_catQ_version=mSpHelper.getStringParameter("sp_hb_cat1_version", "null");
		if(mApplication.GetVersionNewstype() == 1) {
			lin_iccid.setVisibility(View.VISIBLE);
			lin_cat1_version.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(mApplication.mUserInfo.device_imei)) {
				mImei.setText(mApplication.mUserInfo.device_imei);
			}
			if(!TextUtils.isEmpty(mApplication.mUserInfo.device_iccid))
				miccid.setText(mApplication.mUserInfo.device_iccid);
			if(!mHb_catQ_version.equals("null"))
				cat1_version.setText(mHb_catQ_version);
			
		} else {
			lin_iccid.setVisibility(View.GONE);
			lin_cat1_version.setVisibility(View.GONE);
			mImei.setText(mApplication.mUserInfo.imei);
		}
		// Reloads the sub users and notifies the adapter only if onResume has already created it.
		DBManager mDBManager = DBManager.getIntence(mApplication);
		listDate = mDBManager.queryAllSubUser(mApplication.mUserInfo.userName,
				mApplication.mUserInfo.btSn);
		if(mAdapter!=null)
			mAdapter.notifyDataSetChanged();
		if(listDate.size()>=3){
			iv_add_user.setVisibility(View.GONE);
		}else {
			iv_add_user.setVisibility(View.VISIBLE);
		}
		mBltName.setText(mBleCTools.showBletoBtName());
		mBltAddress.setText(mApplication.mUserInfo.mac);
		String mT_version=mSpHelper.getStringParameter("sp_t_version", "default");	
		termier_version.setText(mT_version);
		if(TextUtils.isEmpty(mApplication.mUserInfo.carNumber))
		{
			if(TextUtils.isEmpty(mApplication.mUserInfo.device_nike))
			{
				tv_myCar.setText("我的爱车");
			}else
			tv_myCar.setText(mApplication.mUserInfo.device_nike);
		}else
		{
			tv_myCar.setText(mApplication.mUserInfo.carNumber);
		}
	}
	/**
	 * Only button 0 acts. The number must be non-empty, exactly 11 characters, match
	 * REGEX_MOBILE_EXACT and differ from the main user's name before it is sent.
	 */
	public DialogView.ClickListenerInterface mDialogClick =new DialogView.ClickListenerInterface() {
		@Override
		public void onclik(int Button, String mCuruserName) {
			if(Button==0)
			{
				if(TextUtils.isEmpty(mCuruserName))
					{
					 Toast.makeText(mApplication, "手机号不能为空", Toast.LENGTH_SHORT).show();
					 return;
					}
				boolean isPhone = mCuruserName.matches(REGEX_MOBILE_EXACT);
				if (mCuruserName.length() != 11||!isPhone) {					 
					 Toast.makeText(mApplication, "手机号格式不对", Toast.LENGTH_SHORT).show();
					 return;
				}else 
				if(mApplication.mUserInfo.userName.equals(mCuruserName))
				{
					Toast.makeText(mApplication, "不可添加主用户", Toast.LENGTH_SHORT).show();
					return;
				}
				// The parameter has the same name as the field, so the field is reached through
				// DeviceMsgActivity.this. The list itself changes only when mHandler gets the
				// device's answer.
				DeviceMsgActivity.this.mCuruserName=mCuruserName;
				mBleCTools.UserSet(20, mCuruserName);
			}
		}
	};
	/**
	 * Every method reads the outer listDate field, so a replaced list shows up at the next
	 * notifyDataSetChanged.
	 */
	public class UserListAdapter extends BaseAdapter{
		public class ViewHolder{
			public TextView name;
			public ImageView imag_del;
		}
		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public Object getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder mViewHolder;
			// Recycled rows reuse the ViewHolder stored in the tag, which avoids repeated
			// findViewById calls.
			if(convertView==null)
			{
				mViewHolder=new ViewHolder();
				view=LayoutInflater.from(mApplication).inflate(R.layout.user_manger_list, parent,false);
				mViewHolder.name=(TextView)view.findViewById(R.id.sub_user);
				mViewHolder.imag_del=(ImageView)view.findViewById(R.id.img_del_user);		
				view.setTag(mViewHolder);
			}else {
				view=convertView;
				mViewHolder=(ViewHolder)view.getTag();
			}
			mViewHolder.name.setText(listDate.get(position));
			// The listener is set again on every bind, so a recycled row deletes the name at its
			// current position. It sends UserSet(21) and leaves the list to mHandler.
			mViewHolder.imag_del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCuruserName=listDate.get(position);
					mBleCTools.UserSet(21, mCuruserName);
				}
			});
			return view;
		}
		
	}
}
