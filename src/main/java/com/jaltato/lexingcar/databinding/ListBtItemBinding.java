/*
 * Turns a list_bt_item view tree into a binding whose fields point straight at its views: a
 * RelativeLayout with four TextViews, adress, name, rssid and state. inflate builds the tree and
 * passes it to bind, which finds the four children in a fixed order. The first lookup that comes
 * back null stops the search, and the exception names that id. A binding exists only when all four
 * views were found.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ListBtItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView adress;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rssid;

  @NonNull
  public final TextView state;

  /**
   * The constructor stores the views as given without checks; bind is the path that ensures none
   * is null.
   */
  public ListBtItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView adress,
      @NonNull TextView name, @NonNull TextView rssid, @NonNull TextView state) {
    this.rootView = rootView;
    this.adress = adress;
    this.name = name;
    this.rssid = rssid;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_bt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBtItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.adress;
      TextView adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      // Example: if adress is found but name is absent, id equals R.id.name at this break, so the
      // message shows name's resource name. In that case rssid and state are never looked up.
      if (name == null) {
        break missingId;
      }

      id = R.id.rssid;
      TextView rssid = ViewBindings.findChildViewById(rootView, id);
      if (rssid == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ListBtItemBinding((RelativeLayout) rootView, adress, name, rssid, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
