/*
 * Holds a user's coin balance. It is built either from a protocol message or from JSON, and the
 * JSON path only takes the balance while a user is logged in. Any case where no value is read
 * leaves coin at 0.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zalnera.base.utils.LoginUserInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Wallet {
    public int coin;

    /**
     * coin stays 0 when the key is missing, no user is logged in, or the value is not an int; that
     * last error is only logged. A null jsonObject throws NullPointerException.
     */
    public static Wallet parseJson(JSONObject jsonObject) {
        MethodTracer.i(99446);
        Wallet wallet = new Wallet();
        if (jsonObject.has("coin") && LoginUserInfoUtil.INSTANCE.isLoggedIn()) {
            try {
                wallet.coin = jsonObject.getInt("coin");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(99446);
        return wallet;
    }

    public Wallet() {
    }

    /**
     * coin stays 0 when the message has no coin field.
     */
    public Wallet(LZModelsPtlbuf.wallet pb) {
        if (pb.hasCoin()) {
            coin = pb.getCoin();
        }
    }
}
