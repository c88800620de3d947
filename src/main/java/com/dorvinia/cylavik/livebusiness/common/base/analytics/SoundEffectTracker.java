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
}
