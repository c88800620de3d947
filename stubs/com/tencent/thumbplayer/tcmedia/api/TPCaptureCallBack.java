/*
 * Stand-in for the ThumbPlayer SDK's capture callback (com.tencent.thumbplayer.tcmedia, not
 * served): told the captured frame; the app's PlayerCore passes it, no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.api;

public interface TPCaptureCallBack {
}
