/*
 * Collects the views of the fragment_locus layout: two radio buttons, the radio group holding them
 * and a NoScrollViewPager, all under a LinearLayout root. Either inflate method leads to bind.
 * bind finds the four children by id in a fixed order, fails on the first one missing, and
 * otherwise builds the object from them. The object then only holds these final references for the
 * caller.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.NoScrollViewPager;

public final class FragmentLocusBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton carMsgBtn;

  @NonNull
  public final RadioButton locusBtn;

  /**
   * Found by id like the other views, with its declared type. Its id must resolve to a
   * NoScrollViewPager, or the lookup result cannot be assigned.
   */
  @NonNull
  public final NoScrollViewPager pagerContainer;

  @NonNull
  public final RadioGroup selectorPager;

  public FragmentLocusBinding(@NonNull LinearLayout rootView, @NonNull RadioButton carMsgBtn,
      @NonNull RadioButton locusBtn, @NonNull NoScrollViewPager pagerContainer,
      @NonNull RadioGroup selectorPager) {
    this.rootView = rootView;
    this.carMsgBtn = carMsgBtn;
    this.locusBtn = locusBtn;
    this.pagerContainer = pagerContainer;
    this.selectorPager = selectorPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is the LinearLayout root
    // that bind casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_locus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocusBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor. id keeps the value of the failed lookup for the message
    // below.
    missingId: {
      id = R.id.car_msg_btn;
      RadioButton carMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (carMsgBtn == null) {
        break missingId;
      }

      id = R.id.locus_btn;
      RadioButton locusBtn = ViewBindings.findChildViewById(rootView, id);
      if (locusBtn == null) {
        break missingId;
      }

      id = R.id.pager_container;
      NoScrollViewPager pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.selector_pager;
      RadioGroup selectorPager = ViewBindings.findChildViewById(rootView, id);
      if (selectorPager == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentLocusBinding((LinearLayout) rootView, carMsgBtn, locusBtn, pagerContainer,
          selectorPager);
    }
    // For example, a missing pager_container gives a message ending in "id/pager_container". The
    // exception is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
