/*
 * Rewrites an http or https image URL so that the last path segment loses size suffixes such as
 * _540x540, and the download fetches the full image. URLs without such a suffix are returned
 * unchanged, and so are empty URLs and non-http URLs.
 */
package com.dorvinia.cylavik.plugin.imagepicker.helper;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.DownloadUrlInterceptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拦截器 下载去除CDN处理 后缀后的URL地址，用于下载原图
 *
 */
public class RemoveCDNProcessUrlInterceptor implements DownloadUrlInterceptor {

    /**
     * 匹配文件名中形如 _540x540 的尺寸后缀，移除后即为原图地址
     */
    private static Pattern sizePattern = Pattern.compile("_(\\d+)x(\\d+)");

    @Override
    public String onIntercept(String newRequestUrl) {
        MethodTracer.i(73543);
        if(!TextUtils.isEmpty(newRequestUrl) && newRequestUrl.startsWith("http")) {
            // The slash stays at the start of the name part, so joining the two parts restores the
            // full URL.
            String baseImageUri = newRequestUrl.substring(0, newRequestUrl.lastIndexOf("/"));
            String imageSizeAndName = newRequestUrl.substring(newRequestUrl.lastIndexOf("/"));
            Matcher matcher = sizePattern.matcher(imageSizeAndName);
            if(matcher.find()) {
                Logz.tag("RemoveCDNProcessUrlInterceptor").i((Object) ("onIntercept baseImageUri=" + baseImageUri + " imageSizeAndName=" + imageSizeAndName));
                // Every size suffix in the last segment is removed, not only the one that was
                // found. For example, .../a_540x540.jpg becomes .../a.jpg. Size-like text in
                // directory names is left alone.
                imageSizeAndName = imageSizeAndName.replaceAll("_(\\d+)x(\\d+)", "");
                String finalUrl = baseImageUri + imageSizeAndName;
                MethodTracer.o(73543);
                return finalUrl;
            }
        }
        MethodTracer.o(73543);
        return newRequestUrl;
    }

}
