/*
 * Feeds a ListView timeline of CarMsg entries, each row showing its clock time and message text. A
 * row shows a date header only when its date differs from the row above, so entries are expected
 * in day order; otherwise the same day header appears more than once. setData refills the
 * adapter's own list and redraws the whole list.
 */
package com.jaltato.lexingcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CarMsgAdapter extends BaseAdapter {

    public List<CarMsg> data = new ArrayList<>();

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CarMsg getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated only when the ListView passes no recycled view. The holder stored in
        // the tag lets later calls skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
            holder.timeTile = (TextView) view.findViewById(R.id.time_tile);
            holder.smallTime = (TextView) view.findViewById(R.id.small_time);
            holder.timeLine = (ImageView) view.findViewById(R.id.time_line);
            holder.carMsg = (TextView) view.findViewById(R.id.car_msg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CarMsg timeLine = data.get(position);
        // The first row has no predecessor, so it always shows its header. Example: rows dated day
        // A, day A, day B show headers on rows 0 and 2 only.
        if (position == 0) {
            holder.timeTile.setVisibility(View.VISIBLE);
            holder.timeTile.setText(TimeUtil.timeStamp2Date(timeLine.getTime()));
        } else {
            String lastItem = TimeUtil.timeStamp2Date(data.get(position - 1).getTime());
            //否则判断是否同一天，同一天不显示
            if (TimeUtil.timeStamp2Date(timeLine.getTime()).equals(lastItem)) {
                holder.timeTile.setVisibility(View.GONE);
            } else {
                holder.timeTile.setVisibility(View.VISIBLE);
                holder.timeTile.setText(TimeUtil.timeStamp2Date(timeLine.getTime()));
            }
        }
        holder.carMsg.setText(data.get(position).getMsg());
        holder.smallTime.setText(TimeUtil.timeStamp2Time(timeLine.getTime()));
        return view;
    }

    public void setData(List<CarMsg> data) {
        // The list is cleared and refilled rather than replaced, so the adapter keeps its own
        // ArrayList and later edits to the caller's list do not reach it.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView timeTile;
        public TextView smallTime;
        public ImageView timeLine;
        public TextView carMsg;
    }
}
