/*
 * Stand-in for the maker's sign-in library event (com.jalbedor.login): a message such as 登录成功
 * posted on EventBus.
 */
package com.jalbedor.login.ui.receiver;

public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
