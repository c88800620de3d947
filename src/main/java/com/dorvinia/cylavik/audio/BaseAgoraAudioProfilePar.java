package com.dorvinia.cylavik.audio;

/**
 * The Agora channel profile, audio profile and audio scenario a room asks for; -1 means not set,
 * and the engine then uses its own defaults.
 */
public class BaseAgoraAudioProfilePar {
    public int channelProfile = -1;
    public int audioProfile = -1;
    public int audioScenario = -1;
}
