/*
 * Stand-in for the ThumbPlayer SDK's TPProgramInfo (com.tencent.thumbplayer.tcmedia, not served): a
 * program of the stream; the app's PlayerCore passes it, no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPProgramInfo {
}
