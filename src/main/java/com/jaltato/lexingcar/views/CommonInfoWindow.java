/*
 * Shows a focusable popup holding one list of CastomWindowInfoMsg rows and hands the tapped row's
 * object to a registered listener. The constructor inflates the layout, then binds the list to the
 * adapter, then wires the click handler, and each step needs the view found by the step before.
 * The adapter is an inner class that reads mListCarInfoDate on every call, so setData only swaps
 * that reference and asks the list to redraw.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.CastomWindowInfoMsg;

import java.util.ArrayList;

public class CommonInfoWindow extends PopupWindow implements
		PopupWindow.OnDismissListener {

	/**
	 * Backing list read by both the adapter and the click handler; setData replaces it with the
	 * caller's own list object, so later edits by the caller show up after the next
	 * notifyDataSetChanged.
	 */
	public ArrayList<CastomWindowInfoMsg> mListCarInfoDate = new ArrayList<CastomWindowInfoMsg>();
	public CastomPopWindowClikeLisenner lisenner;

	public final View mPopView;
	public ListView listView_devices;
	public CarListAdapter mCarListAdapter = new CarListAdapter();

	public Context mContext;

	public CommonInfoWindow(Context context, int width, int height) {
		super(width, height);
		mContext = context;
		mPopView = LayoutInflater.from(context).inflate(
				R.layout.car_popwindow_layout, null);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(false);
		setContentView(mPopView);

		setFocusable(true);

		initView();
		initEvent();
	}

	public final void initEvent() {
		listView_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (lisenner != null) {
					// The list has no header rows, so the click position indexes mListCarInfoDate
					// directly; for example, tapping the third row sends element 2.
					lisenner.onWindClikeMsg(mListCarInfoDate.get(position));
				}

			}
		});
	}

	public void setData(ArrayList<CastomWindowInfoMsg> data) {
		mListCarInfoDate = data;
		if (mCarListAdapter != null) {
			mCarListAdapter.notifyDataSetChanged();
		}
	}

	public void SetOnClikLisennr(CastomPopWindowClikeLisenner lis) {
		lisenner = lis;
	}

	public final void initView() {
		listView_devices = (ListView) mPopView.findViewById(R.id.list_devices);
		mListCarInfoDate.clear();

		if (mCarListAdapter == null) {
			mCarListAdapter = new CarListAdapter();
		}
		listView_devices.setAdapter(mCarListAdapter);

	}

	@Override
	public void onDismiss() {

	}

	public interface CastomPopWindowClikeLisenner {
		public void onWindowClike(int x, int y);

		public void onWindClikeMsg(CastomWindowInfoMsg msg);
	}

	public class CarListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mListCarInfoDate.size();
		}

		@Override
		public Object getItem(int position) {
			return mListCarInfoDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the positions, so they change when the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup root) {
			ViewHolder mViewHolder;
			if (convertView == null) {
				mViewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_carinfo_item, root, false);
				mViewHolder.car_name = (TextView) convertView
						.findViewById(R.id.carinfo_name);
				mViewHolder.car_adress = (TextView) convertView
						.findViewById(R.id.carinfo_adress);
				mViewHolder.car_imge = (ImageView) convertView
						.findViewById(R.id.carinfo_imag);
				mViewHolder.car_imge_seltc = (ImageView) convertView
						.findViewById(R.id.carinfo_imag_selct);
				convertView.setTag(mViewHolder);

			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			// TextUtils.isEmpty covers both null and "", and in either case setText is skipped, so
			// the name view keeps the text it already shows.
			if (!TextUtils.isEmpty(mListCarInfoDate.get(position).info_msg)) {
				mViewHolder.car_name
						.setText(mListCarInfoDate.get(position).info_msg);
			}
			// Only the name shows in a row: the address and icon are INVISIBLE and keep their
			// space, while the selection icon is GONE and takes none. These are reset on every
			// bind because rows are recycled.
			mViewHolder.car_adress.setVisibility(View.INVISIBLE);
			mViewHolder.car_imge.setVisibility(View.INVISIBLE);
			mViewHolder.car_imge_seltc.setVisibility(View.GONE);

			return convertView;
		}

		public class ViewHolder {
			public TextView car_name;
			public TextView car_adress;
			public ImageView car_imge;
			public ImageView car_imge_seltc;
		}

	}
}
