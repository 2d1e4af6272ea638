/*
 * Binds a CardView-rooted layout to six typed children: a button, an EditText, three text views
 * and a ConstraintLayout named viewAnimator. The inflate methods create the tree and delegate to
 * bind. bind resolves every child by ID and either returns a fully populated binding or throws,
 * naming the first ID it could not find. The binding only holds references; nothing here reads or
 * changes the views' contents.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewCustomProtocolBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnSendData;

  @NonNull
  public final EditText etPhoneProtocol;

  @NonNull
  public final TextView tvCarProtocol;

  @NonNull
  public final TextView tvCarTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final ConstraintLayout viewAnimator;

  /**
   * Assigns the fields without checks; only bind verifies that each argument came from the layout.
   */
  public ViewCustomProtocolBinding(@NonNull CardView rootView, @NonNull Button btnSendData,
                                    @NonNull EditText etPhoneProtocol, @NonNull TextView tvCarProtocol,
                                    @NonNull TextView tvCarTitle, @NonNull TextView tvPhoneTitle,
                                    @NonNull ConstraintLayout viewAnimator) {
    this.rootView = rootView;
    this.btnSendData = btnSendData;
    this.etPhoneProtocol = etPhoneProtocol;
    this.tvCarProtocol = tvCarProtocol;
    this.tvCarTitle = tvCarTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attaching. The returned root must be placed in a container
   * by the caller before it is shown.
   */
  @NonNull
  public static ViewCustomProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflate call, so a given parent only supplies layout params. Any
   * attaching is then done with addView, which lets the method still return the root itself.
   */
  @NonNull
  public static ViewCustomProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomProtocolBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Checks run in the order btn_send_data, et_phone_protocol, tv_car_protocol, tv_car_title,
    // tv_phone_title, view_animator. The first null lookup leaves the block and skips the rest.
    missingId: {
      id = R.id.btn_send_data;
      Button btnSendData = ViewBindings.findChildViewById(rootView, id);
      if (btnSendData == null) {
        break missingId;
      }

      id = R.id.et_phone_protocol;
      EditText etPhoneProtocol = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneProtocol == null) {
        break missingId;
      }

      id = R.id.tv_car_protocol;
      TextView tvCarProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvCarProtocol == null) {
        break missingId;
      }

      id = R.id.tv_car_title;
      TextView tvCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ConstraintLayout viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The CardView cast throws ClassCastException
      // if the layout root is of another type.
      return new ViewCustomProtocolBinding((CardView) rootView, btnSendData, etPhoneProtocol,
          tvCarProtocol, tvCarTitle, tvPhoneTitle, viewAnimator);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
