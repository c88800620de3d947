/*
 * Contract for computing the image load size used when cropping an image path.
 */
package com.dorvinia.cylavik.middleware.imagepicker.model;

import java.io.Serializable;

/**
 * 裁剪时图片加载大小的计算策略
 */
public interface CropImageSizeStrategy extends Serializable {
    CropImageSizeResult calculateLoadSize(String imagePath);
}
