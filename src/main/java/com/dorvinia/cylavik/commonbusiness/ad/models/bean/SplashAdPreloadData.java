/*
 * Holds one splash ad's metadata plus a download state each for its image and its video. It is
 * filled either from a server protobuf message or from a stored database row. Both states use the
 * codes UN_DOWN_LOAD through DOWN_SUCCESS and start at UN_DOWN_LOAD. The row-based constructor
 * checks the disk and drops a state back to UN_DOWN_LOAD when no file exists at the local path for
 * that URL.
 */
package com.dorvinia.cylavik.commonbusiness.ad.models.bean;

import com.zentezo.component.basetool.algorithm.Md5Util;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class SplashAdPreloadData {

    //未下载
    public static final int UN_DOWN_LOAD = 0;
    //下载中
    public static final int ING_DOWN_LOAD = 1;
    //下载停止
    public static final int STOP_DOWN_LOAD =2;
    //下载失败
    public static final int UN_DOWN_FAIL =3;
    //下载成功
    public static final int DOWN_SUCCESS =4;


    //广告类型：图片
    public static final int ADTYPE_PICTURE = 0;
    //广告类型：视频+图片
    public static final int ADTYPE_VIDEO_WITH_PICTURE = 1;
    //广告类型：视频
    public static final int ADTYPE_VIDEO = 2;

    /**
     * 广告id
     */
    public long splashId;
    /**
     * 广告开屏图片地址
     */
    public String imageUrl;
    /**
     * 广告开屏视频地址
     */
    public String videoUrl;
    /**
     * 广告类型：{@link SplashAdPreloadData#ADTYPE_PICTURE, @link SplashAdPreloadData#ADTYPE_VIDEO, @link SplashAdPreloadData#ADTYPE_VIDEO_WITH_PICTURE}
     */
    public int splashAdType;
    /**
     * 图片状态
     */
    public int imageState = UN_DOWN_LOAD;
    /**
     * 视频状态
     */
    public int videoState = UN_DOWN_LOAD;

    /**
     * 开始时间
     */
    public long startTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * 开屏视频长宽比
     */
    public float videoAspect;
    /**
     * 开屏广告点击动作
     */
    public String action;
    /**
     * 下方角标文字
     */
    public String badgeText;

    public String title;
    /**
     * 视频播放时间
     */
    public int playDuration;

    /**
     * Server messages carry no download state, so imageState and videoState keep their
     * UN_DOWN_LOAD defaults. playDuration is taken from the message's countdown field.
     */
    public SplashAdPreloadData(LZModelsPtlbuf.splashAdPreloadData adPreloadData) {
        this.splashId = adPreloadData.getSplashId();
        this.splashAdType = adPreloadData.getSplashAdType();
        this.imageUrl = adPreloadData.getImageUrl();
        this.videoUrl = adPreloadData.getVideoUrl();
        this.videoAspect = adPreloadData.getVideoAspect();
        this.action = adPreloadData.getAction();
        this.badgeText = adPreloadData.getBadgeText();
        this.startTime = adPreloadData.getStartTime();
        this.endTime = adPreloadData.getEndTime();
        this.title = adPreloadData.getTitle();
        this.playDuration = adPreloadData.getCountdown();
    }

    /**
     * Used when rebuilding from a database row; the argument order matches the column reads in
     * SplashAdPreloadStorage, so any reordering must be mirrored in both of its query methods.
     */
    public SplashAdPreloadData(long splashId, String imageUrl, String videoUrl, int splashAdType, float videoAspect,
                               String action, String badgeText, long startTime, long endTime, String title, int imageState, int videoState, int playDuration) {
        this.splashId = splashId;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.splashAdType = splashAdType;
        this.videoAspect = videoAspect;
        this.action = action;
        this.badgeText = badgeText;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.imageState = imageState;
        this.videoState = videoState;
        this.playDuration = playDuration;
        //从本地读取的 需要验证文件是否存在。
        if (!FileUtils.isFileExists(SplashAdUtils.getLocalFilePath(imageUrl))) {
            // Example: a row stored with imageState DOWN_SUCCESS whose cached image file no longer
            // exists comes back as UN_DOWN_LOAD; a state is kept as stored only when the file is
            // present.
            this.imageState = UN_DOWN_LOAD;
        }
        if (!FileUtils.isFileExists(SplashAdUtils.getLocalFilePath(videoUrl))) {
            // Same disk check for the video, independent of the image result, so one state can be
            // reset while the other is kept.
            this.videoState = UN_DOWN_LOAD;
        }
    }

    @Override
    public String toString() {
        MethodTracer.i(1146);
        // Hashes both URLs on every call, so each log line costs two MD5 computations; for the
        // same URL the hash equals AdDownloadItem.md5.
        String s = "广告内容{" +
                "splashId=" + splashId +
                ", splashAdType=" + splashAdType +
                ", imageState=" + imageState +
                ", videoState=" + videoState +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", videoAspect=" + videoAspect +
                ", imageUrl='" + imageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", imageMD5='" + Md5Util.getMD5String(imageUrl) + '\'' +
                ", videoMD5='" + Md5Util.getMD5String(videoUrl) + '\'' +
                ", badgeText='" + badgeText + '\'' +
                ", title=" + title +
                ", action='" + action + '\'' +
                '}';
        MethodTracer.o(1146);
        return s;
    }
}
