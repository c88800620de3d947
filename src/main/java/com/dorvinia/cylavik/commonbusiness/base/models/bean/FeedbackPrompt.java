/*
 * Serializable holder for a problem's prompt: two int flags and the msg and toast texts, with no
 * logic of its own.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.bean;

import java.io.Serializable;

/**
 * 反馈问题提示(填写提示)
 */

public class FeedbackPrompt implements Serializable {
    public int optionalFlag;
    public int requiredFlag;
    public String msg;
    public String toast;
}
