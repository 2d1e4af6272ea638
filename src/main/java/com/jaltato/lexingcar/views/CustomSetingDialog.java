/*
 * Shows a bottom-anchored, single-choice dialog for vehicle settings. showDialog fills list_datas
 * with one row per option and marks the current choice with swtch_id 1. The inner ListViewAdapter
 * draws each row, showing a check icon and highlight colour on the marked one. When no labels are
 * passed, the options and the marked row come from fields on PhoneApplication or from a byte of
 * the BLE tool's ECU data. Tapping a row moves the mark to it, reports it to the registered
 * listener, then may close the dialog. The list and adapter are shared by showDialog and init, so
 * either may create them first.
 */
package com.jaltato.lexingcar.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.DisplayUtil;

import java.util.ArrayList;

public class CustomSetingDialog extends Dialog {
	public static final String STR_CASTOM_OFF="关闭";
	public static final String STR_CASTOM_ON="开启";
	
	/**
	 * When false, any row tap closes the dialog; when true, the dialog stays open after a tap
	 * unless getBleCTools().isBleConnect() returns true.
	 */
	public  boolean issuupput4G=false;//为true时仅在蓝牙已连接时选择后关闭
	public ListView dialog_listView;
	public TextView dialog_text_quxiao;// 取消按钮
	public Context mContext;// 显示此dialog的上下文
	public float mHeight_dialog = 210.0F;// dialog高度
	public float mWidth_dialog = 250.0F;// dialog宽度
	
	/**
	 * Backing list for the adapter; showDialog clears and refills this same instance, so the
	 * adapter, which holds the reference, sees new rows after notifyDataSetChanged.
	 */
	public ArrayList<DateViewInfo> list_datas;
	public ListViewAdapter mListViewAdapter;//listview适配器
	public PhoneApplication mApp;
	public LoadingView dialog_loding;
	/**
	 * Names the setting being edited; showDialog builds its own rows only for CAR_STARVOICE,
	 * CAR_LABAYINXIAO, CAR_START_SPEECHMODE, CAR_FIND, GANYING_JULI and ZHENGD_DONG.
	 */
	public static enum ItemMain_ID{
		GANYING_JULI,//感应距离
		ZHENGD_DONG,//震动感应
		CAR_STARVOICE,//启动成功语音
		CAR_FIND,//车辆寻找	
		CAR_LABAYINXIAO,//喇叭音效
		CAR_START_SPEECHMODE,//车辆模式
		CAR_TCS,
		CAR_CASTOM_COOM,
	}
	
	/**
	 * Tags an option within a setting; the built-in rows use ItemSub_ID_1 to ItemSub_ID_3 in
	 * display order.
	 */
	public static enum ItemSub_ID{
		ItemSub_ID_1,//子项一
		ItemSub_ID_2,//子项二
		ItemSub_ID_3,//子项三
		ItemSub_ID_4,//子项四
		ItemSub_ID_5,//子项五
		ItemSub_ID_6,//子项六
		ItemSub_ID_ON,//子项开
	}

	/**
	 * One row: its label, the setting it belongs to, its option tag and whether it is the marked
	 * choice.
	 */
	public static class DateViewInfo{
		public ItemMain_ID info_id;//主项id
		public ItemSub_ID sub_id;//子项id
		public int swtch_id;//选中状态 1：选中 0：未选中
		public String msg;//字符串
		public DateViewInfo(String str,ItemMain_ID id,ItemSub_ID sid,int sw_id){
			msg=str;
			info_id=id;
			swtch_id=sw_id;	
			sub_id=sid;
		}
	}
	

	/**
	 * Receives the tapped row's setting id, option id and label before the dialog decides whether
	 * to dismiss.
	 */
	public interface SettingDialogActionClickListener{
		public void SettingDialogClickListenner(ItemMain_ID id,ItemSub_ID subid,String msg);
	}

	public void setIssuupput4G(boolean issuupput4G) {
		this.issuupput4G = issuupput4G;
	}
	public SettingDialogActionClickListener mClickListener = null;
	
	/**
	 * The layout is set and its views are looked up here, so dialog_listView exists before
	 * showDialog or onCreate touches it.
	 */
	public CustomSetingDialog(Context context,boolean issu) {
		super(context,R.style.MySettingDialog);	
		mApp=(PhoneApplication) context.getApplicationContext();
		this.mContext = context;
		issuupput4G=issu;
		initView();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Runs on the first show(), which showDialog triggers; touching outside the window then
	 * cancels the dialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		init();
	}

	/**
	 * Sizes the window from mWidth_dialog (250) and mHeight_dialog (210) passed through
	 * DisplayUtil.dip2px, so it needs the window to exist.
	 */
	public void setAttributes() {
		Window win = this.getWindow();
		WindowManager.LayoutParams layout = win.getAttributes();
		layout.width = DisplayUtil.dip2px(getContext(), mWidth_dialog); // 设置宽度
		layout.height = DisplayUtil.dip2px(getContext(), mHeight_dialog);//高度
		win.setAttributes(layout);
	}
	
	/**
	 * Does nothing when the layout had no dialog_loding view; showDialog always hides it after
	 * filling the rows.
	 */
	public void setdialog_loding(boolean isDisplay){
		
		if(dialog_loding==null)
		{
			return;
		}	
		if (isDisplay) {
			dialog_loding.setVisibility(View.VISIBLE);
		}else
		{
			dialog_loding.setVisibility(View.GONE);
		}
	}
	
	public final void initView(){
		setContentView(R.layout.dialog_setting);

		// With BOTTOM gravity, y = 20 offsets the window upward from the bottom edge.
		this.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wmlp = this.getWindow().getAttributes(); 
		wmlp.y = 20;
		this.getWindow().setAttributes(wmlp);
		
		dialog_listView = (ListView) findViewById(R.id.dialog_listView);	
		dialog_text_quxiao = (TextView) findViewById(R.id.dialog_text_quxiao);
		dialog_text_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		dialog_loding=(LoadingView) findViewById(R.id.dialog_loding);
	}
	
	/**
	 * Reuses any list and adapter that showDialog already made, so rows filled before the first
	 * show survive onCreate; then it binds the adapter and installs the tap handler.
	 */
	public final void init(){
		
		if (list_datas == null) {
			list_datas = new ArrayList<CustomSetingDialog.DateViewInfo>();
		}
		
		if (mListViewAdapter == null) {
			mListViewAdapter = new ListViewAdapter(mContext, list_datas);
		}
		
		dialog_listView.setAdapter(mListViewAdapter);

		dialog_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				// Clearing first keeps at most one row marked, and the redraw then shows the check
				// only on the tapped row.
				cleanDatestate();
				DateViewInfo info = list_datas.get(position);
				info.swtch_id=1;
				mListViewAdapter.notifyDataSetChanged();
				// The listener runs before any dismiss, so it sees the dialog still showing.
				if (mClickListener != null) {
					mClickListener.SettingDialogClickListenner(info.info_id,info.sub_id, info.msg);
				}
				// With issuupput4G false the dialog always closes; with it true, it closes only
				// when BLE reports connected and otherwise stays open showing the new mark.
				if (!issuupput4G) {
					dismiss();
				}else{
					if(mApp.getBleCTools().isBleConnect()){
						dismiss();
					}
				}
			}
		});
	}
	
	/**
	 * Sets swtch_id to 0 on every row without redrawing; the caller must notify the adapter.
	 */
	public final void cleanDatestate(){
		for (int i = 0; i < list_datas.size(); i++) {
			list_datas.get(i).swtch_id=0;
		}
	}

	public void setOnDialogActionClickListener(SettingDialogActionClickListener listener) {
		mClickListener = listener;
	}
	
	/**
	 * Rebuilds the rows for one setting and shows the dialog. With msgs given, row i takes msgs[i]
	 * and subid.get(i), and is marked when sw_id[i] is 1, so subid and sw_id need at least
	 * msgs.length entries. With msgs null, rows come from the built-in options for id, and subid
	 * and sw_id are not read.
	 */
	public void showDialog(ItemMain_ID id,String[] msgs,ArrayList<ItemSub_ID> subid,int[] sw_id){
		if(list_datas == null)
			list_datas = new ArrayList<CustomSetingDialog.DateViewInfo>();
		
		// Clearing the shared list in place keeps the adapter bound to it.
		list_datas.clear();
		// Before the first show, init has not run yet, so the adapter is created and bound here.
		if(mListViewAdapter==null)
		{
			mListViewAdapter = new ListViewAdapter(mContext, list_datas);
			dialog_listView.setAdapter(mListViewAdapter);
		}
				
		if (msgs!=null){
			for (int i = 0; i < msgs.length; i++) {
				// Any value other than 1, such as 2 or -1, leaves the row unmarked.
				if (sw_id[i]==1){
					list_datas.add(new DateViewInfo(msgs[i],id, subid.get(i),1));
				}else{
					list_datas.add(new DateViewInfo(msgs[i],id, subid.get(i),0));
				}
			}
		}else{
			if (id == ItemMain_ID.CAR_STARVOICE) {
				// The stored value picks the marked row: 0, 1 and 2 mark the first, second and
				// third option. Any other value adds no rows, so the list stays empty.
				int mx = mApp.yb_card_startType;
				if (mx==0) {
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,1));
					list_datas.add(new DateViewInfo("欢迎语",id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("跑车",id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(mx==1){
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("欢迎语",id, ItemSub_ID.ItemSub_ID_2,1));
					list_datas.add(new DateViewInfo("跑车",id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(mx==2){
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("欢迎语",id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("跑车",id, ItemSub_ID.ItemSub_ID_3,1));
				}
		
			}else if(id == ItemMain_ID.CAR_LABAYINXIAO){
				// Same mapping as the start voice case: 0 to 2 mark rows one to three, and other
				// values leave the list empty.
				int mx = mApp.yb_card_beenp;
				if (mx==0) {
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,1));
					list_datas.add(new DateViewInfo("大小姐",id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("喇叭",id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(mx==1){
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("大小姐",id, ItemSub_ID.ItemSub_ID_2,1));
					list_datas.add(new DateViewInfo("喇叭",id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(mx==2){
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("大小姐",id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("喇叭",id, ItemSub_ID.ItemSub_ID_3,1));
				}
			}else if(id == ItemMain_ID.CAR_START_SPEECHMODE){
				byte[] bytes = mApp.getBleCTools().hb_ecubyte_date;
				// The mode is the high nibble of the second ECU byte. For example, bytes[1] = 0x2A
				// gives (0x2A >> 4) & 0x0f = 2, which marks the second row. The mask drops the
				// sign bits that >> shifts in from a negative byte.
				int startmode = (bytes[1]>>4&0x0f);
				if (startmode==1) {//节能模式
					list_datas.add(new DateViewInfo("节能",id, ItemSub_ID.ItemSub_ID_1,1));
					list_datas.add(new DateViewInfo("经济", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("运动", id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(startmode==2){
					list_datas.add(new DateViewInfo("节能",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("经济", id, ItemSub_ID.ItemSub_ID_2,1));
					list_datas.add(new DateViewInfo("运动", id, ItemSub_ID.ItemSub_ID_3,0));
				}else if (startmode==3) {
					list_datas.add(new DateViewInfo("节能",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("经济", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("运动", id, ItemSub_ID.ItemSub_ID_3,1));
				}else {
					list_datas.add(new DateViewInfo("节能",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("经济", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("运动", id, ItemSub_ID.ItemSub_ID_3,0));
				}
			}else if(id == ItemMain_ID.CAR_FIND){
				// Only 0 and 1 are handled, each giving two rows; other values leave the list
				// empty.
				int  mx = mApp.yb_card_carFindType;
				if (mx==0) {
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,1));
					list_datas.add(new DateViewInfo("欢迎语",id, ItemSub_ID.ItemSub_ID_2,0));
				}else if(mx==1){
					list_datas.add(new DateViewInfo("默认",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("欢迎语",id, ItemSub_ID.ItemSub_ID_2,1));
				}	
			}else if(id == ItemMain_ID.GANYING_JULI){
				// Here the values run 1 to 3 for rows one to three, not 0 to 2, and other values
				// leave the list empty.
				int mx=mApp.yb_card_carKeyStarType;
				if (mx==1) {
					list_datas.add(new DateViewInfo("近",id, ItemSub_ID.ItemSub_ID_1,1));
					list_datas.add(new DateViewInfo("中", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("远", id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(mx==2){
					list_datas.add(new DateViewInfo("近",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("中", id, ItemSub_ID.ItemSub_ID_2,1));
					list_datas.add(new DateViewInfo("远", id, ItemSub_ID.ItemSub_ID_3,0));
				}else if (mx==3) {
					list_datas.add(new DateViewInfo("近",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("中", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("远", id, ItemSub_ID.ItemSub_ID_3,1));
				}
				
			}else if(id == ItemMain_ID.ZHENGD_DONG){
				// The mapping is out of order: 1 marks the first row, 0 the second and 2 the
				// third; other values leave the list empty.
				int mx=mApp.yb_card_warnType;
				if (mx==1) {
					list_datas.add(new DateViewInfo("低",id, ItemSub_ID.ItemSub_ID_1,1));
					list_datas.add(new DateViewInfo("中", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("高", id, ItemSub_ID.ItemSub_ID_3,0));
				}else if(mx==0){
					list_datas.add(new DateViewInfo("低",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("中", id, ItemSub_ID.ItemSub_ID_2,1));
					list_datas.add(new DateViewInfo("高", id, ItemSub_ID.ItemSub_ID_3,0));
				}else if (mx==2){
					list_datas.add(new DateViewInfo("低",id, ItemSub_ID.ItemSub_ID_1,0));
					list_datas.add(new DateViewInfo("中", id, ItemSub_ID.ItemSub_ID_2,0));
					list_datas.add(new DateViewInfo("高", id, ItemSub_ID.ItemSub_ID_3,1));
				}
				
			}
		}
	
		// Redraws even when the dialog is already showing, because the list was refilled in place.
		mListViewAdapter.notifyDataSetChanged();
		// On a hidden dialog, the first show() runs onCreate, which binds the adapter and click
		// handler through init.
		if(!isShowing())
		{
			show();
		}
		
		setdialog_loding(false);
	}
	
	/**
	 * Draws list_datas rows from item_setting_listview, reusing recycled row views through a
	 * ViewHolder kept in each view's tag.
	 */
	public class ListViewAdapter extends BaseAdapter{
		public ArrayList<DateViewInfo> datas;
		public Context context;
		public ListViewAdapter(Context c,ArrayList<DateViewInfo> list){
			context = c;
			datas = list;
		}
		@Override
		public int getCount() {
			// An adapter built with a null list reports zero rows instead of failing.
			return datas!=null?datas.size():0;
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			DateViewInfo dateinfo = datas.get(position);
			// A row view is inflated only when no recycled one is offered; its child views are
			// cached in the tag so later binds skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_setting_listview, null);
				holder = new ViewHolder();
				holder.imageView_icon = (ImageView) convertView
						.findViewById(R.id.setdialog_imageView_icon);
				holder.text_msg = (TextView) convertView
						.findViewById(R.id.setdialog_text_msg);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text_msg.setText(dateinfo.msg);

			// Every bind sets both icon visibility and text colour, because a recycled view may
			// still show the previous row's state. The colours come from the dialog's mContext,
			// not the adapter's context.
			if (dateinfo.swtch_id == 1) {
				holder.imageView_icon.setVisibility(View.VISIBLE);
				holder.text_msg.setTextColor(mContext.getResources().getColor(
						R.color.costom_activity_title_bg_bule));
			} else {
				holder.imageView_icon.setVisibility(View.GONE);
				holder.text_msg.setTextColor(mContext.getResources().getColor(
						R.color.colortext_custom));
			}
			return convertView;
		}
		
		public class ViewHolder{
			public ImageView imageView_icon;
			public TextView text_msg;
		}
		
	}

	
}
