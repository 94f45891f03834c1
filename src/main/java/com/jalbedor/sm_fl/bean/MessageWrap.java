/*
 * Immutable string event for EventBus; HomaMainActivity acts only on the text "finishMain".
 */
package com.jalbedor.sm_fl.bean;

/**
 * 任务中心内部通过 EventBus 传递的消息
 */
public class MessageWrap {
    private final String message;

    public MessageWrap(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
