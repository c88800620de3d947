/*
 * Describes one downloadable sound material and builds or parses its full file name in the form
 * singer-name.format. The six-argument constructor fills fullName through concatFullName, and the
 * two static helpers split such a name back into singer and name at its first '-' and first '.'.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;

import java.io.Serializable;

public class MaterialInfo implements Serializable {
    /**
     * 音效ID，用于点击/选择/停止
     */
    public String materialId;
    /**
     * 名字
     */
    public String name;
    /**
     * 歌手
     */
    public String singer;
    /**
     * 完整名字，含歌手，文件后缀名
     */
    public String fullName;
    /**
     * 下载链接
     */
    public String url;
    /**
     * 文件保存路径
     */
    public String path;
    /**
     * 后缀
     */
    public String format;
    /**
     * 文件类型
     */
    public int fileType;
    /**
     * 播放或下载状态
     */
    public int status;

    public MaterialInfo() {

    }

    public MaterialInfo(String materialId, String name, String singer, int fileType, String format, String url) {
        this.materialId = materialId;
        this.name = name;
        this.singer = singer;
        this.fileType = fileType;
        this.format = format;
        this.url = url;
        // fullName is still null at this point, so concatFullName builds it. For example, singer
        // "A", name "B" and format "mp3" give "A-B.mp3".
        this.fullName = concatFullName();
    }

    public String concatFullName() {
        MethodTracer.i(54821);

        // An existing fullName is kept only when it ends with format, otherwise it is rebuilt. A
        // null singer or name appears as "null" in the rebuilt text.
        if (TextUtils.isEmptyOrNull(fullName) || !fullName.endsWith(format)) {
            fullName = singer + "-" + name + "." + format;
        }
        String result = fullName;
        MethodTracer.o(54821);
        return result;
    }

    /**
     * 从歌曲名称中获取歌名
     */
    public static String getNameFromFullName(String fullName) {
        MethodTracer.i(54822);

        if (!TextUtils.isEmptyOrNull(fullName)) {
            // Takes the text between the first '-' and the first '.', so "A-B.mp3" gives "B" and
            // "A-B.C.mp3" also gives "B". If '.' comes before '-' or either is missing, the result
            // is "".
            int index = fullName.indexOf("-");
            int suffixIndex = fullName.indexOf(".");
            if (index >= 0 && suffixIndex >= 0 && suffixIndex > index) {
                String result = fullName.substring(index + 1, suffixIndex);
                MethodTracer.o(54822);
                return result;
            }
        }
        MethodTracer.o(54822);
        return "";
    }

    /**
     * 从歌曲名称中获取歌手
     * 歌名规则：歌手+“-”+歌名+“.”+后缀名
     */
    public static String getSingerFromFullName(String fullName) {
        MethodTracer.i(54823);

        if (!TextUtils.isEmptyOrNull(fullName)) {
            // Returns everything before the first '-', so "A-B.mp3" gives "A". A singer whose name
            // contains '-' is cut short, and a name with no '-' gives "".
            int index = fullName.indexOf("-");
            if (index >= 0) {
                String result = fullName.substring(0, index);
                MethodTracer.o(54823);
                return result;
            }
        }
        MethodTracer.o(54823);
        return "";
    }
}
