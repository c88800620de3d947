/*
 * Abstracts a video render surface that exposes its TextureView, view ID, frame size and rotation,
 * reports size changes to a listener, and can be cleared or released.
 */
package com.dorvinia.cylavik.audio;

import android.view.TextureView;

public interface LiveTextureView {

    public TextureView getTextureView();

    public int getVideoWidth();

    public int getVideoHeight();

    public int getViewID();

    public int getVideoRotation();

    public void setViewInfoUpdateListener(ViewInfoUpdateListener listener);

    /**
     * 清除渲染内容
     */
    public void clearView();

    /**
     * 是否销毁
     * @return True：为已销毁，False为未销毁
     */
    public boolean isReleased();

    /**
     * 销毁TextureView
     */
    public void release();


    /**
     * The new width, height and rotation arrive with the view itself, so a listener needs no
     * getter calls.
     */
    public interface ViewInfoUpdateListener {
        void onViewInfoUpdate(LiveTextureView view, int videoWidth, int videoHeight, int videoRotation);
    }
}
