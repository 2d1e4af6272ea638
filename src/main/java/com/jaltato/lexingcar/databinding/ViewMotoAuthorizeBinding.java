/*
 * Exposes three buttons from a CardView-rooted layout as typed fields. inflate builds the view
 * tree and passes it to bind. bind checks that all three buttons exist and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewMotoAuthorizeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnCarNumber;

  @NonNull
  public final Button btnMotoLogin;

  @NonNull
  public final Button btnMotoLoginOut;

  /**
   * Assigns the three buttons without checking them; bind is what guarantees each one exists.
   */
  public ViewMotoAuthorizeBinding(@NonNull CardView rootView, @NonNull Button btnCarNumber,
                                   @NonNull Button btnMotoLogin, @NonNull Button btnMotoLoginOut) {
    this.rootView = rootView;
    this.btnCarNumber = btnCarNumber;
    this.btnMotoLogin = btnMotoLogin;
    this.btnMotoLoginOut = btnMotoLoginOut;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and not attaching, so the caller must add the root
   * to a container itself.
   */
  @NonNull
  public static ViewMotoAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, and attaches afterwards with addView. This needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewMotoAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_moto_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMotoAuthorizeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Lookups go btn_car_number, btn_moto_login, btn_moto_login_out. Any null ends the block
    // early, leaving id at that button's ID.
    missingId: {
      id = R.id.btn_car_number;
      Button btnCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnCarNumber == null) {
        break missingId;
      }

      id = R.id.btn_moto_login;
      Button btnMotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMotoLogin == null) {
        break missingId;
      }

      id = R.id.btn_moto_login_out;
      Button btnMotoLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnMotoLoginOut == null) {
        break missingId;
      }

      // Reached only when all three buttons were found. A root that is not a CardView throws
      // ClassCastException here.
      return new ViewMotoAuthorizeBinding((CardView) rootView, btnCarNumber, btnMotoLogin,
          btnMotoLoginOut);
    }
    // Resolves the failed ID to its resource name so the thrown message identifies the missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
