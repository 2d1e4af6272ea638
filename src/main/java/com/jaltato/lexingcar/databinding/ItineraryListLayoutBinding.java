/*
 * Wraps the itinerary_list_layout tree, holding its root LinearLayout and one RecyclerView found
 * by id. inflate builds the tree and hands it to bind, and only bind does the lookup, so both
 * entry points end with the same check.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItineraryListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView itineraryList;

  public ItineraryListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itineraryList) {
    this.rootView = rootView;
    this.itineraryList = itineraryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached separately below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.itinerary_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; if it is absent, id keeps this value and control falls
      // through to the exception below.
      id = R.id.itinerary_list;
      RecyclerView itineraryList = ViewBindings.findChildViewById(rootView, id);
      if (itineraryList == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItineraryListLayoutBinding((LinearLayout) rootView, itineraryList);
    }
    // Reports the missing view by its resource name rather than by its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
