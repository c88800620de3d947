/*
 * Stand-in for the ThumbPlayer SDK's TPCaptureParams (com.tencent.thumbplayer.tcmedia, not served):
 * what a frame capture asks for; the app's PlayerCore passes it, no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPCaptureParams {
}
