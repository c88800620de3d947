/*
 * Serializable holder for one feedback category, with the cid, title and desc keys of
 * Feedback.category.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.bean;

import java.io.Serializable;

/**
 * 反馈
 */

public class FeedbackCategory implements Serializable {

    public int cid;
    public String desc;
    public String title;
}
