/*
 * Gives typed access to a small CardView layout holding a button, a checkbox and a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up all three children and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewDebugBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout viewAnimator;

  /**
   * Plain field assignment. A layout missing any of the three children cannot reach here through
   * bind.
   */
  public ViewDebugBinding(@NonNull CardView rootView, @NonNull Button btnDebug,
                           @NonNull CheckBox checkBox, @NonNull ConstraintLayout viewAnimator) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.checkBox = checkBox;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form called with a null parent and attachToParent false.
   */
  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails at addView, so callers must pass
   * a parent whenever they ask to attach.
   */
  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // All three lookups must succeed before the constructor runs. For example, with btn_debug and
    // check_box present but view_animator absent, control leaves the block after the third check
    // with id set to R.id.view_animator.
    missingId: {
      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ConstraintLayout viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      return new ViewDebugBinding((CardView) rootView, btnDebug, checkBox, viewAnimator);
    }
    // Converts the failed ID to its resource name so the exception identifies which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
