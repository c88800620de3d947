package com.zentezo.zalnera.models.beans;

import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;

/**
 * One glory of a user's profile glory panel: its name, its style colour (hex digits of an RGB or
 * ARGB value) and its badge image.
 */
public class GloryItem {
    public String name;
    public long color;
    public BadgeImage badge;
}
