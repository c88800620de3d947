/*
 * Stand-in for the ThumbPlayer SDK's TPOptionalParam (com.tencent.thumbplayer.tcmedia, not served):
 * an optional player setting; the app's PlayerCore passes it, no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPOptionalParam {
}
