/*
 * Builds PlayerCore instances for callers. createPlayer always returns a new BasePlayerAdapter.
 * createPlayerWithMode returns a DefaultPlayerAdapter when useNew is true and a
 * LegacyPlayerAdapter otherwise. Both methods hand the context and event listener straight to the
 * adapter's constructor and keep no reference, so each call yields a fresh object.
 */
package com.tencent.thumbplayer.tcmedia.adapter.player;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.thumbplayer.tcmedia.adapter.player.thumbplayer.BasePlayerAdapter;
import com.tencent.thumbplayer.tcmedia.adapter.player.impl.DefaultPlayerAdapter;
import com.tencent.thumbplayer.tcmedia.adapter.player.impl.LegacyPlayerAdapter;
import com.tencent.thumbplayer.tcmedia.event.PlayerEventListener;

public final class PlayerFactory {
    public static PlayerCore createPlayer(Context context, PlayerEventListener eventListener) {
        MethodTracer.i(133284);
        BasePlayerAdapter basePlayerAdapter = new BasePlayerAdapter(context, eventListener);
        MethodTracer.o(133284);
        return basePlayerAdapter;
    }

    public static PlayerCore createPlayerWithMode(Context context, boolean useNew, PlayerEventListener eventListener) {
        PlayerCore defaultPlayerAdapter;
        MethodTracer.i(133283);
        if (useNew) {
            defaultPlayerAdapter = new DefaultPlayerAdapter(context, eventListener);
        } else {
            defaultPlayerAdapter = new LegacyPlayerAdapter(context, eventListener);
        }
        MethodTracer.o(133283);
        return defaultPlayerAdapter;
    }
}
