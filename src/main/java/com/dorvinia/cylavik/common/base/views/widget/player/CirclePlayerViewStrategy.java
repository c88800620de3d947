/*
 * Operations a circular player view offers so CirclePlayerHelper can hold it by interface:
 * rotation control, cover and position updates, duration, and its size.
 */
package com.dorvinia.cylavik.common.base.views.widget.player;

import android.graphics.Bitmap;

public interface CirclePlayerViewStrategy {

    void startRotate();

    void stopRotate();

    void setBitmapCover(long cover_id, Bitmap bitmap);

    void setBuffPosition(float buffSecond);

    void setCurPosition(long curSecond);

    void setDuration(long duration);

    int getCircleViewHeight();

    int getCircleViewWidth();
}
