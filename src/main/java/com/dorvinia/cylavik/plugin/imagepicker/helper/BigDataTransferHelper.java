package com.dorvinia.cylavik.plugin.imagepicker.helper;

/**
 * 大数据传输帮助类
 */
public class BigDataTransferHelper<T> {
}
