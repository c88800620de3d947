package com.zentezo.zalnera.trend.listeners;

/**
 * 评论
 * 更多Dialog
 * 的点击回调接口
 */
public interface OnCommentMoreDialogClickListener {

    // 举报
    void onReportClick();

    // 表情收藏
    void onEmotionFavClick();

    // 回复
    void onReplyClick();

    // 删除
    void onDeleteClick();
}
