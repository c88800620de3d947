/*
 * BaseEvent carrying a LiveFunLikeMomentBean as its payload, plus a separate mutable checked flag.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentBean;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunLikeMomentEvent extends BaseEvent<LiveFunLikeMomentBean> {

    public LiveFunLikeMomentEvent(LiveFunLikeMomentBean liveFunLikeMomentBean) {
        super(liveFunLikeMomentBean);
    }

    /**
     * Starts false and changes only through setChecked. It is not part of the payload passed to
     * BaseEvent.
     */
    private boolean checked;   //标识是否选中

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
