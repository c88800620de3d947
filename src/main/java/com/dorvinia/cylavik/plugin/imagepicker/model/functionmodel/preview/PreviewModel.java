/*
 * Abstract base for preview screens. Subclasses supply showItem, finish and release, and share
 * notifyMediaScanner for files saved to the gallery.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview;

import android.content.Intent;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;

/**
 * 预览
 */
public abstract class PreviewModel {

    /**
     * 显示图片
     */
    public abstract void showItem(int position);

    /**
     * finish
     */
    public abstract void finish();

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 下载完成后，通知系统媒体库生成缩略图
     */
    protected void notifyMediaScanner(File file) {
        MethodTracer.i(75901);
        // A null or missing file is skipped without any message. Callers may run this off the main
        // thread, as copyLocalToAlbum does inside its io-scheduler map.
        if (file != null && file.exists()) {
            //保存在系统媒体库
            FileUtils.saveImage(ApplicationContext.getAppContext(), file, file.getName());
            //通知系统生成缩略图
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            ApplicationUtil.getContext().sendBroadcast(intent);

        }
        MethodTracer.o(75901);

    }


}
