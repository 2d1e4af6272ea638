/*
 * Binds the activity_test_login layout: a ConstraintLayout root with three Material
 * TextInputLayout views, three TextInputEditText fields, a Material button and a RecyclerView. The
 * inflate overloads create the tree and call bind. bind resolves the eight IDs in order and builds
 * the binding only if all are found; otherwise it throws naming the first absent ID. Fields are
 * final, so a binding always refers to the single tree it was built from.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltato.lexingcar.R;

public final class ActivityTestLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * This field is held as the Material TextInputLayout type, while the three edit fields are
   * TextInputEditText. A layout entry of a different type makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextInputLayout deviceidInput;

  @NonNull
  public final TextInputEditText editDeviceid;

  @NonNull
  public final TextInputEditText editNickname;

  @NonNull
  public final TextInputEditText editNumber;

  @NonNull
  public final TextInputLayout nicknameInput;

  @NonNull
  public final TextInputLayout numberInput;

  /**
   * Only the view is bound; no adapter is set here, so it shows no items until a caller provides
   * one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ActivityTestLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull TextInputLayout deviceidInput,
      @NonNull TextInputEditText editDeviceid, @NonNull TextInputEditText editNickname,
      @NonNull TextInputEditText editNumber, @NonNull TextInputLayout nicknameInput,
      @NonNull TextInputLayout numberInput, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.deviceidInput = deviceidInput;
    this.editDeviceid = editDeviceid;
    this.editNickname = editNickname;
    this.editNumber = editNumber;
    this.nicknameInput = nicknameInput;
    this.numberInput = numberInput;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so layout attributes aimed at a parent are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects.
    // Attaching, when requested, is done below.
    View root = inflater.inflate(R.layout.activity_test_login, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID first, so a break leaves id set to the missing one. For example,
    // if edit_nickname is absent, btn_login through edit_deviceid are found, the fourth check
    // breaks, and the last four IDs are never looked up.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.deviceid_input;
      TextInputLayout deviceidInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceidInput == null) {
        break missingId;
      }

      id = R.id.edit_deviceid;
      TextInputEditText editDeviceid = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceid == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      TextInputEditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.edit_number;
      TextInputEditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      TextInputLayout nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.number_input;
      TextInputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityTestLoginBinding((ConstraintLayout) rootView, btnLogin, deviceidInput,
          editDeviceid, editNickname, editNumber, nicknameInput, numberInput, recyclerView);
    }
    // Turns the failing numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
