/*
 * Holds one preloaded splash ad, with its media URLs, display window and per-file download state.
 * One constructor fills the ad fields from a protocol message and leaves both states at
 * UN_DOWN_LOAD. The other rebuilds an entry from stored values and checks the local cache, so a
 * recorded state never survives a missing file. toString prints every field plus digests of both
 * URLs from SplashAdUtils for logging.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;

public class SplashAdPreloadData {
    //广告Id splashId
    public long splashId;
    /**
     * Holds one of ADTYPE_PICTURE, ADTYPE_VIDEO_WITH_PICTURE or ADTYPE_VIDEO. Type 1 carries both
     * URLs.
     */
    public int splashAdType;//广告类型 0:图片广告; 1:视频+图片广告; 2: 视频广告; 当为视频+图片时返回视频和图片的地址
    public String imageUrl;//图片地址
    public String videoUrl;//视频地址
    /**
     * Width divided by height. For example, 16/9 gives about 1.7778.
     */
    public float videoAspect;//视频对应宽/高比例 如16:9为1.7777777
    public String action;//广告地址
    public String badgeText;//右上角角标显示信息
    public long startTime;//投放开始时间
    public long endTime;//投放结束时间
    public String title;

    /**
     * Both states start at UN_DOWN_LOAD and take one of the five constants below.
     */
    public int imageState = UN_DOWN_LOAD;
    public int videoState = UN_DOWN_LOAD;

    public static final int UN_DOWN_LOAD = 0;//未下载
    public static final int ING_DOWN_LOAD = 1;//下载中
    public static final int STOP_DOWN_LOAD = 2;//停止下载
    public static final int UN_DOWN_FAIL = 3;//下载失败
    public static final int DOWN_SUCCESS = 4;//下载成功

    public static final int ADTYPE_PICTURE = 0;//图片；
    public static final int ADTYPE_VIDEO_WITH_PICTURE = 1;
    public static final int ADTYPE_VIDEO = 2;

    /**
     * Copies only the ad description, so imageState and videoState remain UN_DOWN_LOAD.
     */
    public SplashAdPreloadData(LZModelsPtlbuf.splashAdPreloadData pb) {
        this.splashId = pb.getSplashId();
        this.splashAdType = pb.getSplashAdType();
        this.imageUrl = pb.getImageUrl();
        this.videoUrl = pb.getVideoUrl();
        this.videoAspect = pb.getVideoAspect();
        this.action = pb.getAction();
        this.badgeText = pb.getBadgeText();
        this.startTime = pb.getStartTime();
        this.endTime = pb.getEndTime();
        this.title = pb.getTitle();
    }

    /**
     * Restores stored download states, then overrides each one whose cached file is absent.
     */
    public SplashAdPreloadData(long splashId, String imageUrl, String videoUrl,
                               int splashAdType, float videoAspect, String action, String badgeText,
                               long startTime, long endTime, String title, int imageState, int videoState) {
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

        // 缓存文件不存在时重置为未下载
        if (!FileUtils.isFileExists(SplashAdUtils.getLocalFilePath(imageUrl))) {
            this.imageState = UN_DOWN_LOAD;
        }

        // Checked independently of the image, so an image-only ad with an empty videoUrl gets
        // videoState reset whenever no file exists for that URL.
        if (!FileUtils.isFileExists(SplashAdUtils.getLocalFilePath(videoUrl))) {
            this.videoState = UN_DOWN_LOAD;
        }
    }

    @Override
    public String toString() {
        MethodTracer.i(80639);
        String string = "广告内容{"
                + "splashId=" + splashId
                + ", splashAdType=" + splashAdType
                + ", imageState=" + imageState
                + ", videoState=" + videoState
                + ", startTime=" + startTime
                + ", endTime=" + endTime
                + ", videoAspect=" + videoAspect
                + ", imageUrl='" + imageUrl + '\''
                + ", videoUrl='" +  videoUrl + '\''
                + ", imageMD5='" + SplashAdUtils.getMd5(imageUrl) + '\''
                + ", videoMD5='" + SplashAdUtils.getMd5(videoUrl) + '\''
                + ", badgeText='" + badgeText + '\''
                + ", title=" + title
                + ", action='" + action + '\''
                + '}';

        MethodTracer.o(80639);
        return string;
    }
}
