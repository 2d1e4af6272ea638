/*
 * Wraps the views of the activity_bind_hini layout, so callers reach its three text views and its
 * root LinearLayout through typed fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds each child by id and returns a filled binding, or
 * throws naming the first id it could not find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityBindHiniBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bindHini1;

  @NonNull
  public final TextView bindHini2;

  @NonNull
  public final TextView bindWarn;

  @NonNull
  public final LinearLayout rootLayout;

  public ActivityBindHiniBinding(@NonNull LinearLayout rootView, @NonNull TextView bindHini1,
      @NonNull TextView bindHini2, @NonNull TextView bindWarn, @NonNull LinearLayout rootLayout) {
    // rootView and rootLayout end up as the same LinearLayout object, because bind passes the root
    // view for both.
    this.rootView = rootView;
    this.bindHini1 = bindHini1;
    this.bindHini2 = bindHini2;
    this.bindWarn = bindWarn;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindHiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindHiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only supplies layout parameters and the
    // attaching happens on the next line; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_hini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindHiniBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bind_hini1;
      TextView bindHini1 = ViewBindings.findChildViewById(rootView, id);
      if (bindHini1 == null) {
        break missingId;
      }

      id = R.id.bind_hini2;
      TextView bindHini2 = ViewBindings.findChildViewById(rootView, id);
      if (bindHini2 == null) {
        break missingId;
      }

      id = R.id.bind_warn;
      TextView bindWarn = ViewBindings.findChildViewById(rootView, id);
      if (bindWarn == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityBindHiniBinding((LinearLayout) rootView, bindHini1, bindHini2, bindWarn,
          rootLayout);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
