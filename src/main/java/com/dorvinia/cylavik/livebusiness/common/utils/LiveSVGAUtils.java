/*
 * Locates and loads SVGA animations for live emotions, preferring a downloaded package file and
 * otherwise using a URL, and trying a cached entity before loading directly in each case. A shared
 * static list records package ids whose file is not yet on disk, and consumePendingSvga lets a
 * caller check and clear such an id. computeSize scales a base width into a width and a height.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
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

public final class LiveSVGAUtils {

  /**
   * 存储当前列表需要使用的，但没有下载好的svga
   */
  public static List<Long> pendingSvgaIds = new ArrayList<>();

  public static int[] computeSize(float ratio, float radio, int minWidth) {
    int[] sizes = new int[2];
    // With minWidth 100, ratio 1.5 and radio 2 the result is [300, 200], and both values are
    // truncated toward zero.
    sizes[0] = (int) (minWidth * ratio * radio);
    sizes[1] = (int) (minWidth * radio);
    return sizes;
  }

  /**
   * 根据 svgaId 获取到对应的文件地址
   */
  public static String getSvgaPath(long id) {
    MethodTracer.i(112223);
    // The id is appended straight after the effect directory path, giving the directory, then the
    // id, then /index.svga.
    String filePath = PPFilePathHelper.getEffectDirPath() + id + "/" + "index.svga";
    MethodTracer.o(112223);
    return filePath;
  }

  /**
   * 若id在待下载列表中，则将其移除并返回true
   */
  public static boolean consumePendingSvga(long id) {
    MethodTracer.i(112227);
    if (pendingSvgaIds.contains(id)) {
      // The argument is a long, so it autoboxes to Long and removes that value rather than
      // treating it as an index.
      pendingSvgaIds.remove(id);
      MethodTracer.o(112227);
      return true;
    } else {
      MethodTracer.o(112227);
      return false;
    }
  }

  /**
   * 加载表情对应的SVGA
   */
  public static void loadEmotionSvga(SVGAImageView svgaEffectImage, LiveEmotion liveEmotion,OnSvgaDrawableLoadListener onSvgaDrawableLoadListener) {
    MethodTracer.i(112225);
    // 优先使用本地SVGA
    if (liveEmotion.svgaPackageId > 0) {
      File emotionSVGAFile = new File(getSvgaPath(liveEmotion.svgaPackageId));
      if (emotionSVGAFile.exists() && emotionSVGAFile.isFile()) {
        SVGAVideoEntity videoItem = SVGAConfigManager.INSTANCE.getVideoEntity(
                SvgaLocalManager.getCacheKey(), emotionSVGAFile.getAbsolutePath());
        if (null != videoItem && null != onSvgaDrawableLoadListener) {
          onSvgaDrawableLoadListener.onLoadSuccess(null, videoItem);
          MethodTracer.o(112225);
          return;
        } else {
          // 本地缓存失败，直接加载
          if (null!=onSvgaDrawableLoadListener) {
            SVGAUtil.loadSvga(svgaEffectImage,emotionSVGAFile.getAbsolutePath(),onSvgaDrawableLoadListener);
          }
        }
      } else {
        // 未下载成功的本地SVGA文件 放入队列中
        LiveWebAnimEffect.createUrl(liveEmotion.svgaPackageId, "");
        if (!pendingSvgaIds.contains(liveEmotion.svgaPackageId)) {
          pendingSvgaIds.add(liveEmotion.svgaPackageId);
        }
      }
    } else if (liveEmotion.hasSvgaUrl() && null != liveEmotion.svgaUrl) {
      SVGAVideoEntity videoItem = SVGAConfigManager.INSTANCE.getVideoEntity(
              SvgaLocalManager.getCacheKey(), liveEmotion.svgaUrl);
      if (null != videoItem && null != onSvgaDrawableLoadListener) {
        onSvgaDrawableLoadListener.onLoadSuccess(null, videoItem);
        MethodTracer.o(112225);
        return;
      } else {
        // 本地缓存失败，直接加载
        if (null!=onSvgaDrawableLoadListener) {
          SVGAUtil.loadSvga(svgaEffectImage,liveEmotion.svgaUrl,onSvgaDrawableLoadListener);
        }
      }
    }
    MethodTracer.o(112225);
  }
}
