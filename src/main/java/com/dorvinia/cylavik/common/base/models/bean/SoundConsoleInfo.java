/*
 * Describes one sound-effect option shown in a console list. Three constructors fill different
 * subsets of the fields: an icon URL, a drawable resource id, or a resource id with a selection
 * state computed from effect types. Fields a constructor does not set stay at their defaults
 * (null, 0 or false).
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class SoundConsoleInfo {
    //标题
    public String title;
    //icon
    public int imgResId;
    //表情名称
    public String name;
    //是否选中
    public boolean isSelected;
    //动效
    public long filterId;
    //音效类型
    public String soundType;
    //是否有调节
    public boolean isAdjustable;
    //音效按钮的url地址
    public String icon;
    //动效文件
    public String mParam;

    /**
     * The icon is given as a URL, so imgResId stays 0 and soundType stays null.
     */
    public SoundConsoleInfo(long filterId, String name, String icon, String mParam, boolean isSelected, boolean isAdjustable) {
        this.name = name;
        this.isSelected = isSelected;
        this.isAdjustable = isAdjustable;
        this.filterId = filterId;
        this.icon = icon;
        this.mParam = mParam;
    }

    /**
     * Same as the URL variant, but the icon is a resource id and icon stays null.
     */
    public SoundConsoleInfo(long filterId, String name, int imgResId, String mParam, boolean isSelected, boolean isAdjustable) {
        this.name = name;
        this.isSelected = isSelected;
        this.isAdjustable = isAdjustable;
        this.filterId = filterId;
        this.imgResId = imgResId;
        this.mParam = mParam;
    }

    /**
     * Selected exactly when defaultFilterType equals soundType. For example, "a" and "a" gives
     * true. A null defaultFilterType throws NullPointerException. filterId and mParam stay at
     * their defaults.
     */
    public SoundConsoleInfo(int imgResId, String name, String defaultFilterType, String soundType, boolean isAdjustable) {
        this.imgResId = imgResId;
        this.name = name;
        this.isSelected = defaultFilterType.equals(soundType);
        this.soundType = soundType;
        this.isAdjustable = isAdjustable;
    }
}
