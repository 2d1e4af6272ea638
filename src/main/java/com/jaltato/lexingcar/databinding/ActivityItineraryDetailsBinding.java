/*
 * Binds the activity_itinerary_details layout: a MapView from com.amap.api.maps, a message
 * LinearLayout, a play Button and an included title bar, all under a RelativeLayout root. bind
 * resolves the four children by id in that order, wraps the title bar view with
 * WhiteTitleBarBinding.bind, and builds the binding. inflate only produces the root for bind. The
 * binding keeps references and nothing else, so any map lifecycle handling is left to the caller.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.jaltato.lexingcar.R;

public final class ActivityItineraryDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only the reference is held; the binding does not forward lifecycle calls to the map view.
   */
  @NonNull
  public final MapView itineraryMap;

  @NonNull
  public final LinearLayout itineraryMsg;

  @NonNull
  public final Button play;

  @NonNull
  public final WhiteTitleBarBinding titleItinerary;

  public ActivityItineraryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView itineraryMap, @NonNull LinearLayout itineraryMsg, @NonNull Button play,
      @NonNull WhiteTitleBarBinding titleItinerary) {
    this.rootView = rootView;
    this.itineraryMap = itineraryMap;
    this.itineraryMsg = itineraryMsg;
    this.play = play;
    this.titleItinerary = titleItinerary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned View is the RelativeLayout root, which bind requires
    // for its cast.
    View root = inflater.inflate(R.layout.activity_itinerary_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItineraryDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itinerary_map;
      MapView itineraryMap = ViewBindings.findChildViewById(rootView, id);
      if (itineraryMap == null) {
        break missingId;
      }

      id = R.id.itinerary_msg;
      LinearLayout itineraryMsg = ViewBindings.findChildViewById(rootView, id);
      if (itineraryMsg == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.title_itinerary;
      // Fetched as a plain View because the nested WhiteTitleBarBinding, not this class, handles
      // the views inside it.
      View titleItinerary = ViewBindings.findChildViewById(rootView, id);
      if (titleItinerary == null) {
        break missingId;
      }
      WhiteTitleBarBinding binding_titleItinerary = WhiteTitleBarBinding.bind(titleItinerary);

      // Reached only when all four lookups succeed; the title bar is passed as its binding, not as
      // the raw view.
      return new ActivityItineraryDetailsBinding((RelativeLayout) rootView, itineraryMap,
          itineraryMsg, play, binding_titleItinerary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
