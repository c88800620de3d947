/*
 * Builds the encoded protobuf request for a scene sync. serialize fills a RequestNetSceneSync
 * builder with an optional selector, an MD5 key when a user is logged in, and one syncWrap per
 * sceneData entry. It sets the head from getHead last and returns the encoded bytes.
 */
package com.dorvinia.cylavik.common.netwoker.clientpackets;

import android.util.SparseArray;

import com.google.protobuf.ByteString;
import com.zentezo.component.basetool.algorithm.Md5Util;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.utils.PPConst;
import com.zentezo.component.basetool.common.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZUserSyncPtlbuf;

public class ITRequestNetSceneSync extends ITClientPacket {

    /**
     * Sent only when greater than zero; zero or a negative value leaves the field unset in the
     * message.
     */
    public long selector;

    private SparseArray<byte[]> sceneData = new SparseArray<byte[]>();
    /**
     * Assigned only in serialize while a user is logged in, so at other times it keeps whatever an
     * earlier call stored.
     */
    public byte[] md5Key;

    @Override
    public byte[] serialize() {
        MethodTracer.i(112476);
        PPLogUtil.logFormatted("write sync scene");

        LZUserSyncPtlbuf.RequestNetSceneSync.Builder builder = LZUserSyncPtlbuf.RequestNetSceneSync.newBuilder();

        if (selector > 0) {
            Logz.tag("ITNetNewPushConfig").d( "request sync seletor=" + selector);
            PPLogUtil.logFormatted("request sync seletor=%d", selector);
            builder.setSelector(selector);
        }

        if (LoginUserInfoUtil.isLoggedIn()) {
            md5Key = Md5Util.md5Bytes(PPConst.appKey);
            if (md5Key != null) {
                PPLogUtil.logFormatted("request sync key=%s", TextUtils.bytes2String(md5Key));
                builder.setKey(ByteString.copyFrom(md5Key));
            }
        }

        int length = sceneData.size();
        // The pre-increment form visits i = 0 to length - 1 in the SparseArray's ascending key
        // order. With two entries, i takes 0 and 1 and stops at 2; an empty array adds no
        // syncWrap.
        for (int i = -1; ++i < length;) {
            builder.addSyncWrap(LZModelsPtlbuf.syncWrap.newBuilder()
                    .setCmd(sceneData.keyAt(i))
                    .setRawData(ByteString.copyFrom(sceneData.valueAt(i)))
            );
        }
        builder.setHead(getHead());
        byte[] bytes = builder.build().toByteArray();
        MethodTracer.o(112476);
        return bytes;
    }
}
