/*
 * Computes the size to load a cropped image at, so that its shorter side is at most
 * shortSideMaxSize while the aspect ratio is kept. It reads only the image dimensions through
 * BitmapKit.decodeDimensions. It returns null when the limit is off, when the dimensions can't be
 * read or when they are not positive. Otherwise it returns either the original size or a
 * proportionally scaled one.
 */
package com.dorvinia.cylavik.plugin.imagepicker.helper;

import android.util.Pair;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.model.CropImageSizeResult;
import com.dorvinia.cylavik.middleware.imagepicker.model.CropImageSizeStrategy;
import com.zxy.tiny.core.BitmapKit;

/**
 * 短边裁剪策略
 *
 */
public class LimitCropImageSizeStrategy implements CropImageSizeStrategy {

    private static final String TAG = "LimitCropImageSizeStrategy";

    /**
     * 短边最大像素尺寸
     */
    private int shortSideMaxSize;

    /**
     * 基于原始尺寸，最多使用短边像素降采样
     */
    public LimitCropImageSizeStrategy(int shortSideMaxSize) {
        this.shortSideMaxSize = shortSideMaxSize;
    }

    @Override
    public CropImageSizeResult calculateLoadSize(String filePath) {
        MethodTracer.i(73510);
        Logz.tag(TAG).i((Object) ("calculateLoadSize shortSideMaxSize=" + shortSideMaxSize));
        // A zero or negative limit switches the strategy off.
        if(shortSideMaxSize <= 0){
            MethodTracer.o(73510);
            return null;
        }
        Pair<Integer, Integer> size = BitmapKit.decodeDimensions(filePath);
        if (size == null) {
            Logz.tag(TAG).e((Object) "calculateLoadSize size == null");
            MethodTracer.o(73510);
            return null;
        }
        int originWidth = size.first;
        int originHeight = size.second;
        if (originWidth <= 0 || originHeight <= 0) {
            Logz.tag(TAG).e((Object) "calculateLoadSize size <= 0");
            MethodTracer.o(73510);
            return null;
        }

        // An image already within the limit keeps its original size. For example, 800x1200 with a
        // limit of 1080 returns 800x1200.
        if (Math.min(originWidth, originHeight) <= shortSideMaxSize) {
            Logz.tag(TAG).i((Object) ("calculateLoadSize Math.min(originWidth, originHeight) <= shortSideMaxSize, size=" + Math.min(originWidth, originHeight)));
            CropImageSizeResult aspectSize = new CropImageSizeResult(size.first, size.second);
            MethodTracer.o(73510);
            return aspectSize;
        }

        // In portrait the width is the short side. For example, 2000x3000 with a limit of 1080
        // gives a factor of 0.54, so the result is 1080x1620.
        if(originWidth < originHeight){
            float factory =  shortSideMaxSize / (originWidth * 1f);
            Logz.tag(TAG).e((Object) ("calculateLoadSize originWidth < originHeight factor = " + factory));
            CropImageSizeResult aspectSize = new CropImageSizeResult(shortSideMaxSize, (int)(originHeight * factory));
            MethodTracer.o(73510);
            return aspectSize;
        }

        // Landscape and square images scale by height. For example, 4000x3000 with a limit of 1080
        // gives a factor of 0.36, so the result is 1440x1080. The int cast truncates any fraction.
        float factory =  shortSideMaxSize / (originHeight * 1f);
        Logz.tag(TAG).e((Object) ("calculateLoadSize originWidth > originHeight factor = " + factory));
        CropImageSizeResult aspectSize = new CropImageSizeResult((int)(originWidth * factory), shortSideMaxSize);
        MethodTracer.o(73510);
        return aspectSize;
    }
}
