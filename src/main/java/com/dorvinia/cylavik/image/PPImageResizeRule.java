/*
 * Rewrites CDN image URLs so the file name carries a size tag for the size to be displayed. resize
 * skips empty URLs, non-positive sizes and hosts that don't match cdnUrlPattern. It then picks a
 * webp threshold and scaling from a network class read once at class load, rounds and caps both
 * sides using the shared ImageLoaderConfig, and passes the larger side to buildSizedUrl as both
 * width and height.
 */
package com.dorvinia.cylavik.image;

import android.text.TextUtils;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.ImageLoaderConfig;
import com.dorvinia.cylavik.library.XLog;
import com.dorvinia.cylavik.library.glide.loader.SpeedUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PPImageResizeRule implements ImageLoaderConfig.ResizeRule {

    static int networkType = ConnectivityUtils.getNetworkClass(ApplicationContext.getAppContext());

    //以CDN域名为基准进行过滤
    private static Pattern cdnUrlPattern = Pattern.compile("^\\w+://\\w*cdn\\w*\\.(photo\\.example|media\\.example|stream\\.example)([/\\?#&].+)?$");
    /**
     * Finds a size tag such as "_200x300" in the last path segment; only the text before the
     * extension is searched.
     */
    private static Pattern sizeSuffixPattern = Pattern.compile("_(\\d+)x(\\d+)");

    /**
     * Example: ".../p/abc_200x200.jpg" with 320, 320 and threshold 640 gives
     * ".../p/abc_320x320.jpg"; it ends in ".webp" instead if webp is enabled and the larger side
     * is at least 640. A URL with no '/', or whose last '.' comes before its last '/', throws
     * StringIndexOutOfBoundsException here.
     */
    public String buildSizedUrl(String url, int width, int height, int minWebUrlSize) {
        MethodTracer.i(1878);
        String checkSizePrefix = url.substring(0, url.lastIndexOf("/"));
        String checkSizeSuffix = url.substring(url.lastIndexOf("/"), url.lastIndexOf("."));
        Matcher matcher = sizeSuffixPattern.matcher(checkSizeSuffix);
        // Without an existing size tag the URL is returned untouched, extension included.
        if (!matcher.find()) {
            MethodTracer.o(1878);
            return url;
        }
        // Strips every size tag in the segment, so "/a_1x1_2x2" becomes "/a" before the new tag is
        // appended.
        checkSizeSuffix = checkSizeSuffix.replaceAll("_(\\d+)x(\\d+)", "");
        String oldUrlSuffix = url.substring(url.lastIndexOf("."));
        url = new StringBuilder()
                .append(checkSizePrefix)
                .append(checkSizeSuffix)
                .append("_")
                .append(width)
                .append("x")
                .append(height)
                .append((ImageLoaderConfig.getInstance().isWebpEnabled() && Math.max(width, height) >= minWebUrlSize ? ".webp" : oldUrlSuffix))//.png / .jpg
                .toString();
        MethodTracer.o(1878);
        return url;
    }

    @Override
    public String resize(String url, int width, int height) {
        MethodTracer.i(1877);
        try {
            //不格式化
            if (TextUtils.isEmpty(url)) {
                MethodTracer.o(1877);
                return url;
            }
            //不需要格式化
            if (width <= 0 && height <= 0) {
                MethodTracer.o(1877);
                return url;
            }
            //不是 CDN 域名
            if (!cdnUrlPattern.matcher(url).matches()) {
                MethodTracer.o(1877);
                return url;
            }


            //最小调用webp的长/宽，按网络类型选择
            int minWebUrlSize = ImageLoaderConfig.getInstance().getFullSize();
            // Other networkType values keep the fullSize threshold; only 1 also divides the
            // requested sides by four before rounding, e.g. 400 becomes 100, then 120 with step
            // 40.
            if (networkType == 1) {
                width /= 4;
                height /= 4;
                minWebUrlSize = ImageLoaderConfig.getInstance().getThumbnailSize();
            } else if (networkType == 2) {
                minWebUrlSize = ImageLoaderConfig.getInstance().getMidSize();
            } else if (networkType == 3) {
                minWebUrlSize = ImageLoaderConfig.getInstance().getLargeSize();
            } else if (networkType == -101) {
                minWebUrlSize = ImageLoaderConfig.getInstance().getFullSize();
            }


            //业务传递的宽度不是步进的倍数时，需要格式化到步进的倍数
            if (width % ImageLoaderConfig.getInstance().getSizeStep() != 0) {
                // Rounds up to the next multiple of the step: 100 with step 40 gives (2 + 1) * 40
                // = 120; exact multiples are left alone.
                width = (width / ImageLoaderConfig.getInstance().getSizeStep() + 1) * ImageLoaderConfig.getInstance().getSizeStep();
            }
            // The cap is applied after rounding, so a maxWidth that is not a step multiple is used
            // as it is.
            if (width > ImageLoaderConfig.getInstance().getMaxWidth()) {
                width = ImageLoaderConfig.getInstance().getMaxWidth();
            }
            //业务传递的高度不是步进的倍数时，需要格式化到步进的倍数
            if (height % ImageLoaderConfig.getInstance().getSizeStep() != 0) {
                height = (height / ImageLoaderConfig.getInstance().getSizeStep() + 1) * ImageLoaderConfig.getInstance().getSizeStep();
            }
            if (height > ImageLoaderConfig.getInstance().getMaxHeight()) {
                height = ImageLoaderConfig.getInstance().getMaxHeight();
            }
            //最终决定获取图像的边长，以长的一边为准
            int maxWH = Math.max(width, height);

            // The halving is not rounded to the step again, so 640 becomes 320 and 600 becomes
            // 300.
            if (networkType == -101) {
                long speed = SpeedUtil.getInstance().getCost();
                if (speed != 0 && speed > 500) {
                    int tempWH = maxWH / 2;
                    maxWH = tempWH;
                }
            }
            //对获取的图像链接进行格式化
            url = buildSizedUrl(url, maxWH, maxWH, minWebUrlSize);
        } catch (Exception e) {
            // On any exception, such as a sizeStep of 0 or a malformed path in buildSizedUrl, url
            // still holds the input and is returned unchanged.
            XLog.error(e);
        }
        MethodTracer.o(1877);
        return url;
    }
}
