/*
 * Builds the activity_track_playback view tree and holds its button and map views. Both inflate
 * overloads create the tree and pass its root to bind. bind finds each child by ID and either
 * returns a binding with every field set or throws, naming the first ID it could not find. The
 * fields are final and set only in the constructor, so a caller never gets a half-filled binding.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.jaltato.lexingcar.R;

public final class ActivityTrackPlaybackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button moveStartButton;

  @NonNull
  public final MapView trackPlayMap;

  public ActivityTrackPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull Button moveStartButton, @NonNull MapView trackPlayMap) {
    this.rootView = rootView;
    this.moveStartButton = moveStartButton;
    this.trackPlayMap = trackPlayMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters. Attaching is then done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_track_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackPlaybackBinding bind(@NonNull View rootView) {
    // id always holds the last ID searched for. After a break it names the missing view, so when
    // several are absent, the search order decides which one is reported.
    int id;
    missingId: {
      id = R.id.move_start_button;
      Button moveStartButton = ViewBindings.findChildViewById(rootView, id);
      if (moveStartButton == null) {
        break missingId;
      }

      id = R.id.track_play_map;
      MapView trackPlayMap = ViewBindings.findChildViewById(rootView, id);
      if (trackPlayMap == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, not the missing-ID error.
      return new ActivityTrackPlaybackBinding((LinearLayout) rootView, moveStartButton,
          trackPlayMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
