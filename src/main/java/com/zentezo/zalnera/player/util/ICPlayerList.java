/*
 * Supplies a possibly null list of PlayerUserCard entries and an int from getPlayListGender.
 */
package com.zentezo.zalnera.player.util;

import com.zentezo.zalnera.player.bean.PlayerUserCard;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface ICPlayerList {

    @Nullable
    public List<PlayerUserCard> getCPlayer();

    int getPlayListGender();
}
