/*
 * Gives typed access to the deepseek_main layout: a RelativeLayout root with a send Button, an
 * EditText, two LinearLayout sections, a RecyclerView and a TextView. Inflation and binding are
 * separate steps. inflate creates the tree, and bind looks up the six children by id in order,
 * stops at the first one that is absent and reports it by resource name. A binding returned by
 * bind has no null field.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class DeepseekMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout linInput;

  @NonNull
  public final LinearLayout linWelcome;

  /**
   * Only the view reference is held here; nothing in this class sets an adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView txtModel;

  public DeepseekMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etInput, @NonNull LinearLayout linInput, @NonNull LinearLayout linWelcome,
      @NonNull RecyclerView rvMessages, @NonNull TextView txtModel) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etInput = etInput;
    this.linInput = linInput;
    this.linWelcome = linWelcome;
    this.rvMessages = rvMessages;
    this.txtModel = txtModel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepseekMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepseekMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching so the layout's own root comes back rather than parent; parent
    // must be non-null if attachToRoot is true.
    View root = inflater.inflate(R.layout.deepseek_main, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepseekMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break carries the id of the first missing view to
    // the throw below.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.lin_input;
      LinearLayout linInput = ViewBindings.findChildViewById(rootView, id);
      if (linInput == null) {
        break missingId;
      }

      id = R.id.lin_welcome;
      LinearLayout linWelcome = ViewBindings.findChildViewById(rootView, id);
      if (linWelcome == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.txt_model;
      TextView txtModel = ViewBindings.findChildViewById(rootView, id);
      if (txtModel == null) {
        break missingId;
      }

      // All six lookups passed. The root must be a RelativeLayout for this cast to succeed.
      return new DeepseekMainBinding((RelativeLayout) rootView, btnSend, etInput, linInput,
          linWelcome, rvMessages, txtModel);
    }
    // For instance, if a layout lacks rv_messages, btn_send through lin_welcome are found first,
    // id equals R.id.rv_messages, and txt_model is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
