package com.tellato;

/**
 * The volume of one user's audio in a volume indication: uid and volume.
 */
public class DrtcAudioVolumeInfo {
    public long uid;
    public int volume;
}
