package com.dorvinia.cylavik.socialbusiness.trends.listeners;

/**
 * 长按评论菜单按钮点击事件回调
 */
public interface OnCommentMoreDialogClickListener {
    /**
     * 长按回复按钮的点击事件
     */
    void onReplyClick();
    /**
     * 长按举报按钮的点击事件
     */
    void onReportClick();
    /**
     * 长按删除按钮的点击事件
     */
    void onDeleteClick();
}
