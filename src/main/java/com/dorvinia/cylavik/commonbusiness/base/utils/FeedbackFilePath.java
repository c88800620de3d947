/*
 * Fixed location of the cached feedback JSON: the app's files directory, then
 * feedback/feedback.json.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 反馈文件路径存放
 */
public  class FeedbackFilePath {
    public static String feedbackDir = ApplicationContext.getAppContext().getFilesDir()
            .getAbsolutePath() + "/feedback/";
    public static String fileName = "feedback.json";
    /**
     * Computed once at class load from the two fields above.
     */
    public static String filePath = feedbackDir + fileName;
}
