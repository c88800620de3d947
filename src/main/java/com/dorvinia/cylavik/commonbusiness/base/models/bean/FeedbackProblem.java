/*
 * Serializable holder for one feedback problem, with the proId and desc of Feedback.problems, plus
 * a prompt and an isChecked flag.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.bean;

import java.io.Serializable;

/**
 * 问题(其它问题也是问题)
 */

public class FeedbackProblem implements Serializable {
    public String desc;
    public int proId;
    public FeedbackPrompt prompt;
    public boolean isChecked;
}
