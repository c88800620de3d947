/*
 * Puts a loaded bitmap into the activity's mark icon view in place of the mark effect view. On
 * success it wraps the bitmap in a BitmapDrawable with the activity's resources, shows the icon
 * and hides the effect view. Load failures are ignored, so both views stay as they were.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {
    final BaseChatActivity activity;

    ImageLoadCallback(BaseChatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onException(String url, View view, Exception e) {

    }
    @Override
    public void onResourceReady(String url, View view, Bitmap resource) {
        MethodTracer.i(26787);
        activity.markIconView.setImageDrawable(new BitmapDrawable(activity.getResources(), resource));
        activity.markIconView.setVisibility(View.VISIBLE);
        activity.markEffectView.setVisibility(View.GONE);
        MethodTracer.o(26787);
    }
}
