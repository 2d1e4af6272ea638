/*
 * Binds the dialog_input layout, a LinearLayout root with two Buttons and one EditText. Both
 * inflate paths end in bind, which finds the three children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etInput1;

  public DialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull EditText etInput1) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etInput1 = etInput1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates against parent for layout params but returns the layout's own root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToRoot) {
      // attachToRoot true requires a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the missing view's id. For example, with
    // btn_positive absent, btn_negative is found, et_input1 is never searched, and the message
    // names btn_positive.
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_input1;
      EditText etInput1 = ViewBindings.findChildViewById(rootView, id);
      if (etInput1 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails with a
      // ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, btnNegative, btnPositive, etInput1);
    }
    // getResourceName turns the int id back into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
