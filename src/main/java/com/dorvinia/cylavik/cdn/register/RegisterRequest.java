/*
 * Sends one account registration as a network scene and reports whether it succeeded. The
 * constructor fills a RequestRegister builder and wraps it in RegisterReqResp. That object pairs a
 * RegisterPacket, which serializes the builder when sent, with a RegisterResponsePacket, which
 * parses the answer. startScene dispatches that pair with this object as the response handler.
 * onResponse then stamps endTime, tells the listener the outcome and hands the error fields on to
 * end.
 */
package com.dorvinia.cylavik.cdn.register;

import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;

/**
 * A registration sent as a scene: the account's fields go out in a {@link LZUserCommonPtlbuf.RequestRegister};
 * when the answer (or the error) comes, the end time is kept and the listener hears whether the server
 * answered rcode 0.
 */
public class RegisterRequest extends ITNetSceneBase<LZUserCommonPtlbuf.ResponseRegister> implements ResponseHandle {

    /** The register op code (no file of the tree names it; a guess). */
    static final int OP_REGISTER = 2;

    private final SceneUtils.IRegisterListener listener;
    private final RegisterReqResp reqResp;
    /**
     * Stays 0 until onResponse runs, so getEndTime read before an answer gives 0.
     */
    private long endTime;

    public RegisterRequest(SceneUtils.IRegisterListener listener, String email, String password, String name,
                           String portrait, int gender, int birthday, String city, String signature,
                           String token, String inviteCode, int platform) {
        this.listener = listener;
        LZUserCommonPtlbuf.RequestRegister.Builder builder = LZUserCommonPtlbuf.RequestRegister.newBuilder()
                .setEmail(email).setPassword(password).setName(name).setGender(gender).setBirthday(birthday)
                .setSignature(signature).setToken(token).setInviteCode(inviteCode).setPlatform(platform);
        // portrait and city may be null and are then left unset, since protobuf builder setters
        // reject null. The other string arguments must therefore be non-null.
        if (portrait != null) {
            builder.setPortrait(portrait);
        }
        if (city != null) {
            builder.setCity(city);
        }
        reqResp = new RegisterReqResp(builder);
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return OP_REGISTER;
    }

    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp resp) {
        endTime = System.currentTimeMillis();
        // Null when no answer was parsed, e.g. on a network error or a body that failed to parse.
        LZUserCommonPtlbuf.ResponseRegister response = reqResp.response.response;
        if (listener != null) {
            // Success needs all three checks: with errType 0 and rcode 0 the listener hears true,
            // while errType 0 and rcode 3 gives false.
            listener.onCallback(errType == 0 && response != null && response.getRcode() == 0);
        }
        // Runs after the listener, so the listener hears the outcome before end is called.
        end.end(errType, errCode, errMsg, this);
    }

    static class RegisterReqResp extends ITReqRespBase<LZUserCommonPtlbuf.ResponseRegister> {
        final RegisterPacket request;
        /**
         * Created up front so onResponse can read its response field even when nothing was parsed.
         */
        final RegisterResponsePacket response = new RegisterResponsePacket();

        RegisterReqResp(LZUserCommonPtlbuf.RequestRegister.Builder builder) {
            request = new RegisterPacket(builder);
        }

        @Override
        protected ITClientPacket createClientPacket() {
            return request;
        }

        @Override
        protected ITServerPacket createServerPacket() {
            return response;
        }

        @Override
        public int getOP() {
            return OP_REGISTER;
        }

        @Override
        public String getUri() {
            return null;
        }
    }

    static class RegisterPacket extends ITClientPacket {
        private final LZUserCommonPtlbuf.RequestRegister.Builder builder;

        RegisterPacket(LZUserCommonPtlbuf.RequestRegister.Builder builder) {
            this.builder = builder;
        }

        @Override
        public byte[] serialize() {
            // The head is set on the shared builder at each serialize, so a resend carries the
            // current head and overwrites the earlier one.
            return builder.setHead(getHead()).build().toByteArray();
        }
    }

    static class RegisterResponsePacket extends ITServerPacket<LZUserCommonPtlbuf.ResponseRegister> {
        LZUserCommonPtlbuf.ResponseRegister response;

        @Override
        public int parse(byte[] data) {
            try {
                response = LZUserCommonPtlbuf.ResponseRegister.parseFrom(data);
                message = response;
                // The server's rcode becomes the parse result.
                return response.getRcode();
            } catch (Exception e) {
                Logz.e(e);
            }
            // On a parse failure the exception is logged and -1 returned. response keeps its
            // previous value, which is null on the first answer.
            return -1;
        }
    }
}
