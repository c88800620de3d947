package com.dorvinia.cylavik.common.mediacontroller;

import android.content.Context;
import android.view.TextureView;

/**
 * Surface of a video controller. Once the video size is known it measures itself to that aspect
 * ratio inside the space it is given, so the picture is never stretched.
 */
public class CommonTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    public CommonTextureView(Context context, CommonMediaController controller) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit inside: shrink the side that would overflow the other one's ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
