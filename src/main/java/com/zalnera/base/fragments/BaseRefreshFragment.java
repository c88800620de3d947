/*
 * Abstract lazy-loading fragment base whose only member is a callback for reporting that a refresh
 * finished and whether its list was refreshed.
 */
package com.zalnera.base.fragments;

import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;

public abstract class BaseRefreshFragment extends BaseLazyFragment {
    /**
     * 刷新完成监听器
     */
    public interface OnRefreshFinishedListener {
        /**
         * @param fragment
         * @param isHasRefreshed 当前列表是否已刷新
         */
        void refreshFinished(BaseRefreshFragment fragment, boolean isHasRefreshed);

    }
}
