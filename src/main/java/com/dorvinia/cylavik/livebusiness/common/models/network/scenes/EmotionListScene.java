/*
 * Fetches the live room's emotion list and keeps a local copy current. startScene stamps the
 * reused Request with the version stored in LiveSharePreferencesUtil and dispatches the one
 * ReqResp pair; Response.parse decodes the answer and keeps it, and onResponse compares its
 * version with the stored one. Only a successful answer of a differing version updates the stored
 * version and, when it carries emotions, replaces LiveEmotionStorage's content. Every answer, good
 * or bad, is then passed on to the end listener.
 */
package com.dorvinia.cylavik.livebusiness.common.models.network.scenes;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomToolbar.db.LiveEmotionStorage;
import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;

/**
 * One request of the room's emotion list (op 12592) with the version stored here: an answer of
 * another version replaces the stored version and emotions (LiveEmotionStorage), which the
 * emotion views then read. Its end listener hears the result.
 */
public class EmotionListScene extends ITNetSceneBase implements ResponseHandle {

    /** The kind of emotions the asking view shows; the list request itself carries none. */
    public final int emotionType;

    /**
     * One pair for the scene's whole life: every startScene reuses the same Request and Response,
     * so a second call overwrites the version sent and the last parsed answer.
     */
    private final ReqResp reqResp = new ReqResp();

    public EmotionListScene(int emotionType) {
        this.emotionType = emotionType;
    }

    @Override
    public int startScene() {
        ((Request) reqResp.getClientPacket()).version = LiveSharePreferencesUtil.getLiveEmotionVersion();
        // The version was written into the Request just before, so the server is asked against the
        // copy stored right now; for example, stored 3 sends version 3.
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return reqResp.getOP();
    }

    @Override
    public void onResponse(int functionId, int errorType, int errorCode, String errorMsg, ITReqResp cookie) {
        // This is null if no answer has been decoded yet; a failed parse leaves whatever an
        // earlier parse stored.
        ZalneRaBusiness.ResponseLZPPGetEmotionList response = ((Response) reqResp.getServerPacket()).response;
        // Example: stored 5 and an answer with rcode 0 and version 6 saves 6; an answer of version
        // 5, a missing version or a nonzero rcode changes nothing.
        if (errorType == 0 && response != null && response.getRcode() == 0 && response.hasVersion()
                && response.getVersion() != LiveSharePreferencesUtil.getLiveEmotionVersion()) {
            LiveSharePreferencesUtil.setLiveEmotionVersion(response.getVersion());
            // The new version is already saved here, so an answer of a new version with no
            // emotions keeps the old stored emotions under that new version.
            if (response.getEmotionsCount() > 0) {
                LiveEmotionStorage.getInstance().replaceAll(response.getEmotionsList());
            }
        }
        end.end(errorType, errorCode, errorMsg, this);
    }

    static class ReqResp extends ITReqRespBase {
        private final Request request = new Request();
        private final Response response = new Response();

        @Override
        protected ITClientPacket createClientPacket() {
            return request;
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return response;
        }

        /** No URI: the request goes by its op alone. */
        public String getUri() {
            return null;
        }

        @Override
        public int getOP() {
            return 12592;
        }

        @Override
        public ITBaseServerPacket getResponse() {
            return getServerPacket();
        }

        @Override
        public int reqRespFlag() {
            return 1;
        }
    }

    static class Request extends ITClientPacket {
        int version;

        @Override
        public byte[] serialize() {
            ZalneRaBusiness.RequestLZPPGetEmotionList.Builder builder = ZalneRaBusiness.RequestLZPPGetEmotionList.newBuilder();
            builder.setHead(getHead());
            builder.setVersion(version);
            return builder.build().toByteArray();
        }
    }

    static class Response extends ITServerPacket {
        ZalneRaBusiness.ResponseLZPPGetEmotionList response;

        @Override
        public int parse(byte[] data) {
            try {
                response = ZalneRaBusiness.ResponseLZPPGetEmotionList.parseFrom(data);
                // The rcode becomes parse's result; a decode failure returns -1 instead.
                return response.getRcode();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return -1;
        }
    }
}
