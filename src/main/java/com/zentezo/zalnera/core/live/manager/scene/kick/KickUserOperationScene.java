package com.zentezo.zalnera.core.live.manager.scene.kick;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * The kick operation on a room's user, op 12595 (written from its caller, the room manager's
 * kicked-user list, which releases a user from the list): operation 2 undoes a kick, as the user
 * card's {@code remoteUnKickUserOperation} sends it.
 */
public class KickUserOperationScene extends ITNetSceneBase {

    public static final int OPERATION_UNKICK = 2;

    public final Request request = new Request();

    /** Releases the user from the room's kicked list. */
    public static KickUserOperationScene create(long liveId, long targetUserId) {
        KickUserOperationScene scene = new KickUserOperationScene();
        Packet packet = (Packet) scene.request.getRequest();
        packet.liveId = liveId;
        packet.targetUserId = targetUserId;
        packet.operation = OPERATION_UNKICK;
        return scene;
    }

    @Override
    public int startScene() {
        return doDispatch(request, this);
    }

    @Override
    public int getCmdId() {
        return request.getOP();
    }

    /** One packet of each kind per request, as the queue and the scene read them again. */
    public static class Request extends ITReqRespBase {
        private final Packet packet = new Packet();
        private final Response response = new Response();

        @Override
        protected ITClientPacket createClientPacket() {
            return packet;
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return response;
        }

        @Override
        public Response getResponse() {
            return (Response) super.getResponse();
        }

        @Override
        public int getOP() {
            return 12595;
        }

        @Override
        public String getUri() {
            return null;
        }
    }

    public static class Packet extends ITClientPacket {
        public long liveId;
        public long targetUserId;
        public int operation;

        @Override
        public byte[] serialize() {
            return ZalneRaBusiness.RequestLZPPKickUserOperation.newBuilder()
                    .setHead(getHead())
                    .setLiveId(liveId)
                    .setTargetUserId(targetUserId)
                    .setOperation(operation)
                    .build().toByteArray();
        }
    }

    /** The answer; a reply that does not parse leaves {@code response} null. */
    public static class Response extends ITServerPacket {
        public ZalneRaBusiness.ResponseLZPPKickUserOperation response;

        @Override
        public int parse(byte[] data) {
            try {
                response = ZalneRaBusiness.ResponseLZPPKickUserOperation.parseFrom(data);
                return response.getRcode();
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
