/*
 * Binds safe_area_list_layout, a LinearLayout root with a single required RecyclerView; inflate
 * builds the tree and bind looks up that one child.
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

public final class SafeAreaListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView safeAreaList;

  public SafeAreaListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView safeAreaList) {
    this.rootView = rootView;
    this.safeAreaList = safeAreaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeAreaListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeAreaListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and attached afterwards only on request, so bind receives
    // the layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.safe_area_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeAreaListLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if takes the place of the labelled block used in the
    // multi-view bindings. A missing safe_area_list throws NullPointerException carrying its
    // resource name.
    int id = R.id.safe_area_list;
    RecyclerView safeAreaList = ViewBindings.findChildViewById(rootView, id);
    if (safeAreaList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
    return new SafeAreaListLayoutBinding((LinearLayout) rootView, safeAreaList);
  }
}
