/*
 * Binds the activity_cycling_statistics layout to typed fields: inflate loads the layout and
 * passes its root to bind, which finds fourteen child views by id and hands them, with the root,
 * to the constructor. A caller can either inflate fresh views or call bind on a root that is
 * already inflated, then read the final fields and use getRoot as the screen's content. Binding is
 * all-or-nothing: if any required view is absent, bind throws instead of returning a partly filled
 * object. Since every field is final, a binding keeps the same views for its whole life.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityCyclingStatisticsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the root it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accompanyText;

  @NonNull
  public final TextView averageVelocity;

  @NonNull
  public final RadioButton custom;

  @NonNull
  public final RadioButton day;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView millisecond;

  @NonNull
  public final TextView minute;

  @NonNull
  public final RadioButton month;

  @NonNull
  public final RadioGroup switchCount;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView totalMileage;

  @NonNull
  public final RadioButton week;

  /**
   * Stores the references without any check, so code that calls this directly instead of bind must
   * supply every view itself.
   */
  public ActivityCyclingStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accompanyText, @NonNull TextView averageVelocity,
      @NonNull RadioButton custom, @NonNull RadioButton day, @NonNull TextView m,
      @NonNull TextView maxSpeed, @NonNull TextView mileage, @NonNull TextView millisecond,
      @NonNull TextView minute, @NonNull RadioButton month, @NonNull RadioGroup switchCount,
      @NonNull TextView totalDuration, @NonNull TextView totalMileage, @NonNull RadioButton week) {
    this.rootView = rootView;
    this.accompanyText = accompanyText;
    this.averageVelocity = averageVelocity;
    this.custom = custom;
    this.day = day;
    this.m = m;
    this.maxSpeed = maxSpeed;
    this.mileage = mileage;
    this.millisecond = millisecond;
    this.minute = minute;
    this.month = month;
    this.switchCount = switchCount;
    this.totalDuration = totalDuration;
    this.totalMileage = totalMileage;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCyclingStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyclingStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step; with true, inflate would return parent
    // itself, and bind would then search the wrong view and fail its cast.
    View root = inflater.inflate(R.layout.activity_cycling_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyclingStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.accompany_text;
      TextView accompanyText = ViewBindings.findChildViewById(rootView, id);
      if (accompanyText == null) {
        break missingId;
      }

      id = R.id.average_velocity;
      TextView averageVelocity = ViewBindings.findChildViewById(rootView, id);
      if (averageVelocity == null) {
        break missingId;
      }

      id = R.id.custom;
      RadioButton custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.day;
      RadioButton day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // The view named m is looked up like the rest; a missing one stops binding at this point
      // with id set to R.id.m.
      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.max_speed;
      TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.millisecond;
      TextView millisecond = ViewBindings.findChildViewById(rootView, id);
      if (millisecond == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.month;
      RadioButton month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // switchCount is looked up as a RadioGroup, so the view with this id must be a RadioGroup or
      // a subclass, or the typed assignment fails with ClassCastException.
      id = R.id.switch_count;
      RadioGroup switchCount = ViewBindings.findChildViewById(rootView, id);
      if (switchCount == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.total_mileage;
      TextView totalMileage = ViewBindings.findChildViewById(rootView, id);
      if (totalMileage == null) {
        break missingId;
      }

      id = R.id.week;
      RadioButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null views.
      return new ActivityCyclingStatisticsBinding((LinearLayout) rootView, accompanyText,
          averageVelocity, custom, day, m, maxSpeed, mileage, millisecond, minute, month,
          switchCount, totalDuration, totalMileage, week);
    }
    // If, say, max_speed is the first view missing, id is R.id.max_speed here, and getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException with the resource name, never as a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
