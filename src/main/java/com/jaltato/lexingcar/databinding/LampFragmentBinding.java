/*
 * Holds typed references for the lamp_fragment layout: eighteen views found by id below the root
 * LinearLayout, plus the root itself stored in two fields. inflate builds the tree and passes it
 * to bind. bind checks the ids in field order, stops at the first one missing and throws with its
 * name; otherwise it passes every view to the constructor. Because the fields are final and set
 * only in the constructor, a binding always reflects the tree it was built from.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.ColorPickView;

public final class LampFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ColorPickView, so the view with id color_picker_view must be of that class or a
   * subclass, or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ColorPickView colorPickerView;

  @NonNull
  public final EditText ediColorBlue;

  @NonNull
  public final EditText ediColorGreen;

  @NonNull
  public final EditText ediColorRed;

  @NonNull
  public final TextView grbColorSet;

  @NonNull
  public final ImageView ivMage0;

  @NonNull
  public final ImageView ivMage1;

  @NonNull
  public final ImageView ivMage2;

  /**
   * Refers to the same object as rootView. bind takes it from the root rather than from an id
   * lookup, so no lamp id can go missing.
   */
  @NonNull
  public final LinearLayout lamp;

  @NonNull
  public final SeekBar lampSeekbarLiangdu;

  @NonNull
  public final SeekBar lampSeekbarSudu;

  @NonNull
  public final LinearLayout linColor;

  @NonNull
  public final ListView listAnim;

  @NonNull
  public final RelativeLayout relLampDir;

  @NonNull
  public final RelativeLayout relLampMode;

  @NonNull
  public final RelativeLayout relLampSet;

  @NonNull
  public final TextView txtLampDir;

  @NonNull
  public final TextView txtLampMode;

  @NonNull
  public final TextView txtLampSet;

  /**
   * The twenty parameters follow field order. When called from bind, rootView and lamp are the
   * same view, but the constructor does not check this.
   */
  public LampFragmentBinding(@NonNull LinearLayout rootView, @NonNull ColorPickView colorPickerView,
      @NonNull EditText ediColorBlue, @NonNull EditText ediColorGreen,
      @NonNull EditText ediColorRed, @NonNull TextView grbColorSet, @NonNull ImageView ivMage0,
      @NonNull ImageView ivMage1, @NonNull ImageView ivMage2, @NonNull LinearLayout lamp,
      @NonNull SeekBar lampSeekbarLiangdu, @NonNull SeekBar lampSeekbarSudu,
      @NonNull LinearLayout linColor, @NonNull ListView listAnim,
      @NonNull RelativeLayout relLampDir, @NonNull RelativeLayout relLampMode,
      @NonNull RelativeLayout relLampSet, @NonNull TextView txtLampDir,
      @NonNull TextView txtLampMode, @NonNull TextView txtLampSet) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.ediColorBlue = ediColorBlue;
    this.ediColorGreen = ediColorGreen;
    this.ediColorRed = ediColorRed;
    this.grbColorSet = grbColorSet;
    this.ivMage0 = ivMage0;
    this.ivMage1 = ivMage1;
    this.ivMage2 = ivMage2;
    this.lamp = lamp;
    this.lampSeekbarLiangdu = lampSeekbarLiangdu;
    this.lampSeekbarSudu = lampSeekbarSudu;
    this.linColor = linColor;
    this.listAnim = listAnim;
    this.relLampDir = relLampDir;
    this.relLampMode = relLampMode;
    this.relLampSet = relLampSet;
    this.txtLampDir = txtLampDir;
    this.txtLampMode = txtLampMode;
    this.txtLampSet = txtLampSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LampFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LampFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here means the inflater returns the layout root itself, which is what
    // bind must search.
    View root = inflater.inflate(R.layout.lamp_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LampFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eighteen lookups, so the error path names exactly the view
    // that failed; views later in the order are never searched.
    missingId: {
      id = R.id.color_picker_view;
      // findChildViewById is generic, so the cast to ColorPickView happens at this assignment and
      // throws ClassCastException if the view with this id is of another class.
      ColorPickView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.edi_color_blue;
      EditText ediColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (ediColorBlue == null) {
        break missingId;
      }

      id = R.id.edi_color_green;
      EditText ediColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (ediColorGreen == null) {
        break missingId;
      }

      id = R.id.edi_color_red;
      EditText ediColorRed = ViewBindings.findChildViewById(rootView, id);
      if (ediColorRed == null) {
        break missingId;
      }

      id = R.id.grb_color_set;
      TextView grbColorSet = ViewBindings.findChildViewById(rootView, id);
      if (grbColorSet == null) {
        break missingId;
      }

      id = R.id.iv_mage0;
      ImageView ivMage0 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage0 == null) {
        break missingId;
      }

      id = R.id.iv_mage1;
      ImageView ivMage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage1 == null) {
        break missingId;
      }

      id = R.id.iv_mage2;
      ImageView ivMage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage2 == null) {
        break missingId;
      }

      // Because the root doubles as lamp, this step does no lookup and cannot break out. It throws
      // ClassCastException here if the root is not a LinearLayout, before the remaining lookups
      // run.
      LinearLayout lamp = (LinearLayout) rootView;

      // The two SeekBars are looked up one after the other: lamp_seekbar_liangdu first, then
      // lamp_seekbar_sudu.
      id = R.id.lamp_seekbar_liangdu;
      SeekBar lampSeekbarLiangdu = ViewBindings.findChildViewById(rootView, id);
      if (lampSeekbarLiangdu == null) {
        break missingId;
      }

      id = R.id.lamp_seekbar_sudu;
      SeekBar lampSeekbarSudu = ViewBindings.findChildViewById(rootView, id);
      if (lampSeekbarSudu == null) {
        break missingId;
      }

      // linColor is a LinearLayout found by id and is a separate view from the root LinearLayout
      // held in lamp and rootView.
      id = R.id.lin_color;
      LinearLayout linColor = ViewBindings.findChildViewById(rootView, id);
      if (linColor == null) {
        break missingId;
      }

      id = R.id.list_anim;
      ListView listAnim = ViewBindings.findChildViewById(rootView, id);
      if (listAnim == null) {
        break missingId;
      }

      id = R.id.rel_lamp_dir;
      RelativeLayout relLampDir = ViewBindings.findChildViewById(rootView, id);
      if (relLampDir == null) {
        break missingId;
      }

      id = R.id.rel_lamp_mode;
      RelativeLayout relLampMode = ViewBindings.findChildViewById(rootView, id);
      if (relLampMode == null) {
        break missingId;
      }

      id = R.id.rel_lamp_set;
      RelativeLayout relLampSet = ViewBindings.findChildViewById(rootView, id);
      if (relLampSet == null) {
        break missingId;
      }

      id = R.id.txt_lamp_dir;
      TextView txtLampDir = ViewBindings.findChildViewById(rootView, id);
      if (txtLampDir == null) {
        break missingId;
      }

      id = R.id.txt_lamp_mode;
      TextView txtLampMode = ViewBindings.findChildViewById(rootView, id);
      if (txtLampMode == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eighteen views were found.
      id = R.id.txt_lamp_set;
      TextView txtLampSet = ViewBindings.findChildViewById(rootView, id);
      if (txtLampSet == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; lamp and the cast
      // rootView are the same object.
      return new LampFragmentBinding((LinearLayout) rootView, colorPickerView, ediColorBlue,
          ediColorGreen, ediColorRed, grbColorSet, ivMage0, ivMage1, ivMage2, lamp,
          lampSeekbarLiangdu, lampSeekbarSudu, linColor, listAnim, relLampDir, relLampMode,
          relLampSet, txtLampDir, txtLampMode, txtLampSet);
    }
    // For example, if edi_color_green is absent, the checks for color_picker_view and
    // edi_color_blue pass, id holds R.id.edi_color_green, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
