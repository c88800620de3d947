/*
 * Adds a public, settable listener to the trend wrapper fragment, which a page uses to report
 * whether its post-trend button should show.
 */
package com.dorvinia.cylavik.common.trend;

public abstract class BaseUserTrendListFragment extends BaseWrapperFragment {

    public OnFragmentListener listener;

    public OnFragmentListener getListener() {
        return listener;
    }

    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }

    public interface OnFragmentListener {

        void onPostTrendButtonShow(boolean show);

    }
}
