package com.zentezo.zalnera;

import androidx.annotation.Keep;

@Keep
public final class BuildConfig {

    public static final int VERSION_CODE = 150383;
    public static final String VERSION_NAME = "7.40.0";
}
