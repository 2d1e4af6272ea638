/*
 * Builds the activity_twinspace_cache view tree and exposes its clear button and RecyclerView.
 * inflate creates the tree, and bind searches below the root for the two IDs in turn. The first
 * failed lookup jumps out of the labelled block to throw an exception that names that ID. On
 * success every field is non-null, and each field keeps the view found at bind time.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityTwinspaceCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityTwinspaceCacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClear, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwinspaceCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwinspaceCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and only added to parent afterwards. A null parent is
    // accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_twinspace_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwinspaceCacheBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. For example, if btn_clear exists but recycler_view does
    // not, id holds R.id.recycler_view when the break happens.
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the child search only covers views below
      // rootView. A non-ConstraintLayout root throws ClassCastException here.
      return new ActivityTwinspaceCacheBinding((ConstraintLayout) rootView, btnClear, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
