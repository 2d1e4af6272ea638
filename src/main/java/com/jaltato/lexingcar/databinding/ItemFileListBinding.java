/*
 * Wraps the item_file_list layout, exposing its root LinearLayout and fifteen child views as typed
 * final fields. The inflate methods create the view tree and pass it to bind, which resolves each
 * view by id in declaration order. Every field except itemDocCl comes from a child lookup.
 * itemDocCl is the root itself, so it and rootView refer to the same object. If any looked-up view
 * is absent, bind throws instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btCompare;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btDeleteDir;

  @NonNull
  public final Button btDownEis;

  @NonNull
  public final Button btDownLoad;

  @NonNull
  public final Button btOpen;

  @NonNull
  public final Button btPlay;

  /**
   * Same object as rootView: bind takes it from the root cast rather than a child lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout itemDocCl;

  @NonNull
  public final LinearLayout llDir;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the given references unchecked; callers using it directly must pass the root twice,
   * once as rootView and once as itemDocCl, to keep the two fields consistent.
   */
  public ItemFileListBinding(@NonNull LinearLayout rootView, @NonNull Button btCompare,
      @NonNull Button btDelete, @NonNull Button btDeleteDir, @NonNull Button btDownEis,
      @NonNull Button btDownLoad, @NonNull Button btOpen, @NonNull Button btPlay,
      @NonNull LinearLayout itemDocCl, @NonNull LinearLayout llDir, @NonNull LinearLayout llFile,
      @NonNull TextView tvCheck, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvFileType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btCompare = btCompare;
    this.btDelete = btDelete;
    this.btDeleteDir = btDeleteDir;
    this.btDownEis = btDownEis;
    this.btDownLoad = btDownLoad;
    this.btOpen = btOpen;
    this.btPlay = btPlay;
    this.itemDocCl = itemDocCl;
    this.llDir = llDir;
    this.llFile = llFile;
    this.tvCheck = tvCheck;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileType = tvFileType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // container-resolved layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then adds the root by hand only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_compare;
      Button btCompare = ViewBindings.findChildViewById(rootView, id);
      if (btCompare == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_delete_dir;
      Button btDeleteDir = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteDir == null) {
        break missingId;
      }

      id = R.id.bt_down_eis;
      Button btDownEis = ViewBindings.findChildViewById(rootView, id);
      if (btDownEis == null) {
        break missingId;
      }

      id = R.id.bt_down_load;
      Button btDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (btDownLoad == null) {
        break missingId;
      }

      id = R.id.bt_open;
      Button btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_play;
      Button btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      // No id is assigned and no null check is made, so this step cannot reach the failure path; a
      // root that is not a LinearLayout fails here with a ClassCastException instead.
      LinearLayout itemDocCl = (LinearLayout) rootView;

      id = R.id.ll_dir;
      LinearLayout llDir = ViewBindings.findChildViewById(rootView, id);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFileListBinding((LinearLayout) rootView, btCompare, btDelete, btDeleteDir,
          btDownEis, btDownLoad, btOpen, btPlay, itemDocCl, llDir, llFile, tvCheck, tvFileName,
          tvFileSize, tvFileType, tvName);
    }
    // id names the first lookup that returned null; with bt_down_eis absent, the buttons before it
    // are found and the error names that id's full resource name, while later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
