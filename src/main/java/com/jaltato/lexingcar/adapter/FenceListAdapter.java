/*
 * Binds FenceDetail entries to geofence rows in a RecyclerView, one row per fence with its name,
 * alarm type, radius, address and an on/off switch. Clicks, long clicks and switch toggles go to
 * three listeners as a row position only, and the caller looks the fence up in its own list.
 * setData copies a new list and redraws every row. removeData copies a list that is one item
 * shorter and animates the single removed row. Each callback reads its listener field when the
 * event fires, so the setters work before or after binding.
 */
package com.jaltato.lexingcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.FenceDetail;

import java.util.ArrayList;
import java.util.List;

public class FenceListAdapter extends RecyclerView.Adapter<FenceListAdapter.Indoor> {
    public List<FenceDetail> mData = new ArrayList<>();
    public OnItemClickListener itemClickListener = null;
    public OnItemLongClickListener itemLongClickListener = null;
    public OnFenceValidListener mFenceValidListener = null;

    @NonNull
    @Override
    public Indoor onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fence_list, viewGroup, false);
        return new Indoor(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Indoor safeArea, int position) {
        FenceDetail fenceDetail = mData.get(position);
        safeArea.mFenceName.setText(fenceDetail.getFenceName());
        // The alarm type is shown with a fixed text suffix appended directly, with no separator.
        safeArea.mReportType.setText(fenceDetail.getAlarmType()+"预警");
        // Concatenating with an empty string turns the radius into a String, so setText shows it
        // as text.
        safeArea.mFenceRadius.setText("" + fenceDetail.getRadius());
        // The previous item's switch listener is detached first, so setChecked on a recycled
        // holder does not report a toggle before the new listener is set below.
        safeArea.mFenceSwitch.setOnCheckedChangeListener(null);
        safeArea.mFenceSwitch.setChecked(fenceDetail.isValid());
        safeArea.mFenceAddress.setText(fenceDetail.getAddress());
        safeArea.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Like long-click and toggle, this reads the holder's current layout position.
                    itemClickListener.onClick(safeArea.getLayoutPosition());
                }
            }
        });
        safeArea.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onLongClick(safeArea.getLayoutPosition());
                }
                // Returning true consumes the long press, so the normal click listener does not
                // also fire when it is released.
                return true;
            }
        });
        safeArea.mFenceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // No null check here, unlike the click listeners. A listener must be set before
                // any switch is toggled by the user.
                mFenceValidListener.onCheckedChanged(b, safeArea.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from mData, which the adapter owns, so it changes only through setData
        // and removeData.
        return mData.size();
    }

    public void setData(List<FenceDetail> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Expects data to be the current list with exactly the item at position removed. Any other
     * difference leaves the shown rows out of step with mData until the next setData.
     */
    public void removeData(List<FenceDetail> data, int position) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setOnFenceValidListener(OnFenceValidListener mFenceValidListener) {
        this.mFenceValidListener = mFenceValidListener;
    }

    public class Indoor extends RecyclerView.ViewHolder {
        public TextView mFenceName;
        public TextView mFenceRadius;
        public TextView mReportType;
        public TextView mFenceAddress;
        public Switch mFenceSwitch;

        public Indoor(@NonNull View itemView) {
            super(itemView);
            mFenceName = (TextView) itemView.findViewById(R.id.safe_area_name);
            mReportType = (TextView) itemView.findViewById(R.id.report_type);
            mFenceRadius = (TextView) itemView.findViewById(R.id.safe_area_radius);
            mFenceAddress = (TextView) itemView.findViewById(R.id.safe_area_address);
            mFenceSwitch = (Switch) itemView.findViewById(R.id.safe_area_switch);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }

    /**
     * isValid is the switch's new checked state, and position is the holder's layout position at
     * the moment of the toggle.
     */
    public interface OnFenceValidListener {
        void onCheckedChanged(boolean isValid, int position);
    }
}
