package com.dorvinia.cylavik.commonbusiness.network.scene;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.zentezo.zalnera.ZalneRaBusiness;

/**
 * Logs the current account out on the server (op 12387, RequestPPLogout: the same op that
 * AppLogoutRepository sends). Listeners registered on the scene queue for op 12387 are told when
 * it ends.
 */
public class LogoutScene extends ITNetSceneBase {

    public final ReqResp reqResp = new ReqResp();

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return reqResp.getOP();
    }

    /** Pairs the logout request and response packets. */
    public static class ReqResp extends ITReqRespBase {
        @Override
        protected ITClientPacket createClientPacket() {
            return new Request();
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return new Response();
        }

        @Override
        public int getOP() {
            return 12387;
        }

        @Override
        public String getUri() {
            return null;
        }
    }

    /** The request carries only the head. */
    public static class Request extends ITClientPacket {
        @Override
        public byte[] serialize() {
            return ZalneRaBusiness.RequestPPLogout.newBuilder()
                    .setHead(getHead())
                    .build()
                    .toByteArray();
        }
    }

    /** The reply: its rcode. */
    public static class Response extends ITServerPacket {
        public ZalneRaBusiness.ResponsePPLogout response;

        @Override
        public int parse(byte[] data) {
            try {
                response = ZalneRaBusiness.ResponsePPLogout.parseFrom(data);
                return response.getRcode();
            } catch (Exception e) {
                Logz.e(e);
            }
            return -1;
        }
    }
}
