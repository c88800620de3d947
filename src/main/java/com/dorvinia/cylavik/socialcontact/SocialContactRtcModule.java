/*
 * Holds a voice-audition object built from the scene type passed in.
 */
package com.dorvinia.cylavik.socialcontact;

public class SocialContactRtcModule {
    private SocialContactVoiceAudition voiceAudition = null;

    public SocialContactRtcModule(int sceneType) {
        voiceAudition = new SocialContactVoiceAudition(sceneType);
    }

}
