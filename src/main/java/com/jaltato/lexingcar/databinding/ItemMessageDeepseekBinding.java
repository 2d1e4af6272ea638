/*
 * Wraps the item_message_deepseek layout, exposing its root RelativeLayout, one image view and
 * three text views as typed final fields. Inflating goes through bind, which resolves the four
 * children by id in order. bind throws on the first missing one, naming it, so a returned binding
 * always has all fields set.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItemMessageDeepseekBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBot;

  @NonNull
  public final TextView tvBotMessage;

  @NonNull
  public final TextView tvBotMessageReasoner;

  @NonNull
  public final TextView tvUserMessage;

  /**
   * Stores references only, with no lookup or check.
   */
  public ItemMessageDeepseekBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBot,
      @NonNull TextView tvBotMessage, @NonNull TextView tvBotMessageReasoner,
      @NonNull TextView tvUserMessage) {
    this.rootView = rootView;
    this.imgBot = imgBot;
    this.tvBotMessage = tvBotMessage;
    this.tvBotMessageReasoner = tvBotMessageReasoner;
    this.tvUserMessage = tvUserMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDeepseekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDeepseekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so attaching happens only through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_deepseek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDeepseekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_bot;
      ImageView imgBot = ViewBindings.findChildViewById(rootView, id);
      if (imgBot == null) {
        break missingId;
      }

      id = R.id.tv_bot_message;
      TextView tvBotMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBotMessage == null) {
        break missingId;
      }

      id = R.id.tv_bot_message_reasoner;
      TextView tvBotMessageReasoner = ViewBindings.findChildViewById(rootView, id);
      if (tvBotMessageReasoner == null) {
        break missingId;
      }

      id = R.id.tv_user_message;
      TextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      return new ItemMessageDeepseekBinding((RelativeLayout) rootView, imgBot, tvBotMessage,
          tvBotMessageReasoner, tvUserMessage);
    }
    // id still holds the id whose lookup broke out of the block; for example, if
    // tv_bot_message_reasoner is missing, the message names that id even though the two lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
