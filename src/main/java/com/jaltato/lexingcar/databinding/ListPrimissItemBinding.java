/*
 * Binds list_primiss_item, a RelativeLayout row with three TextViews and a Switch, so callers can
 * use primissTitle, primissContent, primissBtnTxt and primissSwitch without doing their own id
 * lookups. inflate creates the row and calls bind. bind searches the four ids in the order
 * btn_txt, content, switch, title, and stops at the first one that is absent. A successful search
 * yields a binding whose final fields never change; a failed one throws with the missing id's
 * resource name.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ListPrimissItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView primissBtnTxt;

  @NonNull
  public final TextView primissContent;

  @NonNull
  public final Switch primissSwitch;

  @NonNull
  public final TextView primissTitle;

  public ListPrimissItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView primissBtnTxt, @NonNull TextView primissContent,
      @NonNull Switch primissSwitch, @NonNull TextView primissTitle) {
    this.rootView = rootView;
    this.primissBtnTxt = primissBtnTxt;
    this.primissContent = primissContent;
    this.primissSwitch = primissSwitch;
    this.primissTitle = primissTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPrimissItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPrimissItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params during inflation. The row joins parent only
    // through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_primiss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPrimissItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.primiss_btn_txt;
      TextView primissBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (primissBtnTxt == null) {
        break missingId;
      }

      id = R.id.primiss_content;
      TextView primissContent = ViewBindings.findChildViewById(rootView, id);
      if (primissContent == null) {
        break missingId;
      }

      id = R.id.primiss_switch;
      // The variable gives the Switch type. If the view with primiss_switch is another kind of
      // view, the assignment fails with a ClassCastException.
      Switch primissSwitch = ViewBindings.findChildViewById(rootView, id);
      if (primissSwitch == null) {
        break missingId;
      }

      id = R.id.primiss_title;
      TextView primissTitle = ViewBindings.findChildViewById(rootView, id);
      if (primissTitle == null) {
        break missingId;
      }

      return new ListPrimissItemBinding((RelativeLayout) rootView, primissBtnTxt, primissContent,
          primissSwitch, primissTitle);
    }
    // Example: with primiss_title absent and the other three present, the three earlier lookups
    // succeed, id ends as R.id.primiss_title, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
