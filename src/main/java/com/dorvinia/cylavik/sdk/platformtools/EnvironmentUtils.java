/*
 * Extends Environment to hold two vold configuration file paths under the system root directory.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Environment;

import java.io.File;

public class EnvironmentUtils
        extends Environment
{
    private static final File[] voldConfigFiles = {new File(getRootDirectory(), "etc/vold.fstab"), new File(getRootDirectory(), "etc/vold" +
            ".conf")};
}
