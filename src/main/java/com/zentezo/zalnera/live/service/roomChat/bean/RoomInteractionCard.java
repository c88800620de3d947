/*
 * Holds a room interaction card built from a protobuf card message. Title, portrait, seat number,
 * right-side text and compere user id are each copied only when the message has them, so unset
 * strings stay null and the id stays 0.
 */
package com.zentezo.zalnera.live.service.roomChat.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 类描述：麦上解说员卡片
 */
public class RoomInteractionCard {

    public String title;
    public String portrait;
    public  String seatNum;
    public String rightTxt;
    public long compereUserId;



    public RoomInteractionCard(LZModelsPtlbuf.structPPRoomInteractionCard card) {

        if(card.hasTitle()){
            this.title = card.getTitle();
        }
        if(card.hasPortrait()){
            this.portrait = card.getPortrait();
        }
        if(card.hasSeatNum()){
            this.seatNum = card.getSeatNum();
        }
        if(card.hasRightTxt()){
            this.rightTxt = card.getRightTxt();
        }
        if(card.hasCompereUserId()){
            this.compereUserId = card.getCompereUserId();
        }
    }
}
