/*
 * A dialog fragment with a date picker, a time picker and two buttons for a start and an end time.
 * Whichever button is currently selected shows the picker values in the form "year-month-day
 * hour:minute". When the user confirms, both button texts are parsed with
 * TimeUtil.dateToTimeStamp. A toast rejects an end that is before or equal to the start, or a gap
 * larger than 864000000; otherwise both strings go to the listener. The picker listeners and
 * button clicks are set only on API 26 and above.
 */
package com.jaltato.lexingcar.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeSelectionFragment extends DialogFragment {
    public View mRootView;
    /**
     * Saved in onAttach and used for inflation and toasts, so onCreateView depends on onAttach
     * having run first.
     */
    public Context context;
    /**
     * When true, picker changes are written to the start button, otherwise to the end button; it
     * is set back to true each time the view is created.
     */
    public boolean isStartTimeSelector;
    public TimeSelectorListener listener = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用setStyle设置主题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_time_selector, container, false);
        isStartTimeSelector = true;
        initView();
        return mRootView;
    }

    private void initView() {
        final Button endTime = (Button) mRootView.findViewById(R.id.end_time);
        final Button startTime = (Button) mRootView.findViewById(R.id.start_time);
        TextView ok = (TextView) mRootView.findViewById(R.id.ok);
        TimePicker timePicker = (TimePicker) mRootView.findViewById(R.id.time_pick);
        DatePicker datePick = (DatePicker) mRootView.findViewById(R.id.date_pick);
        //缩小控件
        resizePikcer(datePick);
        resizePikcer(timePicker);
        //设置24小时时间制
        timePicker.setIs24HourView(true);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are whatever the buttons show at this moment, including their layout
                // text if no picker change has reached them yet.
                String endTimeText = endTime.getText().toString();
                String startTimeText = startTime.getText().toString();
                // The 864000000 bound equals ten days when counted in milliseconds (10 × 24 × 3600
                // × 1000), which matches the toast text.
                long differenceTimestramp = TimeUtil.dateToTimeStamp(endTimeText) - TimeUtil.dateToTimeStamp(startTimeText);
                if (differenceTimestramp < 0) {
                    Toast.makeText(context, "结束时间小于开始时间", Toast.LENGTH_SHORT).show();
                } else if (differenceTimestramp == 0) {
                    Toast.makeText(context, "结束时间等于开始时间", Toast.LENGTH_SHORT).show();
                } else if (differenceTimestramp > 864000000) {
                    Toast.makeText(context, "时间间隔不能大于十天", Toast.LENGTH_SHORT).show();
                } else {
                    // Only this branch reports the selection; if no listener is set, a valid range
                    // produces no result.
                    if (listener != null) {
                        listener.timeSelectorOK(startTimeText, endTimeText);
                    }
                }

            }
        });
        //26以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 none of these listeners are set, so the pickers never write to the
            // buttons.
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                    if (isStartTimeSelector) {
                        startTime.setSelected(true);
                        endTime.setSelected(false);
                        // DatePicker months start at 0, hence the + 1. There is no zero padding,
                        // so month index 2, day 5, hour 9 and minute 7 end in "-3-5 9:7".
                        startTime.setText(String.format(Locale.CHINA, "%d-%d-%d %d:%d",
                                datePick.getYear(),
                                datePick.getMonth() + 1,
                                datePick.getDayOfMonth(),
                                hour,
                                minute));
                    } else {
                        // This branch leaves the selected state of the buttons unchanged.
                        endTime.setText(String.format(Locale.CHINA, "%d-%d-%d %d:%d",
                                datePick.getYear(),
                                datePick.getMonth() + 1,
                                datePick.getDayOfMonth(),
                                hour,
                                minute));
                    }


                }
            });
            datePick.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    if (isStartTimeSelector) {
                        startTime.setSelected(true);
                        endTime.setSelected(false);
                        // A date change combines the new date with the time picker's current hour
                        // and minute.
                        startTime.setText(String.format(Locale.CHINA, "%d-%d-%d %d:%d",
                                year,
                                month + 1,
                                dayOfMonth,
                                timePicker.getHour(),
                                timePicker.getMinute()));
                    } else {
                        endTime.setText(String.format(Locale.CHINA, "%d-%d-%d %d:%d",
                                year,
                                month + 1,
                                dayOfMonth,
                                timePicker.getHour(),
                                timePicker.getMinute()));
                    }


                }
            });

            startTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTime.setSelected(true);
                    endTime.setSelected(false);
                    // Switching the target also writes the current picker values into that button
                    // at once.
                    isStartTimeSelector = true;
                    startTime.setText(String.format(Locale.CHINA, "%d-%d-%d %d:%d",
                            datePick.getYear(),
                            datePick.getMonth() + 1,
                            datePick.getDayOfMonth(),
                            timePicker.getHour(),
                            timePicker.getMinute()));

                }
            });
            endTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTime.setSelected(false);
                    endTime.setSelected(true);
                    isStartTimeSelector = false;
                    endTime.setText(String.format(Locale.CHINA, "%d-%d-%d %d:%d",
                            datePick.getYear(),
                            datePick.getMonth() + 1,
                            datePick.getDayOfMonth(),
                            timePicker.getHour(),
                            timePicker.getMinute()));

                }
            });
        }


    }

    /**
     * 缩小时间控件
     */
    public final void resizePikcer(FrameLayout frameLayout) {
        // Shrinks each NumberPicker found inside the picker.
        List<NumberPicker> npList = findNumberPicker(frameLayout);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Scans the direct children of the group and collects each NumberPicker among them. When a
     * LinearLayout child yields any pickers from its own search, that list is returned at once,
     * dropping pickers already collected at this level and any later siblings. A null group gives
     * an empty list.
     */
    public static List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    public static void resizeNumberPicker(NumberPicker np) {
        //设置view的宽高
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // getLeft and getRight are the picker's current layout coordinates, which stay 0 until it
        // has been laid out.
        layoutParams.setMargins(np.getLeft(), 0, np.getRight(), 0);
        np.setLayoutParams(layoutParams);
    }

    public void setTimeSelectorListener(TimeSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Called only when the confirmed range passes all three checks.
     */
    public interface TimeSelectorListener {
        void timeSelectorOK(String startTime, String endTime);
    }
}
