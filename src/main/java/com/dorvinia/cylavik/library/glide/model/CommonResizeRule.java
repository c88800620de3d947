/*
 * Rewrites CDN image URLs so the requested size follows the current network class, which is held
 * in the static networkClass. resize skips empty URLs, missing sizes and non-CDN hosts. It then
 * scales and rounds the size, caps it, makes it square and may halve it based on SpeedUtil's cost.
 * buildResizedUrl then replaces the _WxH token in the file name and picks the extension. Any error
 * leaves the URL as given.
 */
package com.dorvinia.cylavik.library.glide.model;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.ImageLoaderConfig;
import com.dorvinia.cylavik.library.XLog;
import com.dorvinia.cylavik.library.glide.loader.SpeedUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图像压缩规则默认实现
 */
public class CommonResizeRule implements ImageLoaderConfig.ResizeRule {
    /**
     * Matches a scheme, a host label containing cdn followed by one of two domains, and an
     * optional tail starting with /, ?, # or &; any other URL is returned unresized.
     */
    private static Pattern cdnUrlPattern = Pattern.compile("^\\w+://\\w*cdn\\w*\\.(photos\\.example|imgstore\\.example)([/\\?#&].+)?$");
    /**
     * Finds a _WxH size token such as _100x80 inside the file name.
     */
    private static Pattern sizeSuffixPattern = Pattern.compile("_(\\d+)x(\\d+)");

    /**
     * 当前网络种类,由 CustomImageSizeModel.NetWorkStateReceiver 更新
     */
    static int networkClass;

    /**
     * 根据网络情况改变规格然后生成URL,传入CDN图像URL,纯公有图像图像URL会直接返回不处理
     *
     * @param url 原始URL
     * @return 转换后的URL
     */
    @Override
    public String resize(String url, int width, int height) {
        MethodTracer.i(74400);
        try {
            //判空
            if (TextUtils.isEmpty(url)) {
                MethodTracer.o(74400);
                return url;
            }

            //没有传规格,返回原图
            if (width <= 0 && height <= 0) {
                MethodTracer.o(74400);
                return url;
            }

            //仅CDN图像会进行压缩
            if (!cdnUrlPattern.matcher(url).matches()) {
                MethodTracer.o(74400);
                return url;
            }

            // Network classes other than 1, 2, 3 and -101 keep this full-size threshold and the
            // requested dimensions.
            int midSize = ImageLoaderConfig.getInstance().getFullSize();
            int widthTemp = width;
            int heightTemp = height;
            //网络类型 1 则下载缩略图
            if (networkClass == 1) {
                // Integer division, so a request 250 wide becomes 62 before it is rounded up to
                // the step.
                widthTemp = width / 4;
                heightTemp = height / 4;
                midSize = ImageLoaderConfig.getInstance().getThumbnailSize();
            }
            //网络类型 2 则下载中等图像
            else if (networkClass == 2) {
                midSize = ImageLoaderConfig.getInstance().getMidSize();
                widthTemp = width;
                heightTemp = height;
            }
            //网络类型 3 则下载大图
            else if (networkClass == 3) {
                midSize = ImageLoaderConfig.getInstance().getLargeSize();
                widthTemp = width;
                heightTemp = height;
            }
            //网络类型 -101 则使用完整规格
            else if (networkClass == -101) {
                midSize = ImageLoaderConfig.getInstance().getFullSize();
                widthTemp = width;
                heightTemp = height;
            }

            width = widthTemp;
            height = heightTemp;

            //调整宽高为整数倍
            if (width % ImageLoaderConfig.getInstance().getSizeStep() != 0) {
                // Rounds up to the next step multiple: with a step of 50, 130 becomes (2 + 1) * 50
                // = 150, and exact multiples stay as they are. A step of 0 throws, and the catch
                // below then returns the URL unchanged.
                width = (width / ImageLoaderConfig.getInstance().getSizeStep() + 1)
                        * ImageLoaderConfig.getInstance().getSizeStep();
            }
            //大于最大宽度时使用最大宽度代替
            if (width > ImageLoaderConfig.getInstance().getMaxWidth()) {
                width = ImageLoaderConfig.getInstance().getMaxWidth();
            }
            //调整宽高为整数倍
            if (height % ImageLoaderConfig.getInstance().getSizeStep() != 0) {
                height = (height / ImageLoaderConfig.getInstance().getSizeStep() + 1)
                        * ImageLoaderConfig.getInstance().getSizeStep();
            }
            //大于最大高度时使用最大高度代替,宽高都取两者中的大者
            if (height > ImageLoaderConfig.getInstance().getMaxHeight()) {
                height = ImageLoaderConfig.getInstance().getMaxHeight();
            }
            // Both sides end up as the larger one, so 200x400 becomes 400x400, and a side of 0
            // takes the other side's value.
            width = Math.max(width, height);
            height = Math.max(width, height);

            //网络类型 -101 时根据历史耗时推测网速
            if (networkClass == -101) {
                // Halving comes after rounding and capping, so 150x150 becomes 75x75, which may
                // not be a step multiple.
                long cost = SpeedUtil.getInstance().getCost();
                if (cost != 0 && cost > 500) {
                    width /= 2;
                    height /= 2;
                }
            }


            url = buildResizedUrl(url, width, height, midSize);
        } catch (Exception e) {
            // url is reassigned only when buildResizedUrl returns, so any failure yields the input
            // URL.
            XLog.error(e);
        }
        MethodTracer.o(74400);
        return url;
    }


    /**
     * @param url     裁剪前的字段
     * @param width   宽度
     * @param height  高度
     * @param maxSize 使用 webp 的最小尺寸阈值
     * @return 最终的字段
     */
    public String buildResizedUrl(String url, int width, int height, int maxSize) {
        MethodTracer.i(74401);
        String prefix = url.substring(0, url.lastIndexOf("/"));
        String name = url.substring(url.lastIndexOf("/"), url.lastIndexOf("."));
        String suffix = url.substring(url.lastIndexOf("."));
        Matcher matcher = sizeSuffixPattern.matcher(name);
        //不符合  裁剪规则的  直接返回
        if (!matcher.find()) {
            MethodTracer.o(74401);
            return url;
        }
        // Strips every size token, then appends one token with the new size at the end of the
        // name: /a_100x80_b with 200x200 becomes /a_b_200x200.
        name = name.replaceAll("_(\\d+)x(\\d+)", "");
        url = prefix + name + "_" + width + "x" + height;
        // The threshold is the midSize chosen in resize: with 300, a 400x400 result gets .webp,
        // while 200x200 keeps the original extension.
        if (ImageLoaderConfig.getInstance().isWebpEnabled() && Math.max(width, height) >= maxSize) {
            url += ".webp";
        } else {
            url += suffix;
        }
        MethodTracer.o(74401);
        return url;
    }
}
