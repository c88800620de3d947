/*
 * Resolves SVGA animation files for live emotions, either from a local pack directory keyed by
 * pack id or from a URL, and hands the parsed animation to a listener. A cached video entity goes
 * straight to the listener; otherwise loading is left to SVGAUtil.loadSvga. When a pack file is
 * not on disk yet, its id is recorded in pendingSvgaIds so that other code can later check and
 * clear it with removePendingId.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.base.utils.PPFilePathHelper;
import com.zalnera.common.svga.SvgaLocalManager;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.SVGAUtil;
import com.dorvinia.cylavik.svga.SVGAConfigManager;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * @desc Live 相关 svga 文件资源获取帮助类
 */
public final class LiveSVGAUtils {

    /**
     * Boxed Long pack ids whose file was missing at load time; each id appears at most once
     * because loadEmotionSvga checks before adding.
     */
    public static List pendingSvgaIds = new ArrayList();

    /**
     * 按比例和缩放计算宽高
     */
    public static int[] computeSvgaSize(float scaleX, float scaleY, int size) {
        // Width is scaled by both factors and height by scaleY only, each truncated toward zero:
        // size 100, scaleX 1.5 and scaleY 0.8 give 120 by 80.
        int[] wh = new int[2];
        wh[0] = (int) ((float) size * scaleX * scaleY);
        wh[1] = (int) ((float) size * scaleY);
        return wh;
    }


    public static String getSvgaFilePath(long emojisId) {
        MethodTracer.i(20201);
        // For id 7 this is the effect directory path followed by "7/index.svga".
        String path = PPFilePathHelper.getEffectDirPath() + emojisId + "/index.svga";
        MethodTracer.o(20201);
        return path;
    }

    /**
     * 如果 pendingSvgaIds 中存在这个 id，就会删除他
     */
    public static boolean removePendingId(long emojisId) {
        MethodTracer.i(20205);
        if (pendingSvgaIds.contains(emojisId)) {
            pendingSvgaIds.remove(emojisId);
            MethodTracer.o(20205);
            return true;
        }
        MethodTracer.o(20205);
        return false;
    }

    /**
     * 加载 LiveEmotion svga
     */
    public static void loadEmotionSvga(SVGAImageView svgaView,
                                       LiveEmotion emotion,
                                       OnSvgaDrawableLoadListener listener) {
        MethodTracer.i(20203);
        // A positive pack id wins over any URL. With a null listener nothing is loaded on either
        // path, and when the file is missing the listener is not called at all.
        if (emotion.svgaPackageId > 0) {
            String url = getSvgaFilePath(emotion.svgaPackageId);
            final File svgaFile = new File(url);
            if (svgaFile.exists() && svgaFile.isFile()) {
                SVGAVideoEntity videoEntity = SVGAConfigManager.INSTANCE
                        .getVideoEntity(SvgaLocalManager.getCacheKey(), svgaFile.getAbsolutePath());
                if (null != videoEntity && null != listener) {
                    listener.onLoadSuccess(new SVGADrawable(videoEntity), videoEntity);
                } else if (null != listener) {
                    SVGAUtil.loadSvga(svgaView, svgaFile.getAbsolutePath(), listener);
                }
                MethodTracer.o(20203);
                return;
            }

            // 如果 svga 文件不存在，调用 createUrl，同时标记一下这个 svga id
            LiveWebAnimEffect.createUrl(emotion.svgaPackageId, "");
            if (false == pendingSvgaIds.contains(emotion.svgaPackageId)) {
                pendingSvgaIds.add(emotion.svgaPackageId);
            }
        } else if (emotion.hasSvgaUrl() && null != emotion.svgaUrl) {
            SVGAVideoEntity videoEntity = SVGAConfigManager.INSTANCE
                    .getVideoEntity(SvgaLocalManager.getCacheKey(), emotion.svgaUrl);
            if (null != videoEntity && null != listener) {
                listener.onLoadSuccess(new SVGADrawable(videoEntity), videoEntity);
            } else if (null != listener) {
                SVGAUtil.loadSvga(svgaView, emotion.svgaUrl, listener);
            }
        }
        MethodTracer.o(20203);
    }
}
