/*
 * Decodes the add-friend answer bytes into response, which AddFriendScene's ReqResp keeps so the
 * screen can read the answer after the scene ends.
 */
package com.dorvinia.cylavik.network.responses;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;

/** Written: the add-friend scene's answer packet; parse hands back its rcode. */
public class ResponseAddFriendWrapper extends ITServerPacket {
    public LZUserPtlbuf.ResponseAddFriend response;

    @Override
    public int parse(byte[] data) {
        try {
            // response is assigned before its rcode is read; if decoding throws, response keeps
            // its earlier value (null on a fresh packet) and -1 is returned after logging.
            response = LZUserPtlbuf.ResponseAddFriend.parseFrom(data);
            return response.getRcode();
        } catch (Exception e) {
            Logz.e(e);
        }
        return -1;
    }
}
