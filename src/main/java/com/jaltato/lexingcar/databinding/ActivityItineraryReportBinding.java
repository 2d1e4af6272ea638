/*
 * Binds the activity_itinerary_report layout, whose LinearLayout root holds one FrameLayout found
 * by id. inflate produces the tree and calls bind. bind either returns a binding with that
 * container set or throws a NullPointerException naming the missing id.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityItineraryReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The single child the binding exposes; this class never adds to it or reads from it.
   */
  @NonNull
  public final FrameLayout itineraryContentContainer;

  public ActivityItineraryReportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itineraryContentContainer) {
    this.rootView = rootView;
    this.itineraryContentContainer = itineraryContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItineraryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItineraryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_itinerary_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind on the freshly inflated root, so a layout without
    // itinerary_content_container fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static ActivityItineraryReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup the labeled block has a single exit path: the break always means
    // itinerary_content_container is missing.
    missingId: {
      id = R.id.itinerary_content_container;
      FrameLayout itineraryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itineraryContentContainer == null) {
        break missingId;
      }

      return new ActivityItineraryReportBinding((LinearLayout) rootView,
          itineraryContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
