/*
 * Builds one download job for a splash ad from a SplashAdPreloadData. It picks either the ad's
 * image URL or its video URL by urlType, and copies the ad id and play duration alongside.
 */
package com.dorvinia.cylavik.commonbusiness.ad.models.bean;

import com.zentezo.component.basetool.algorithm.Md5Util;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 广告下载数据
 */
public class AdDownloadItem {

    /**
     * TYPE_IMAGE and TYPE_VIDEO are static but not final, so the constructor compares against
     * whatever values they hold at the time of the call.
     */
    public static int TYPE_IMAGE = 1;
    public static int TYPE_VIDEO = 2;

    /**
     * 广告创建id
     */
    public long id = System.currentTimeMillis();

    /**
     * 下载地址的类型：
     * {@link AdDownloadItem#TYPE_IMAGE}
     * {@link AdDownloadItem#TYPE_VIDEO}
     */
    public int urlType;

    /**
     * 广告id
     */
    public long splashId;

    /**
     * 下载地址的url
     */
    public String url;
    /**
     * md5 校验值
     */
    public String md5;


    /**
     * 视频播放的时长
     */
    public int playDuration;

    /**
     * Any urlType other than TYPE_IMAGE selects videoUrl, whether it is TYPE_VIDEO or an unknown
     * value. md5 is hashed from the chosen URL string, not from file bytes, so two items for the
     * same URL always carry the same md5.
     */
    public AdDownloadItem(SplashAdPreloadData adPreloadData, int urlType) {
        this.urlType = urlType;
        this.splashId = adPreloadData.splashId;
        //下载地址的url
        this.url = urlType == TYPE_IMAGE ? adPreloadData.imageUrl : adPreloadData.videoUrl;
        //md5 校验值
        this.md5 = Md5Util.getMD5String(urlType == TYPE_IMAGE ? adPreloadData.imageUrl : adPreloadData.videoUrl);
        this.playDuration = adPreloadData.playDuration;
    }


    @Override
    public String toString() {
        MethodTracer.i(1147);
        String s = "AdDownloadItem{" +
                ", urlType=" + urlType +
                ", id=" + id +
                ", splashId=" + splashId +
                ", url='" + url + '\'' +
                ", md5='" + md5 + '\'' +
                ", playDuration='" + playDuration + '\'' +
                '}';
        MethodTracer.o(1147);
        return s;
    }

}
