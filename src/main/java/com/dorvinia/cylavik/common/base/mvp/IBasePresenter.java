package com.dorvinia.cylavik.common.base.mvp;

import android.content.Context;

/**
 * A presenter; init prepares it for its page (nothing by default), onDestroy releases what it holds
 * (its running requests).
 */
public interface IBasePresenter {
    default void init(Context context) {
    }

    void onDestroy();
}
