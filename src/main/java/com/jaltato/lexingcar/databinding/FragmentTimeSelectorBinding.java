/*
 * Binds the time selector layout, whose LinearLayout root contains a date picker, a time picker
 * and start and end buttons, to one object with typed fields. Both inflate overloads parse the
 * layout and pass its root to bind. bind finds the four children by id and either returns a fully
 * populated instance or throws, naming the first absent id.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class FragmentTimeSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DatePicker datePick;

  @NonNull
  public final Button endTime;

  @NonNull
  public final Button startTime;

  @NonNull
  public final TimePicker timePick;

  public FragmentTimeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePick, @NonNull Button endTime, @NonNull Button startTime,
      @NonNull TimePicker timePick) {
    this.rootView = rootView;
    this.datePick = datePick;
    this.endTime = endTime;
    this.startTime = startTime;
    this.timePick = timePick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, so a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.date_pick;
      // The generic lookup is assigned straight to DatePicker, so a view carrying this id but of
      // another type fails with ClassCastException rather than returning null.
      DatePicker datePick = ViewBindings.findChildViewById(rootView, id);
      if (datePick == null) {
        break missingId;
      }

      id = R.id.end_time;
      Button endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      Button startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_pick;
      TimePicker timePick = ViewBindings.findChildViewById(rootView, id);
      if (timePick == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentTimeSelectorBinding((LinearLayout) rootView, datePick, endTime, startTime,
          timePick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
