/*
 * Wraps the map settings layout, a ConstraintLayout root whose children are seven Buttons, four
 * TextViews, three LinearLayouts and a RecyclerView. inflate builds the view tree and hands the
 * root to bind. bind resolves each of the fifteen children by ID in a fixed order and throws an
 * exception naming the first one not found. The constructor stores the root and the children in
 * final fields, and getRoot returns that same root.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityMapSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cc;

  @NonNull
  public final TextView ccText;

  @NonNull
  public final Button number;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final Button province;

  @NonNull
  public final LinearLayout provinceLayout;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final Button read;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button remove;

  @NonNull
  public final Button save;

  @NonNull
  public final Button type;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final TextView typeText;

  /**
   * Takes the root first, then the fifteen children in the order bind finds them. The constructor
   * performs no checks, so a caller that bypasses bind must supply non-null views itself.
   */
  public ActivityMapSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button cc,
      @NonNull TextView ccText, @NonNull Button number, @NonNull LinearLayout numberLayout,
      @NonNull TextView numberText, @NonNull Button province,
      @NonNull LinearLayout provinceLayout, @NonNull TextView provinceText, @NonNull Button read,
      @NonNull RecyclerView recyclerView, @NonNull Button remove, @NonNull Button save,
      @NonNull Button type, @NonNull LinearLayout typeLayout, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.cc = cc;
    this.ccText = ccText;
    this.number = number;
    this.numberLayout = numberLayout;
    this.numberText = numberText;
    this.province = province;
    this.provinceLayout = provinceLayout;
    this.provinceText = provinceText;
    this.read = read;
    this.recyclerView = recyclerView;
    this.remove = remove;
    this.save = save;
    this.type = type;
    this.typeLayout = typeLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, so callers get the concrete type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from the root element of the
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if given, only lends layout params. addView below
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen lookups writes id first, so a break leaves id on the view that was not
    // found, and the code after the block reports it. Example: if cc through read all resolve but
    // recyclerView does not, id holds R.id.recyclerView when the block exits.
    missingId: {
      id = R.id.cc;
      // findChildViewById returns null when no view under rootView carries this ID, and each such
      // null triggers the break.
      Button cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.cc_text;
      TextView ccText = ViewBindings.findChildViewById(rootView, id);
      if (ccText == null) {
        break missingId;
      }

      id = R.id.number;
      Button number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.province;
      Button province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.province_layout;
      LinearLayout provinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinceLayout == null) {
        break missingId;
      }

      id = R.id.province_text;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      id = R.id.read;
      Button read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      // The RecyclerView is looked up like the other views, and nothing here sets an adapter or
      // layout manager on it, so callers configure it after binding.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.type;
      Button type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is reached only after all fifteen lookups
      // succeed, and it throws a ClassCastException for any other root type.
      return new ActivityMapSettingBinding((ConstraintLayout) rootView, cc, ccText, number,
          numberLayout, numberText, province, provinceLayout, provinceText, read, recyclerView, 
          remove, save, type, typeLayout, typeText);
    }
    // The message carries the resource name rather than the number, so it matches the ID as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
