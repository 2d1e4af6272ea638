/*
 * Wraps the item_itinerary_layout layout, whose root is a CardView, and exposes eight child views,
 * two image-free address fields, times and totals, as typed final fields. The inflate methods
 * create the tree and delegate to bind. bind resolves each child by id in a fixed order, stopping
 * at the first one missing and throwing with that id's resource name. On success, all fields are
 * non-null references into the same view tree.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItemItineraryLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView totalImage;

  @NonNull
  public final TextView totalMileage;

  @NonNull
  public final TextView totalSpeech;

  @NonNull
  public final TextView totalTime;

  /**
   * Only assigns fields; no view is looked up or validated here, so consistency with the layout
   * depends on the caller.
   */
  public ItemItineraryLayoutBinding(@NonNull CardView rootView, @NonNull TextView endAddress,
      @NonNull TextView endTime, @NonNull TextView startAddress, @NonNull TextView startTime,
      @NonNull ImageView totalImage, @NonNull TextView totalMileage, @NonNull TextView totalSpeech,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.endAddress = endAddress;
    this.endTime = endTime;
    this.startAddress = startAddress;
    this.startTime = startTime;
    this.totalImage = totalImage;
    this.totalMileage = totalMileage;
    this.totalSpeech = totalSpeech;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater size the root for that container
    // without adding it; the addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_itinerary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.end_address;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.start_address;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.total_image;
      ImageView totalImage = ViewBindings.findChildViewById(rootView, id);
      if (totalImage == null) {
        break missingId;
      }

      id = R.id.total_mileage;
      TextView totalMileage = ViewBindings.findChildViewById(rootView, id);
      if (totalMileage == null) {
        break missingId;
      }

      id = R.id.total_speech;
      TextView totalSpeech = ViewBindings.findChildViewById(rootView, id);
      if (totalSpeech == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      return new ItemItineraryLayoutBinding((CardView) rootView, endAddress, endTime, startAddress,
          startTime, totalImage, totalMileage, totalSpeech, totalTime);
    }
    // Only the first failure is reported: if both start_address and total_time are absent, lookups
    // stop at start_address and the message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
