package com.dorvinia.cylavik.plugin.imagepicker.imageloader;

/**
 * 描述图片加载方法
 */
public abstract class AImageLoader {
}
