/*
 * Holds constant byte patterns: a three-byte tag, eighteen two-byte sequences that all begin with
 * -1, and a separate four-byte tag. The first nineteen are gathered, in that order, into one
 * lookup array.
 */
package com.dorvinia.cylavik.sdk.platformtools.utils.audio;

/**
 * @PackageName: com.dorvinia.cylavik.sdk.platformtools.utils.audio
 */
public class AudioDetector {

  // 常用前 3 字节标识 ID3,mpeg
  private final static byte[] id3Tag = new byte[]{73, 68, 51};
  // Synchronized mpeg frames
  private final static byte[] mpegSyncFA = new byte[]{-1, -6};
  /**
   * Marking these arrays final fixes only the reference; their elements can still be changed.
   */
  private final static byte[] mpegSyncFB = new byte[]{-1, -5};
  private final static byte[] mpegSyncFC = new byte[]{-1, -4};
  private final static byte[] mpegSyncFD = new byte[]{-1, -3};
  private final static byte[] mpegSyncFE = new byte[]{-1, -2};
  private final static byte[] mpegSyncFF = new byte[]{-1, -1};
  private final static byte[] mpegSyncF2 = new byte[]{-1, -14};
  private final static byte[] mpegSyncF3 = new byte[]{-1, -13};
  private final static byte[] mpegSyncF4 = new byte[]{-1, -12};
  private final static byte[] mpegSyncF5 = new byte[]{-1, -11};
  private final static byte[] mpegSyncF6 = new byte[]{-1, -10};
  private final static byte[] mpegSyncF7 = new byte[]{-1, -9};
  private final static byte[] mpegSyncE2 = new byte[]{-1, -30};
  private final static byte[] mpegSyncE3 = new byte[]{-1, -29};
  private final static byte[] mpegSyncE4 = new byte[]{-1, -28};
  private final static byte[] mpegSyncE5 = new byte[]{-1, -27};
  private final static byte[] mpegSyncE6 = new byte[]{-1, -26};
  private final static byte[] mpegSyncE7 = new byte[]{-1, -25};
  /**
   * Entries differ in length, three bytes for the first and two for the rest, so any comparison
   * against them has to use each entry's own length.
   */
  private final static byte[][] syncHeaders = {id3Tag, mpegSyncFA, mpegSyncFB, mpegSyncFC,
      mpegSyncFD, mpegSyncFE, mpegSyncFF, mpegSyncF2, mpegSyncF3, mpegSyncF4, mpegSyncF5,
      mpegSyncF6, mpegSyncF7, mpegSyncE2, mpegSyncE3, mpegSyncE4, mpegSyncE5, mpegSyncE6,
      mpegSyncE7,};

  /**
   * 前 4 字节 offset 4
   */
  private final static byte[] mp4FtypTag = new byte[]{102, 116, 121, 112};
}
