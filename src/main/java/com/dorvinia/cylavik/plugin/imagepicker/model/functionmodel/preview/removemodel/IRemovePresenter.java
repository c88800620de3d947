/*
 * View-side contract for a preview screen that can remove items.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.removemodel;

public interface IRemovePresenter {

    /**
     * The boolean setters switch bars, loading, delete and cache state on or off.
     */
    void isShowTitleBar(boolean isShow);
    void isShowSelectBar(boolean isShow);
    void isDone(boolean isDone);
    void isLocal(boolean isLocal);
    void setTitleData(String titleData);
    void notifyAdapterDataSetChanged();
    void isLoading(boolean isLoading);
    /**
     * Progress is passed as text, not as a number.
     */
    void progress(String progress);
    void isDelete(boolean isDelete);
    void hasOriginalCache(boolean hasOriginalCache);
}
