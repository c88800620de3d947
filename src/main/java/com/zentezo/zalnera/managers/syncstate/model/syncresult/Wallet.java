/*
 * Holds a coin balance. It is copied from a protocol wallet only when the message sets it, so
 * otherwise coin stays 0.
 */
package com.zentezo.zalnera.managers.syncstate.model.syncresult;

import com.zentezo.zalnera.managers.syncstate.model.ISyncStateResult;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class Wallet implements ISyncStateResult {
    public int coin;

    public Wallet() {

    }

    public Wallet(LZModelsPtlbuf.wallet data) {
        if(data.hasCoin()) {
            coin = data.getCoin();
        }
    }
}
