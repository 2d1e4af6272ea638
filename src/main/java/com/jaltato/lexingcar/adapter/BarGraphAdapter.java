/*
 * Binds a list of ColumnViewItem entries to bar-chart rows in a RecyclerView, one inflated
 * item_columnar_view per entry. Each bind copies the item's ratio, date and mileage into the row.
 * For the item flagged highest it enlarges and tints the date and shows the marker, then it
 * replays a scale animation on the bar. The adapter keeps the constructor's list by reference, so
 * callers change the chart by editing that same list and notifying the adapter.
 */
package com.jaltato.lexingcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.ColumnViewItem;
import com.jaltato.lexingcar.views.BarGraphItem;

import java.util.List;

public class BarGraphAdapter extends RecyclerView.Adapter<BarGraphAdapter.IndoorHolder> {
    public final Context context;
    public List<ColumnViewItem> data;

    public BarGraphAdapter(List<ColumnViewItem> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public IndoorHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_columnar_view, viewGroup, false);
        return new IndoorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndoorHolder indoorHolder, int position) {
        ColumnViewItem columnViewItem = data.get(position);
        indoorHolder.barGraphItem.setRatio(columnViewItem.getRatio());
        indoorHolder.tv_time.setText(columnViewItem.getDate());
        indoorHolder.tv_amount.setText(columnViewItem.getTotalMileage());
        //设置最高
        indoorHolder.iv_highest.setVisibility(columnViewItem.isHighest() ? View.VISIBLE : View.INVISIBLE);
        //设置最高，字体大小和颜色
        indoorHolder.tv_time.setTextSize(columnViewItem.isHighest() ? 16 : 12);
        // Both branches set size and colour on every bind, so a recycled holder does not keep the
        // highlight of an earlier highest row. The marker above uses INVISIBLE rather than GONE,
        // so it keeps its space in the layout.
        indoorHolder.tv_time.setTextColor(columnViewItem.isHighest() ? context.getResources().getColor(R.color.colorAccent) : Color.parseColor("#999999"));
        //设置动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_item);
        // The animation starts on each bind, so a bar replays its scale effect whenever its row is
        // scrolled back into view or the list is rebound.
        indoorHolder.barGraphItem.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return data != null ? data.size() : 0;
    }

    public class IndoorHolder extends RecyclerView.ViewHolder {
        public BarGraphItem barGraphItem;
        public TextView tv_time;
        public TextView tv_amount;
        public ImageView iv_highest;

        public IndoorHolder(@NonNull View itemView) {
            super(itemView);
            barGraphItem = (BarGraphItem) itemView.findViewById(R.id.bgi_bar_graph);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time_bar_graph);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount_bar_graph);
            iv_highest = (ImageView) itemView.findViewById(R.id.iv_highest_bar_graph);
        }
    }
}
