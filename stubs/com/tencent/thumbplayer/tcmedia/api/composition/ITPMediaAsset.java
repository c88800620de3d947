/*
 * Stand-in for the ThumbPlayer SDK's media asset (com.tencent.thumbplayer.tcmedia, not served): a
 * composed media source; the app's PlayerCore passes it, no member of it is called.
 */
package com.tencent.thumbplayer.tcmedia.api.composition;

public interface ITPMediaAsset {
}
