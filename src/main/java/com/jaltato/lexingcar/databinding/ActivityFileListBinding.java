/*
 * Binds the activity_file_list layout, which has two buttons, a RecyclerView and two text views
 * under a LinearLayout root. Callers can get the object through inflate, which inflates and
 * optionally attaches the root before calling bind. They can also call bind on a tree already
 * inflated elsewhere. bind fills every field or throws, so a returned binding never holds a null
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityFileListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btUp;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTop;

  public ActivityFileListBinding(@NonNull LinearLayout rootView, @NonNull Button btClose,
      @NonNull Button btUp, @NonNull RecyclerView rvList, @NonNull TextView tvInfo,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btUp = btUp;
    this.rvList = rvList;
    this.tvInfo = tvInfo;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the caller is responsible for placing
    // getRoot in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    // With a parent but attachToParent false, the root gets the parent's LayoutParams type yet is
    // left for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups run in fixed order; on the first null, control jumps past the return with id
    // still holding that view's id.
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_up;
      Button btUp = ViewBindings.findChildViewById(rootView, id);
      if (btUp == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; bind on any other root
      // fails here after all lookups succeed.
      return new ActivityFileListBinding((LinearLayout) rootView, btClose, btUp, rvList, tvInfo,
          tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
