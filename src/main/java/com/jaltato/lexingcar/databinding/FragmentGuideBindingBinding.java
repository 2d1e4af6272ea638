/*
 * Binds the four child views of the fragment_guide_binding layout, whose root is a RelativeLayout,
 * into one object. Both inflate methods feed the inflated root to bind. bind checks each child in
 * turn and throws, naming the missing id, as soon as one is absent. On success the two buttons,
 * image view and text view are available as final fields.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class FragmentGuideBindingBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. It must be a RelativeLayout, because bind casts its
   * argument to that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final Button bindBtnScan;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtWelcomeHini;

  public FragmentGuideBindingBinding(@NonNull RelativeLayout rootView, @NonNull Button bindBtn,
      @NonNull Button bindBtnScan, @NonNull ImageView imageView,
      @NonNull TextView txtWelcomeHini) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.bindBtnScan = bindBtnScan;
    this.imageView = imageView;
    this.txtWelcomeHini = txtWelcomeHini;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false whatever the caller passes, so inflate returns the layout root
    // and not the parent. This keeps the cast in bind valid; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_guide_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBindingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block early, skipping object construction. The id last assigned
    // identifies which view was missing.
    missingId: {
      id = R.id.bind_btn;
      Button bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.bind_btn_scan;
      Button bindBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (bindBtnScan == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_welcome_hini;
      TextView txtWelcomeHini = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeHini == null) {
        break missingId;
      }

      // Built only after all four lookups succeeded.
      return new FragmentGuideBindingBinding((RelativeLayout) rootView, bindBtn, bindBtnScan,
          imageView, txtWelcomeHini);
    }
    // For example, a missing bind_btn_scan produces a message ending in "id/bind_btn_scan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
