/*
 * Holds typed references to the views of the fragment_navigation layout, whose root is a
 * CoordinatorLayout. The inflate overloads build that layout and pass its root to bind. bind looks
 * up ten child ids in a fixed order and either returns a binding holding them or throws naming the
 * first absent id. Among the views are a scroll view, a radio group and two radio buttons, a
 * search field, a list, and a map view from the com.amap maps library.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.ExpandListView;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final NestedScrollView bottomSheetView;

  @NonNull
  public final RadioButton def;

  @NonNull
  public final ExpandListView inputList;

  /**
   * The binding only stores this map view and calls none of its methods.
   */
  @NonNull
  public final TextureMapView mapview;

  @NonNull
  public final Button naviMode;

  @NonNull
  public final RadioGroup navigationMode;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView textPiosearch;

  @NonNull
  public final RadioButton zuiduan;

  /**
   * Stores each argument unchecked; bind is what guarantees they are non-null.
   */
  public FragmentNavigationBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrow,
      @NonNull NestedScrollView bottomSheetView, @NonNull RadioButton def,
      @NonNull ExpandListView inputList, @NonNull TextureMapView mapview,
      @NonNull Button naviMode, @NonNull RadioGroup navigationMode, @NonNull EditText searchInput,
      @NonNull TextView textPiosearch, @NonNull RadioButton zuiduan) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomSheetView = bottomSheetView;
    this.def = def;
    this.inputList = inputList;
    this.mapview = mapview;
    this.naviMode = naviMode;
    this.navigationMode = navigationMode;
    this.searchInput = searchInput;
    this.textPiosearch = textPiosearch;
    this.zuiduan = zuiduan;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned, while parent still shapes
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Falling out of this labeled block means some lookup returned null. id then holds that
    // lookup's id, because each step sets id before searching.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_view;
      NestedScrollView bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }

      id = R.id.def;
      RadioButton def = ViewBindings.findChildViewById(rootView, id);
      if (def == null) {
        break missingId;
      }

      id = R.id.input_list;
      ExpandListView inputList = ViewBindings.findChildViewById(rootView, id);
      if (inputList == null) {
        break missingId;
      }

      id = R.id.mapview;
      TextureMapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.navi_mode;
      Button naviMode = ViewBindings.findChildViewById(rootView, id);
      if (naviMode == null) {
        break missingId;
      }

      id = R.id.navigation_mode;
      RadioGroup navigationMode = ViewBindings.findChildViewById(rootView, id);
      if (navigationMode == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.text_piosearch;
      TextView textPiosearch = ViewBindings.findChildViewById(rootView, id);
      if (textPiosearch == null) {
        break missingId;
      }

      id = R.id.zuiduan;
      RadioButton zuiduan = ViewBindings.findChildViewById(rootView, id);
      if (zuiduan == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here,
      // after every child was found.
      return new FragmentNavigationBinding((CoordinatorLayout) rootView, arrow, bottomSheetView,
          def, inputList, mapview, naviMode, navigationMode, searchInput, textPiosearch, zuiduan);
    }
    // Turns the failed id into its resource name, for example one ending in id/search_input, and
    // reports only that first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
