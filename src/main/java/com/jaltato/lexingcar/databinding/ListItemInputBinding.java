/*
 * Binds list_item_input, a LinearLayout with two TextViews, inputAdress and inputName, into a
 * typed holder. Both inflate overloads end in bind, which resolves input_adress, then input_name,
 * under the given root. When both are found it returns a binding; otherwise it throws a
 * NullPointerException naming the first id that was missing.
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

public final class ListItemInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView inputAdress;

  @NonNull
  public final TextView inputName;

  public ListItemInputBinding(@NonNull LinearLayout rootView, @NonNull TextView inputAdress,
      @NonNull TextView inputName) {
    this.rootView = rootView;
    this.inputAdress = inputAdress;
    this.inputName = inputName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root carries no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.input_adress;
      TextView inputAdress = ViewBindings.findChildViewById(rootView, id);
      if (inputAdress == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      return new ListItemInputBinding((LinearLayout) rootView, inputAdress, inputName);
    }
    // Example: a root that contains input_adress but not input_name leaves id at R.id.input_name,
    // so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
