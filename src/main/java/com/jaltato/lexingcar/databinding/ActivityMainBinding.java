/*
 * Wraps the main screen's layout, whose root is a RelativeLayout, and holds typed references to
 * its child views: a FrameLayout, an ImageView, a RadioGroup with three RadioButtons, and a title
 * bar wrapped in its own WhiteTitleBarBinding. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each child by ID, then either constructs the binding or throws
 * an exception naming the first view it could not find. Every reference is final and set once in
 * the constructor, so a binding reflects the view tree as it was when bind ran.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton carCondition;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final RadioButton locus;

  @NonNull
  public final RadioButton mine;

  @NonNull
  public final RadioButton navigation;

  @NonNull
  public final RadioGroup switchPager;

  /**
   * Holds the title bar view as wrapped by WhiteTitleBarBinding.bind, not as the raw View found by
   * ID.
   */
  @NonNull
  public final WhiteTitleBarBinding titleMai;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton carCondition,
      @NonNull FrameLayout contentFragment, @NonNull ImageView iv2, @NonNull RadioButton locus,
      @NonNull RadioButton mine, @NonNull RadioButton navigation, @NonNull RadioGroup switchPager,
      @NonNull WhiteTitleBarBinding titleMai) {
    this.rootView = rootView;
    this.carCondition = carCondition;
    this.contentFragment = contentFragment;
    this.iv2 = iv2;
    this.locus = locus;
    this.mine = mine;
    this.navigation = navigation;
    this.switchPager = switchPager;
    this.titleMai = titleMai;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params declared on the root in the
    // layout XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the root itself; the parent only
    // supplies layout params. Attaching is done below with addView, so bind receives the same root
    // either way. If attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single throw below. id is assigned
    // before each lookup, so after a break it still holds the ID that came back null. Example: if
    // car_condition is found but content_fragment is not, id is R.id.content_fragment and the
    // message names that resource. Lookups run in the order shown, so when several views are
    // missing only the first one is reported.
    missingId: {
      id = R.id.car_condition;
      RadioButton carCondition = ViewBindings.findChildViewById(rootView, id);
      if (carCondition == null) {
        break missingId;
      }

      id = R.id.content_fragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.locus;
      RadioButton locus = ViewBindings.findChildViewById(rootView, id);
      if (locus == null) {
        break missingId;
      }

      id = R.id.mine;
      RadioButton mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.navigation;
      RadioButton navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.switch_pager;
      RadioGroup switchPager = ViewBindings.findChildViewById(rootView, id);
      if (switchPager == null) {
        break missingId;
      }

      id = R.id.title_mai;
      View titleMai = ViewBindings.findChildViewById(rootView, id);
      if (titleMai == null) {
        break missingId;
      }
      // Only the View found under title_mai is passed on; WhiteTitleBarBinding.bind turns it into
      // the nested binding stored in titleMai.
      WhiteTitleBarBinding binding_titleMai = WhiteTitleBarBinding.bind(titleMai);

      // The cast requires the root to be a RelativeLayout. Any other root type fails here with a
      // ClassCastException rather than with the missing-view message.
      return new ActivityMainBinding((RelativeLayout) rootView, carCondition, contentFragment, iv2,
          locus, mine, navigation, switchPager, binding_titleMai);
    }
    // Turns the numeric ID into its resource name, so the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
