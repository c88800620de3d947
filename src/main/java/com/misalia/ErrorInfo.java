/*
 * Holds an error's fixed numeric code and a changeable message.
 */
package com.misalia;

public final class ErrorInfo {
    public final int code;
    public String message;

    // 构造器
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
