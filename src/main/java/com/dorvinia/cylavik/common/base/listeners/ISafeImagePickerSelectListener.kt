package com.dorvinia.cylavik.common.base.listeners

import com.dorvinia.cylavik.middleware.imagepicker.listener.IImagePickerSelectListener

/**
 * 安全的图片选择监听器
 *
 * 继承自 IImagePickerSelectListener.Stub，可作为跨进程的图片选择回调使用
 */
abstract class ISafeImagePickerSelectListener : IImagePickerSelectListener.Stub()
