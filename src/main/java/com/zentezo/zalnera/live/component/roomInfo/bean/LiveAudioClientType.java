/*
 * Source-retained int constants for a client type: 0 default, 1 app, 2 PC.
 */
package com.zentezo.zalnera.live.component.roomInfo.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveAudioClientType {

    int DEFAULT_SOURCE = 0;// 默认
    int APP_SOURCE = 1; // App端
    int PC_SOURCE = 2; // PC端
}
