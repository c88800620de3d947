/*
 * Describes one screenshot as a Serializable holder of original and thumbnail paths, format,
 * dimensions, size and aspect, plus flags for original image and deletion.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.bean;

import java.io.Serializable;

/**
 * 截图信息
 */

public class ScreenShotBitmapInfo implements Serializable {

    public String originPath;
    public String thumbPath;
    public String format;
    public int width;
    public int height;
    public long size;
    public float aspect;
    public boolean isOrigin;//是否为原图
    public boolean isDelete;//是否删除

}
