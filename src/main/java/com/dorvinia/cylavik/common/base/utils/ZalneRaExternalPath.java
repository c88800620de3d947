package com.dorvinia.cylavik.common.base.utils;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class ZalneRaExternalPath {

    public static final String appDirPath = String.format("/%s/%s", "183", "ZalneRa");

    /**
     * The app's own folder, "<cache dir>/183/ZalneRa", which filesDirPath lies in (the game ads'
     * install packages go below it, in "/gameinstall/").
     */
    public static final String basePath = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + appDirPath;

    /**
     * Resolves at class load to "<cache dir>/183/ZalneRa/Files/", so the app context must already
     * be set.
     */
    public static final String filesDirPath = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + appDirPath + "/Files/";


}
