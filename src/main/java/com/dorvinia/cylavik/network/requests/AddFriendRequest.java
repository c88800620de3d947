/*
 * Holds the three values AddFriendScene sets after making it and turns them, with the common head
 * from getHead, into the protobuf bytes sent for the add-friend operation.
 */
package com.dorvinia.cylavik.network.requests;

import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.protocol.LZUserPtlbuf;

/** Written: the add-friend scene's request packet (LZUserPtlbuf.RequestAddFriend). */
public class AddFriendRequest extends ITClientPacket {
    public int type;
    public long userId;
    public int source;

    @Override
    public byte[] serialize() {
        // A new message is built on each call, so the fields must be set before the scene is
        // dispatched.
        return LZUserPtlbuf.RequestAddFriend.newBuilder()
                .setHead(getHead())
                .setType(type)
                .setUserId(userId)
                .setSource(source)
                .build()
                .toByteArray();
    }
}
