package com.dorvinia.cylavik.livebusiness.common.base.analytics;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

/** Reports the host's use of the sound effect pad. */
public final class SoundEffectTracker {

    private SoundEffectTracker() {
    }

    /** An effect of the pad was tapped; the label is the effect's name. */
    public static void trackEffectClick(Context context, String effectName) {
        UmsAgent.onEvent(context, "EVENT_LIVE_SOUND_EFFECT_CLICK", effectName);
    }

    /** A preset of the recording sound console was tapped; the label is its sound type. */
    public static void trackSoundTypeClick(Context context, String soundType) {
        UmsAgent.onEvent(context, "EVENT_RECORD_SOUND_CONSOLE_CLICK", soundType);
    }

    /** The console's strength slider was let go at strength (0..100). */
    public static void trackStrengthChanged(Context context, int strength) {
        UmsAgent.onEvent(context, "EVENT_RECORD_SOUND_CONSOLE_STRENGTH", String.valueOf(strength));
    }
}
