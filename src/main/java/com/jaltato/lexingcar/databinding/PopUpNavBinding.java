/*
 * Binds the pop_up_nav layout, whose LinearLayout root holds four required children: distance,
 * icon, msg and next_roadName. inflate produces the tree and delegates to bind, which performs the
 * lookups and either constructs the holder or throws NullPointerException.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class PopUpNavBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView nextRoadName;

  public PopUpNavBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull ImageView icon, @NonNull TextView msg, @NonNull TextView nextRoadName) {
    this.rootView = rootView;
    this.distance = distance;
    this.icon = icon;
    this.msg = msg;
    this.nextRoadName = nextRoadName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_up_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpNavBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Lookup order is distance, icon, msg, next_roadName. A break leaves id at the failing lookup,
    // so with both icon and msg missing the error names icon.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.next_roadName;
      TextView nextRoadName = ViewBindings.findChildViewById(rootView, id);
      if (nextRoadName == null) {
        break missingId;
      }

      // All four locals are non-null here. The root cast assumes a LinearLayout root and throws
      // ClassCastException otherwise.
      return new PopUpNavBinding((LinearLayout) rootView, distance, icon, msg, nextRoadName);
    }
    // getResourceName yields the package-qualified name of id, so the message identifies which
    // layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
