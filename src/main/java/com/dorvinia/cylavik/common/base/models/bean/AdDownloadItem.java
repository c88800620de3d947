/*
 * Describes one splash-ad media file to download. It is built from preload data by taking the
 * image or video URL according to type, and it records the MD5 value SplashAdUtils gives for that
 * URL.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;

public class AdDownloadItem {
    public static int TYPE_IMAGE = 1;
    public static int TYPE_VIDEO = 2;
    public long id;
    public String md5;
    public long splashId;
    public String url;
    public int urlType;

    @Override
    public String toString() {
        MethodTracer.i(88805);
        String str =
                "AdDownloadItem{, urlType=" + this.urlType + ", id=" + this.id + ", splashId=" + this.splashId + ", "
                        + "url='" + this.url + '\'' + ", md5='" + this.md5 + '\'' + '}';
        MethodTracer.o(88805);
        return str;
    }

    public AdDownloadItem(SplashAdPreloadData splashAdPreloadData, int type) {
        // The id is the creation time in milliseconds, so two items built in the same millisecond
        // share an id.
        this.id = System.currentTimeMillis();
        this.urlType = type;
        this.splashId = splashAdPreloadData.splashId;
        // Any type other than TYPE_IMAGE, not only TYPE_VIDEO, selects videoUrl.
        String str = type == TYPE_IMAGE ? splashAdPreloadData.imageUrl : splashAdPreloadData.videoUrl;
        this.url = str;
        this.md5 = SplashAdUtils.getMd5(type == TYPE_IMAGE ? splashAdPreloadData.imageUrl : splashAdPreloadData.videoUrl);
    }
}
