/*
 * Binds a list of DeepSeekMessage items to one row layout that holds both a user bubble and a bot
 * bubble. Each bind shows one side and hides the other according to the message type, so a
 * recycled row never keeps the look of its previous item.
 */
package com.jaltato.lexingcar.deepseek;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.databinding.ItemMessageDeepseekBinding;

import java.util.List;

/**
 * 对话列表：每项为用户消息，或机器人消息（头像、推理过程、回答）
 */
public class DeepSeekMessageAdapter extends RecyclerView.Adapter<DeepSeekMessageAdapter.ViewHolder> {
    /**
     * The caller's own list, not a copy; after changing it the caller must notify the adapter,
     * because getItemCount and binding read it directly.
     */
    public List<DeepSeekMessage> mMessages;
    public Context mContext;

    public DeepSeekMessageAdapter(List<DeepSeekMessage> messages, Context context) {
        mMessages = messages;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMessageDeepseekBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeepSeekMessage message = mMessages.get(position);
        ItemMessageDeepseekBinding binding = holder.binding;
        boolean isUser = message.getType() == DeepSeekMessage.MessageType.USER;
        binding.tvUserMessage.setVisibility(isUser ? View.VISIBLE : View.GONE);
        binding.imgBot.setVisibility(isUser ? View.GONE : View.VISIBLE);
        binding.tvBotMessage.setVisibility(isUser ? View.GONE : View.VISIBLE);
        // The reasoning row also stays hidden for a bot message whose reasoner is null or empty,
        // as with a deepseek-chat answer.
        binding.tvBotMessageReasoner.setVisibility(isUser || TextUtils.isEmpty(message.getReasoner()) ? View.GONE : View.VISIBLE);
        if (isUser) {
            binding.tvUserMessage.setText(message.getContent());
        } else {
            binding.tvBotMessage.setText(message.getContent());
            binding.tvBotMessageReasoner.setText(message.getReasoner());
        }
        // 等待回答时头像旋转
        if (!isUser && message.isAnimstate()) {
            binding.imgBot.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_upload_progress));
        } else {
            // Cleared on every other bind so that a recycled row stops spinning once it shows an
            // answered message or a user message.
            binding.imgBot.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemMessageDeepseekBinding binding;

        public ViewHolder(ItemMessageDeepseekBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
