/*
 * Holds typed references to the root RelativeLayout of the item_timeline layout and to five views
 * inside it, so callers can reach them without doing their own id lookups. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * paths end in bind, which looks up each view by id in a fixed order and builds an instance only
 * when all five are found. The fields are final, so one binding stays tied to one view tree.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView carMsg;

  @NonNull
  public final TextView smallTime;

  @NonNull
  public final ImageView timeLine;

  @NonNull
  public final ImageView timeNode;

  @NonNull
  public final TextView timeTile;

  /**
   * Stores the given views as they are, with no lookup or check, so the fields hold whatever views
   * the caller passes.
   */
  public ItemTimelineBinding(@NonNull RelativeLayout rootView, @NonNull TextView carMsg,
      @NonNull TextView smallTime, @NonNull ImageView timeLine, @NonNull ImageView timeNode,
      @NonNull TextView timeTile) {
    this.rootView = rootView;
    this.carMsg = carMsg;
    this.smallTime = smallTime;
    this.timeLine = timeLine;
    this.timeNode = timeNode;
    this.timeTile = timeTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent while still returning the inflated root. Attaching here instead would make
    // inflate return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. The first missing view, in the order car_msg, small_time, time_line,
    // time_node, time_tile, is the one reported.
    missingId: {
      id = R.id.car_msg;
      TextView carMsg = ViewBindings.findChildViewById(rootView, id);
      if (carMsg == null) {
        break missingId;
      }

      id = R.id.small_time;
      TextView smallTime = ViewBindings.findChildViewById(rootView, id);
      if (smallTime == null) {
        break missingId;
      }

      id = R.id.time_line;
      ImageView timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.time_node;
      ImageView timeNode = ViewBindings.findChildViewById(rootView, id);
      if (timeNode == null) {
        break missingId;
      }

      id = R.id.time_tile;
      TextView timeTile = ViewBindings.findChildViewById(rootView, id);
      if (timeTile == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ItemTimelineBinding((RelativeLayout) rootView, carMsg, smallTime, timeLine,
          timeNode, timeTile);
    }
    // getResourceName turns the int id back into its full resource name for the message; for
    // example, a missing time_node gives a name ending in "id/time_node".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
