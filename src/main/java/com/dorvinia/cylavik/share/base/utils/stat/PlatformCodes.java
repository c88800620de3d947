package com.dorvinia.cylavik.share.base.utils.stat;

/**
 * Code a platform is reported under in the share statistics (written from the share edit page).
 * No table of codes is in the tree: a platform is reported under its registry id.
 */
public class PlatformCodes {

    public static int getCode(int platformId) {
        return platformId;
    }
}
