/*
 * Wraps a LiveCard so that an official live room can be shown as an Item in a multitype list.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import me.drakeet.multitype.Item;

/*
 * model 多样性，方便统一显示 item
 * */
public class OfficialLiveCard implements Item {
    public LiveCard live;

    /**
     * Leaves live null for the caller to fill.
     */
    public OfficialLiveCard(){

    }

    /**
     * A null message leaves live null instead of failing.
     */
    public OfficialLiveCard(LZModelsPtlbuf.liveCard liveCard){
        if (liveCard!=null){
            live=new LiveCard(liveCard);
        }
    }

    @Override
    public String toString() {
        // The live part is printed with LiveCard's own toString, or as null when it is unset.
        MethodTracer.i(4464);
        String string = "OfficialLiveCard{" +
                "live=" + live +
                '}';
        MethodTracer.o(4464);
        return string;
    }
}
