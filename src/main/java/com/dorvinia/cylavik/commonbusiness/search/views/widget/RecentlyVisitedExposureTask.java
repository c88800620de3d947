/*
 * Runnable that calls reportExposure on view, which must be set before run.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

/**
 * 触发最近浏览的曝光上报
 */
class RecentlyVisitedExposureTask implements Runnable {
    RecentlyVisitedView view;

    @Override
    public void run() {
        view.reportExposure();
    }
}
