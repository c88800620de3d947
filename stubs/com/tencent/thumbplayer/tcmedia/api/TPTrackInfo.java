/*
 * Stand-in for the ThumbPlayer SDK's TPTrackInfo (com.tencent.thumbplayer.tcmedia, not served): a
 * track of the stream; the app's PlayerCore passes it, no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPTrackInfo {
}
