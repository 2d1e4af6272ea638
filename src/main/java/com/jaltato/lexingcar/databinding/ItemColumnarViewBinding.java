/*
 * Binds the columnar item layout, a LinearLayout root containing a BarGraphItem, a marker image, a
 * RelativeLayout and amount and time labels, to one object with a field per view. inflate parses
 * the layout and passes the root to bind. bind resolves the children by id in a fixed order and
 * throws, naming the id, on the first absence. The itemLin field isn't looked up but taken from
 * the root.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.BarGraphItem;

public final class ItemColumnarViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BarGraphItem bgiBarGraph;

  /**
   * Always the same object as rootView, since bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout itemLin;

  @NonNull
  public final ImageView ivHighestBarGraph;

  @NonNull
  public final RelativeLayout rlBarGraph;

  @NonNull
  public final TextView tvAmountBarGraph;

  @NonNull
  public final TextView tvTimeBarGraph;

  public ItemColumnarViewBinding(@NonNull LinearLayout rootView,
      @NonNull BarGraphItem bgiBarGraph, @NonNull LinearLayout itemLin,
      @NonNull ImageView ivHighestBarGraph, @NonNull RelativeLayout rlBarGraph,
      @NonNull TextView tvAmountBarGraph, @NonNull TextView tvTimeBarGraph) {
    this.rootView = rootView;
    this.bgiBarGraph = bgiBarGraph;
    this.itemLin = itemLin;
    this.ivHighestBarGraph = ivHighestBarGraph;
    this.rlBarGraph = rlBarGraph;
    this.tvAmountBarGraph = tvAmountBarGraph;
    this.tvTimeBarGraph = tvTimeBarGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColumnarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColumnarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_columnar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColumnarViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bgi_bar_graph;
      // The lookup succeeds only if the view under this id is a BarGraphItem or a subclass; a view
      // of another type under the id throws ClassCastException.
      BarGraphItem bgiBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (bgiBarGraph == null) {
        break missingId;
      }

      // The root doubles as itemLin; a root that isn't a LinearLayout throws ClassCastException
      // here, before any later child is checked.
      LinearLayout itemLin = (LinearLayout) rootView;

      id = R.id.iv_highest_bar_graph;
      ImageView ivHighestBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivHighestBarGraph == null) {
        break missingId;
      }

      id = R.id.rl_bar_graph;
      RelativeLayout rlBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (rlBarGraph == null) {
        break missingId;
      }

      id = R.id.tv_amount_bar_graph;
      TextView tvAmountBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBarGraph == null) {
        break missingId;
      }

      id = R.id.tv_time_bar_graph;
      TextView tvTimeBarGraph = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBarGraph == null) {
        break missingId;
      }

      return new ItemColumnarViewBinding((LinearLayout) rootView, bgiBarGraph, itemLin,
          ivHighestBarGraph, rlBarGraph, tvAmountBarGraph, tvTimeBarGraph);
    }
    // Only reached by a break, so id names the failed lookup. For example, a missing
    // tv_amount_bar_graph after the earlier three lookups succeed yields that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
