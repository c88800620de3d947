/*
 * Stand-in for the ThumbPlayer SDK's new player adapter (com.tencent.thumbplayer.tcmedia, not
 * served), which the app's PlayerFactory builds on request; like BasePlayerAdapter it has no native
 * player.
 */
package com.tencent.thumbplayer.tcmedia.adapter.player.impl;

import android.content.Context;

import com.tencent.thumbplayer.tcmedia.adapter.player.thumbplayer.BasePlayerAdapter;
import com.tencent.thumbplayer.tcmedia.event.PlayerEventListener;

public class DefaultPlayerAdapter extends BasePlayerAdapter {
    public DefaultPlayerAdapter(Context context, PlayerEventListener eventListener) {
        super(context, eventListener);
    }
}
