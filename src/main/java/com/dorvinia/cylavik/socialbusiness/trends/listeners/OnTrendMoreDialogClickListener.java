package com.dorvinia.cylavik.socialbusiness.trends.listeners;

import com.zentezo.zalnera.trend.bean.TrendInfo;

/**
 * 长按说说相关菜单按钮点击事件回调
 */
public interface OnTrendMoreDialogClickListener {
    /**
     * 删除动态
     */
    void onDelete(TrendInfo trend);

    /**
     * 举报动态
     */
    void onReport(TrendInfo trend);
}
