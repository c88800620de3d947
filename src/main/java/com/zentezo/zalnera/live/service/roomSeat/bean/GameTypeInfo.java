/*
 * Turns a protobuf game-type message into a plain bean holding a name and an id.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class GameTypeInfo {
    public String name;
    public int id;

    public static GameTypeInfo from(LZModelsPtlbuf.gameTypeInfo info){
        MethodTracer.i(109478);
        GameTypeInfo gameTypeInfo=new GameTypeInfo();
        // A field missing from the message keeps its Java default, so name stays null and id stays
        // 0, and a missing id looks the same as id 0.
        if (info.hasName()){
            gameTypeInfo.name=info.getName();
        }
        if (info.hasId()){
            gameTypeInfo.id=info.getId();
        }
        MethodTracer.o(109478);
        return gameTypeInfo;
    }
}
