/*
 * Binds the activity_show_mark layout: a LinearLayout root holding an AMap map view and a button.
 * Either inflate overload builds the tree and calls bind. bind looks up the map first, then the
 * button, and throws naming the missing ID if either is absent.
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

public final class ActivityShowMarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the reference is held. No lifecycle method of the map is called here, so that remains the
   * owner's job.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final Button naviGo;

  public ActivityShowMarkBinding(@NonNull LinearLayout rootView, @NonNull MapView mapview,
      @NonNull Button naviGo) {
    this.rootView = rootView;
    this.mapview = mapview;
    this.naviGo = naviGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the step below, so inflate returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_show_mark, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so a break lets the code after the block name
    // whichever of the two views was missing.
    missingId: {
      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.navi_go;
      Button naviGo = ViewBindings.findChildViewById(rootView, id);
      if (naviGo == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout or the cast throws.
      return new ActivityShowMarkBinding((LinearLayout) rootView, mapview, naviGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
