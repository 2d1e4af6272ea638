/*
 * Binds the activity_ec_settings layout to typed fields: inflate loads the layout and passes its
 * root to bind, which finds eleven child views by id and hands them, with the root, to the
 * constructor. The views include check boxes, a Material button, Material radio buttons and two
 * radio groups, each typed as it appears in the layout. A caller either inflates new views or
 * binds an existing root, then reads the final fields and shows getRoot. bind throws on the first
 * id it cannot find, so a returned binding always holds every view.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.jaltato.lexingcar.R;

public final class ActivityEcSettingsBinding implements ViewBinding {
  /**
   * Unlike the other bindings beside it, this root is a FrameLayout; bind casts to that type, so
   * the layout's top element must match.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBoxDarkTheme;

  @NonNull
  public final CheckBox checkBoxEcControl;

  @NonNull
  public final CheckBox checkBoxScreenAlwaysLight;

  /**
   * Typed as a Material Components MaterialButton, so the view with id clear_pari must be that
   * class or a subclass.
   */
  @NonNull
  public final MaterialButton clearPari;

  /**
   * The Material radio buttons are held as MaterialRadioButton, not the plain RadioButton, so the
   * layout must use that class for these ids.
   */
  @NonNull
  public final MaterialRadioButton hardCodec;

  @NonNull
  public final MaterialRadioButton qualityHigh;

  @NonNull
  public final MaterialRadioButton qualityLow;

  @NonNull
  public final MaterialRadioButton qualityStandard;

  @NonNull
  public final RadioGroup rgCodec;

  @NonNull
  public final RadioGroup rgEncodeQuality;

  @NonNull
  public final MaterialRadioButton softCodec;

  /**
   * Stores each reference directly with no null check; a direct caller must supply all twelve
   * views, root included.
   */
  public ActivityEcSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBoxDarkTheme, @NonNull CheckBox checkBoxEcControl,
      @NonNull CheckBox checkBoxScreenAlwaysLight, @NonNull MaterialButton clearPari,
      @NonNull MaterialRadioButton hardCodec, @NonNull MaterialRadioButton qualityHigh,
      @NonNull MaterialRadioButton qualityLow, @NonNull MaterialRadioButton qualityStandard,
      @NonNull RadioGroup rgCodec, @NonNull RadioGroup rgEncodeQuality,
      @NonNull MaterialRadioButton softCodec) {
    this.rootView = rootView;
    this.checkBoxDarkTheme = checkBoxDarkTheme;
    this.checkBoxEcControl = checkBoxEcControl;
    this.checkBoxScreenAlwaysLight = checkBoxScreenAlwaysLight;
    this.clearPari = clearPari;
    this.hardCodec = hardCodec;
    this.qualityHigh = qualityHigh;
    this.qualityLow = qualityLow;
    this.qualityStandard = qualityStandard;
    this.rgCodec = rgCodec;
    this.rgEncodeQuality = rgEncodeQuality;
    this.softCodec = softCodec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; parent, when present,
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_ec_settings, parent, false);
    // If attachToParent is true, parent cannot be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break here leaves the block past the return, reaching the throw with id still set to the
    // failing lookup.
    missingId: {
      id = R.id.check_box_dark_theme;
      CheckBox checkBoxDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDarkTheme == null) {
        break missingId;
      }

      id = R.id.check_box_ec_control;
      CheckBox checkBoxEcControl = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEcControl == null) {
        break missingId;
      }

      id = R.id.check_box_screen_always_light;
      CheckBox checkBoxScreenAlwaysLight = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxScreenAlwaysLight == null) {
        break missingId;
      }

      id = R.id.clear_pari;
      MaterialButton clearPari = ViewBindings.findChildViewById(rootView, id);
      if (clearPari == null) {
        break missingId;
      }

      // Lookups follow id-name order, so when several views are gone only the earliest, such as
      // hard_codec before soft_codec, appears in the message.
      id = R.id.hard_codec;
      MaterialRadioButton hardCodec = ViewBindings.findChildViewById(rootView, id);
      if (hardCodec == null) {
        break missingId;
      }

      id = R.id.quality_high;
      MaterialRadioButton qualityHigh = ViewBindings.findChildViewById(rootView, id);
      if (qualityHigh == null) {
        break missingId;
      }

      id = R.id.quality_low;
      MaterialRadioButton qualityLow = ViewBindings.findChildViewById(rootView, id);
      if (qualityLow == null) {
        break missingId;
      }

      id = R.id.quality_standard;
      MaterialRadioButton qualityStandard = ViewBindings.findChildViewById(rootView, id);
      if (qualityStandard == null) {
        break missingId;
      }

      // rgCodec must be a RadioGroup in the layout; any other view type under this id fails the
      // typed assignment with ClassCastException.
      id = R.id.rg_codec;
      RadioGroup rgCodec = ViewBindings.findChildViewById(rootView, id);
      if (rgCodec == null) {
        break missingId;
      }

      id = R.id.rg_encode_quality;
      RadioGroup rgEncodeQuality = ViewBindings.findChildViewById(rootView, id);
      if (rgEncodeQuality == null) {
        break missingId;
      }

      id = R.id.soft_codec;
      MaterialRadioButton softCodec = ViewBindings.findChildViewById(rootView, id);
      if (softCodec == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast still requires the root to be a
      // FrameLayout.
      return new ActivityEcSettingsBinding((FrameLayout) rootView, checkBoxDarkTheme,
          checkBoxEcControl, checkBoxScreenAlwaysLight, clearPari, hardCodec, qualityHigh,
          qualityLow, qualityStandard, rgCodec, rgEncodeQuality, softCodec);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming it, never as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
