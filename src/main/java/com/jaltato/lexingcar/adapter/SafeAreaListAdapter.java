/*
 * Binds FenceDetail entries to safe-area rows in a RecyclerView, one row per fence with its name,
 * radius, address and an on/off switch. Row clicks, long clicks and switch toggles reach listeners
 * only as a row position, and the caller maps that position back to its own data. setData copies a
 * fresh list and redraws all rows. removeData copies a one-shorter list and animates the single
 * removal. All list state lives in mData, which only those two methods change.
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

public class SafeAreaListAdapter extends RecyclerView.Adapter<SafeAreaListAdapter.Indoor> {
    public List<FenceDetail> mData = new ArrayList<>();
    public OnItemClickListener itemClickListener = null;
    public OnItemLongClickListener itemLongClickListener = null;
    public OnFenceValidListener mFenceValidListener = null;

    @NonNull
    @Override
    public Indoor onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_safe_area_list, viewGroup, false);
        return new Indoor(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Indoor indoor, int position) {
        FenceDetail fenceDetail = mData.get(position);
        indoor.mSafeAreaName.setText(fenceDetail.getFenceName());
        // Concatenating with an empty string turns the radius into a String, so setText displays
        // it as text.
        indoor.mSafeAreaRadius.setText("" + fenceDetail.getRadius());
        // The old switch listener is detached before setChecked runs, so rebinding a recycled
        // holder does not fire a toggle callback for the previous row.
        indoor.mSafeAreaSwitch.setOnCheckedChangeListener(null);
        indoor.mSafeAreaSwitch.setChecked(fenceDetail.isValid());
        indoor.mSafeAreaAddress.setText(fenceDetail.getAddress());
        indoor.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Passes the current layout position, which stays correct after
                    // notifyItemRemoved shifts rows without rebinding them.
                    itemClickListener.onClick(indoor.getLayoutPosition());
                }
            }
        });
        indoor.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onLongClick(indoor.getLayoutPosition());
                }
                // Returning true consumes the long press, so the click listener above does not
                // fire as well.
                return true;
            }
        });
        indoor.mSafeAreaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Called without a null check, so setOnFenceValidListener must be set before the
                // user can toggle a switch.
                mFenceValidListener.onCheckedChanged(b, indoor.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows mData, which changes only through setData and removeData.
        return mData.size();
    }

    public void setData(List<FenceDetail> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The caller must pass the current list minus exactly the item at position. If the lists
     * differ in any other way, the rows on screen no longer match mData until setData is called.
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
        public TextView mSafeAreaName;
        public TextView mSafeAreaRadius;
        public TextView mSafeAreaAddress;
        public Switch mSafeAreaSwitch;

        public Indoor(@NonNull View itemView) {
            super(itemView);
            mSafeAreaName = (TextView) itemView.findViewById(R.id.safe_area_name);
            mSafeAreaRadius = (TextView) itemView.findViewById(R.id.safe_area_radius);
            mSafeAreaAddress = (TextView) itemView.findViewById(R.id.safe_area_address);
            mSafeAreaSwitch = (Switch) itemView.findViewById(R.id.safe_area_switch);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }

    /**
     * isValid carries the switch's new checked state, and position is the row's layout position
     * when the user toggled it.
     */
    public interface OnFenceValidListener {
        void onCheckedChanged(boolean isValid, int position);
    }
}
