/*
 * Computes an integer downsampling factor from an image size and a target size, either as plain
 * ratios or as a power of two.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 图片大小计算工具类
 * <p>
 * 用于计算图片的采样率。
 * </p>
 */
public final class ImageSizeUtils {

	/**
	 * 计算采样率。
	 * <p>
	 * 原理：
	 *  1. 如果是FIT_INSIDE模式，则采样率=原图与目标宽、高之比的最大值；
	 *     如果要求2的幂，则从1开始不断翻倍，直到缩放后的宽和高都小于目标宽高的两倍。
	 *  2. 如果是CROP模式，则采样率=原图与目标宽、高之比的最小值；
	 *     如果要求2的幂，则从1开始不断翻倍，直到缩放后的宽或高小于目标宽高的两倍。
	 *  采样率最小为1。
	 *
	 * @param imageSize    图片的长宽
	 * @param targetSize   目标长宽
	 * @param viewScaleType 放大类型，FIT_INSIDE或CROP
	 * @param powerOf2Scale 采样率是否为2的幂
	 * @return 采样率
	 */
	public static int computeSampleSize(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
		MethodTracer.i(55510);
		final int srcWidth = imageSize.getWidth();
		final int srcHeight = imageSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();
		// Integer division truncates, so the target width and height must be non-zero or this
		// throws ArithmeticException. Example: a 1600x400 source and a 200x200 target give 8 and
		// 2. FIT_INSIDE then returns max 8 and CROP returns min 2. With powers of two and halves
		// 800x200, FIT_INSIDE doubles while either half is still at least the target, going
		// 1→2→4→8. CROP stops as soon as one half falls short, at 2.
		final int widthScale = srcWidth / targetWidth;
		final int heightScale = srcHeight / targetHeight;

		int scale = 1;
		switch (viewScaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					while ((halfWidth / scale) >= targetWidth || (halfHeight / scale) >= targetHeight) {
						scale *= 2;
					}
				} else {
					scale = Math.max(widthScale, heightScale);
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					while ((halfWidth / scale) >= targetWidth && (halfHeight / scale) >= targetHeight) {
						scale *= 2;
					}
				} else {
					scale = Math.min(widthScale, heightScale);
				}
				break;
		}

		// A source smaller than its target gives 0 from the division, for example 100/200, and
		// this clamps the result back to 1.
		if (scale < 1) {
			scale = 1;
		}

		MethodTracer.o(55510);
		return scale;
	}

}
