package com.zentezo.zalnera.trend.listeners;

import com.zentezo.zalnera.trend.bean.TrendInfo;

/**
 * 动态
 * 更多Dialog
 * 的点击回调接口
 */
public interface OnTrendMoreDialogClickListener {

    // 举报
    void onReport(TrendInfo trendInfo);

    // 删除动态
    void onDelete(TrendInfo trendInfo);
}
