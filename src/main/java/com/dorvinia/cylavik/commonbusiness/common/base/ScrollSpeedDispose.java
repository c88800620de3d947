/*
 * Declares a listener notified when scrolling switches between slow and fast.
 */
package com.dorvinia.cylavik.commonbusiness.common.base;

public class ScrollSpeedDispose {
    public interface ScrollSpeedStateListener {
        //慢速滑动
        void onLowScroll();

        //快速滑动
        void onFastScroll();
    }
}
