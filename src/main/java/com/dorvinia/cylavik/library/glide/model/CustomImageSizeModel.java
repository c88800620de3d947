/*
 * Model handed to Glide that carries an original URL, an optional fallback URL and the URL the
 * configured resize rule derives for a target size. requestCustomSizeUrl stores the rule's output
 * in resizedUrl for later reads, while equality and hashing look only at the original URL. The
 * nested receiver refreshes the network class that CommonResizeRule reads on each resize.
 */
package com.dorvinia.cylavik.library.glide.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.ImageLoaderConfig;
import com.dorvinia.cylavik.library.XLog;
import com.dorvinia.cylavik.library.glide.loader.SpeedUtil;

/**
 * implements real time size query amid loading image
 * <p>
 */

public class CustomImageSizeModel {

    private String originalUrl;

    private String fallbackUrl;

    private String resizedUrl;

    public CustomImageSizeModel(String url) {
        this(url, null);
    }

    public CustomImageSizeModel(String url, String fallbackUrl) {
        this.originalUrl = url;
        this.fallbackUrl = fallbackUrl;
        this.resizedUrl = url;//默认值为原始URL
    }

    public String getResizedUrl() {
        return resizedUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Each call starts from originalUrl, not from the previous result, so repeated calls with new
     * sizes do not stack resizes.
     */
    public String requestCustomSizeUrl(int overrideWidth, int overrideHeight) {
        MethodTracer.i(74674);
        XLog.debugFormat("CustomImageSizeModel before requestCustomSizeUrl  url = %s ,width=%s ,height=%s", originalUrl, overrideWidth, overrideHeight);
        //根据传入规则生成CDN URL
        ImageLoaderConfig.ResizeRule resizeRule = ImageLoaderConfig.getInstance().getResizeRule();
        // Without a rule the field keeps its previous value, which is the original URL until a
        // rule has run.
        if (resizeRule != null) {
            resizedUrl = resizeRule.resize(originalUrl, overrideWidth, overrideHeight);
        }
        XLog.debugFormat("CustomImageSizeModel after requestCustomSizeUrl  url = %s ,width=%s ,height=%s,cost=%s", resizedUrl, overrideWidth, overrideHeight, SpeedUtil.getInstance().getCost());
        MethodTracer.o(74674);
        return resizedUrl;
    }

    @Override
    public boolean equals(Object o) {
        MethodTracer.i(74675);
        // Two models with the same original URL are equal whatever their fallback or resized URLs;
        // objects of other types fall to Object.equals, which is false for them.
        if (o instanceof CustomImageSizeModel) {
            if (originalUrl != null) {
                boolean result = originalUrl.equals(((CustomImageSizeModel) o).originalUrl);
                MethodTracer.o(74675);
                return result;
            } else {
                boolean result = ((CustomImageSizeModel) o).originalUrl == null;
                MethodTracer.o(74675);
                return result;
            }
        }
        boolean equals = super.equals(o);
        MethodTracer.o(74675);
        return equals;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(74676);
        // A null URL hashes to 0, which matches equals, where two null URLs are equal.
        if (originalUrl == null) {
            MethodTracer.o(74676);
            return 0;
        } else {
            int hashCode = originalUrl.hashCode();
            MethodTracer.o(74676);
            return hashCode;
        }
    }

    public static class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MethodTracer.i(74571);
            // Each broadcast overwrites the shared static class, and only resize calls made after
            // it see the new value.
            CommonResizeRule.networkClass = ConnectivityUtils.getNetworkClass(context);
            XLog.debugFormat("CustomImageSizeModel network type = %s", CommonResizeRule.networkClass);
            MethodTracer.o(74571);
        }
    }
}
