/*
 * Inflates the fence_list_layout layout and holds its root LinearLayout and a single RecyclerView.
 * inflate creates the view tree and passes it to bind, which looks up the RecyclerView by id and
 * either builds the binding or throws, naming the missing id. bind also works on a tree inflated
 * elsewhere.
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

public final class FenceListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView fenceList;

  public FenceListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fenceList) {
    this.rootView = rootView;
    this.fenceList = fenceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and parent, if given, only supplies layout params.
    // Attaching happens below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fence_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenceListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.fence_list;
      RecyclerView fenceList = ViewBindings.findChildViewById(rootView, id);
      if (fenceList == null) {
        break missingId;
      }

      // Reached only when fence_list was found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FenceListLayoutBinding((LinearLayout) rootView, fenceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
