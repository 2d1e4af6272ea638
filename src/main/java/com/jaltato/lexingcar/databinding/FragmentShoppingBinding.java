/*
 * Wraps the shopping layout's view tree in one object with typed references to its refreshable
 * root, a loading view, two recycler lists, a tab strip and a pager. Callers either inflate the
 * layout through one of the two inflate methods or hand an already inflated tree to bind. Both
 * routes end in bind, which looks up each child by id and builds the instance. If a required child
 * is absent, bind throws instead of returning a partial object, so every field of a constructed
 * instance is filled.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class FragmentShoppingBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RecyclerView recyclerViewCar;

  @NonNull
  public final RecyclerView recyclerViewPeijian;

  /**
   * Set from the same cast root as rootView, so both fields point to one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentShoppingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LoadingView loadView, @NonNull RecyclerView recyclerViewCar,
      @NonNull RecyclerView recyclerViewPeijian, @NonNull SwipeRefreshLayout refresh,
      @NonNull TabLayout tabIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.recyclerViewCar = recyclerViewCar;
    this.recyclerViewPeijian = recyclerViewPeijian;
    this.refresh = refresh;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // returned view is the layout's own root rather than the parent. Attaching is then done by
    // hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recyclerView_car;
      RecyclerView recyclerViewCar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCar == null) {
        break missingId;
      }

      id = R.id.recyclerView_peijian;
      RecyclerView recyclerViewPeijian = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPeijian == null) {
        break missingId;
      }

      // The root itself serves as the refresh view; a root of any other type fails here with
      // ClassCastException.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentShoppingBinding((SwipeRefreshLayout) rootView, loadView, recyclerViewCar,
          recyclerViewPeijian, refresh, tabIndicator, viewPager);
    }
    // id still holds the last id tried, so if recyclerView_car were absent the message would end
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
