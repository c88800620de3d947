/*
 * Plain item for a multitype list, holding one user's id, rank, status and a connect-button flag.
 */
package com.zentezo.zalnera.live.service.roomToolbar.bean;

import com.zalnera.common.bean.LiveUser;

import me.drakeet.multitype.Item;

public class EntModeCall implements Item {
    public long userId;
    public int rank;
    public LiveUser user;
    public int status;
    public boolean isShowConnect;
}
