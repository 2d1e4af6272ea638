/*
 * Lists trips in a RecyclerView, one item_itinerary_layout row per ItineraryData. Each bind shows
 * the start and end addresses and times, plus the speed in km/h and the mileage in km. The trip
 * duration is found by parsing both time strings with TimeUtil.date2TimeStamp and formatting the
 * difference with handlerTime. Row clicks send the adapter position to a listener when one is set.
 */
package com.jaltato.lexingcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.ItineraryData;
import com.jaltato.lexingcar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ItineraryListAdapter extends RecyclerView.Adapter<ItineraryListAdapter.Indoor> {
    public List<ItineraryData> dataList = new ArrayList<>();
    public OnItemClickListener listener = null;

    @NonNull
    @Override
    public Indoor onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_itinerary_layout, viewGroup, false);
        return new Indoor(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Indoor indoor, int position) {
        ItineraryData itineraryData = dataList.get(position);
        indoor.mStartAddress.setText(itineraryData.getStartAddress());
        indoor.mEndAddress.setText(itineraryData.getEndtAddress());
        // handlerTime divides by 1000, so the difference of the two timestamps is treated as
        // milliseconds.
        long time = TimeUtil.date2TimeStamp(itineraryData.getEndTime()) - TimeUtil.date2TimeStamp(itineraryData.getStartTime());
        indoor.mTotalTime.setText(handlerTime(time));
        indoor.mStartTime.setText(itineraryData.getStartTime());
        indoor.mEndTime.setText(itineraryData.getEndTime());
        //速度
        indoor.total_speech.setText(itineraryData.getSpeed() + "km/h");
        //里程
        indoor.mMileage.setText(itineraryData.getMileage() / 1000.0 + "km");
        indoor.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition gives the row's index in dataList with pending adapter
                    // updates taken into account.
                    listener.onClick(indoor.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The list is cleared and refilled, so dataList stays the adapter's own list and the caller's
     * list can change freely afterwards.
     */
    public void setData(List<ItineraryData> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Formats a millisecond duration as zero-padded hh:mm:ss. The long division drops leftover
     * milliseconds before the value becomes a double, so dS is whole seconds. Example: 3,725,500
     * ms gives 3725 s, so d = 5, m = 2, h = 1 and the result is "01:02:05". Hours are not wrapped,
     * so 100 hours or more print with three digits.
     */
    public final String handlerTime(long useTime){
        double dS=useTime/1000;
        int d=(int) (dS%60);
        int m=(int) (dS/60%60);
        int h=(int)(dS/3600);
        String showTime=h>=10?h+":":"0"+h+":";
        showTime+=m>=10?m+":":"0"+m+":";
        showTime+=d>=10?""+d:"0"+d;
        return showTime;
    }

    public class Indoor extends RecyclerView.ViewHolder {
        public TextView mStartAddress;
        public TextView mEndAddress;
        public TextView mStartTime;
        public TextView mTotalTime;
        public TextView mEndTime;
        public TextView total_speech;
        public TextView mMileage;

        public Indoor(@NonNull View itemView) {
            super(itemView);
            mStartAddress = (TextView) itemView.findViewById(R.id.start_address);
            mEndAddress = (TextView) itemView.findViewById(R.id.end_address);
            mStartTime = (TextView) itemView.findViewById(R.id.start_time);
            mTotalTime = (TextView) itemView.findViewById(R.id.total_time);
            mEndTime = (TextView) itemView.findViewById(R.id.end_time);
            total_speech = (TextView) itemView.findViewById(R.id.total_speech);
            mMileage = (TextView) itemView.findViewById(R.id.total_mileage);

        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
