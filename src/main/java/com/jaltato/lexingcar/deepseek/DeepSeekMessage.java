/*
 * Holds one chat line for the adapter: who wrote it, its text and, for bot answers, the reasoning
 * text. The reasoning is fixed at construction, while content and animstate can change later, so a
 * shown item needs rebinding after either one changes.
 */
package com.jaltato.lexingcar.deepseek;

/**
 * 一条对话消息；reasoner 为机器人回答的推理过程，可为空
 */
public class DeepSeekMessage {

    public enum MessageType {
        USER, BOT
    }

    private String content;
    private final MessageType type;
    private final String reasoner;
    private boolean animstate;

    public DeepSeekMessage(String content, MessageType type, String reasoner) {
        this.content = content;
        this.type = type;
        this.reasoner = reasoner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageType getType() {
        return type;
    }

    public String getReasoner() {
        return reasoner;
    }

    /**
     * true: 等待回答中，显示动画
     */
    public boolean isAnimstate() {
        return animstate;
    }

    public void setAnimstate(boolean animstate) {
        this.animstate = animstate;
    }
}
