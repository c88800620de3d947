package com.zentezo.zalnera.core.live.manager.scene.kicked;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * The users kicked from a room, op 12596 (written from its caller, the room manager's kicked-user
 * list): the whole list of the room at once.
 */
public class GetKickedUsersScene extends ITNetSceneBase {

    public final Request request = new Request();

    public GetKickedUsersScene(long liveId) {
        ((Packet) request.getRequest()).liveId = liveId;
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
            return 12596;
        }

        @Override
        public String getUri() {
            return null;
        }
    }

    public static class Packet extends ITClientPacket {
        public long liveId;

        @Override
        public byte[] serialize() {
            return ZalneRaBusiness.RequestLZPPGetKickedUsers.newBuilder()
                    .setHead(getHead())
                    .setLiveId(liveId)
                    .build().toByteArray();
        }
    }

    /** The answer; a reply that does not parse leaves {@code response} null. */
    public static class Response extends ITServerPacket {
        public ZalneRaBusiness.ResponseLZPPGetKickedUsers response;

        @Override
        public int parse(byte[] data) {
            try {
                response = ZalneRaBusiness.ResponseLZPPGetKickedUsers.parseFrom(data);
                return response.getRcode();
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
