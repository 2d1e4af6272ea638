/*
 * Holds typed references to the views of the view_navi_info layout, whose root is a CardView.
 * inflate builds the tree and passes the root to bind. bind looks up three buttons, a CheckBox and
 * a TextView in order and stops at the first id that is absent.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewNaviInfoBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnStartNavi;

  @NonNull
  public final Button btnStopNavi;

  @NonNull
  public final Button btnToSearch;

  @NonNull
  public final CheckBox cbMapLogo;

  @NonNull
  public final TextView tvNaviInfo;

  public ViewNaviInfoBinding(@NonNull CardView rootView, @NonNull Button btnStartNavi,
      @NonNull Button btnStopNavi, @NonNull Button btnToSearch, @NonNull CheckBox cbMapLogo,
      @NonNull TextView tvNaviInfo) {
    this.rootView = rootView;
    this.btnStartNavi = btnStartNavi;
    this.btnStopNavi = btnStopNavi;
    this.btnToSearch = btnToSearch;
    this.cbMapLogo = cbMapLogo;
    this.tvNaviInfo = tvNaviInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNaviInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against. The
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNaviInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_navi_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNaviInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, leaving id set to the absent view. If cb_map_logo
    // is missing, for example, tv_navi_info is never searched for and the error names cb_map_logo.
    missingId: {
      id = R.id.btn_start_navi;
      Button btnStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNavi == null) {
        break missingId;
      }

      id = R.id.btn_stop_navi;
      Button btnStopNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnStopNavi == null) {
        break missingId;
      }

      id = R.id.btn_to_search;
      Button btnToSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnToSearch == null) {
        break missingId;
      }

      id = R.id.cb_map_logo;
      CheckBox cbMapLogo = ViewBindings.findChildViewById(rootView, id);
      if (cbMapLogo == null) {
        break missingId;
      }

      id = R.id.tv_navi_info;
      TextView tvNaviInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNaviInfo == null) {
        break missingId;
      }

      // Building the binding here means all five children were found. A root that is not a
      // CardView fails the cast with ClassCastException.
      return new ViewNaviInfoBinding((CardView) rootView, btnStartNavi, btnStopNavi, btnToSearch,
          cbMapLogo, tvNaviInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
