/*
 * Source-retained annotation whose int constants mark a parcel as ordinary (0) or game-room (1).
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveParcelType {
    int PARCEL_TYPE_ORDINARY = 0;
    int PARCEL_TYPE_GAMEROOM = 1;//游戏趴的
}
