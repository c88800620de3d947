package com.dorvinia.lizhi.lzauthorize.network.scene;

import com.dorvinia.cylavik.itnet.network.ITBaseServerPacket;
import com.dorvinia.cylavik.network.basecore.ITReqRespBase;
import com.dorvinia.cylavik.network.scene.clientpackets.ITClientPacket;
import com.dorvinia.cylavik.network.scene.serverpackets.ITServerPacket;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One LKitPassport request and its answer as the scene queue sends them (the passport scenes'
 * {@code protoScene}). The request is the app's head (field 1) followed by the scene's own fields,
 * numbered as LKitPassport numbers its messages (head first, then by name); the LKitPassport
 * request messages are not in the tree, so each scene writes its fields itself. The answer is
 * parsed into {@link Response#response}.
 */
public class LKitReqResp<R> extends ITReqRespBase {

    /** Writes a scene's request fields after the head. */
    public interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    /** Parses a scene's answer. */
    public interface Parser<R> {
        R parse(byte[] data) throws InvalidProtocolBufferException;
    }

    /** The answer of one request; {@link #response} stays null until one is parsed. */
    public static class Response<R> extends ITServerPacket {
        private final Parser<R> parser;
        public R response;

        Response(Parser<R> parser) {
            this.parser = parser;
        }

        @Override
        public int parse(byte[] data) {
            try {
                response = parser.parse(data != null ? data : new byte[0]);
                return 0;
            } catch (Exception e) {
                return -1;
            }
        }
    }

    private final int op;
    private final Fields fields;
    private final Response<R> response;

    public LKitReqResp(int op, Fields fields, Parser<R> parser) {
        this.op = op;
        this.fields = fields;
        this.response = new Response<>(parser);
    }

    @Override
    protected ITClientPacket createClientPacket() {
        return new ITClientPacket() {
            @Override
            public byte[] serialize() {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                    out.writeMessage(1, getHead());
                    fields.write(out);
                    out.flush();
                    return bytes.toByteArray();
                } catch (IOException e) {
                    return new byte[0];
                }
            }
        };
    }

    /** The one answer packet of this request: the queue parses into it, the case reads it. */
    @Override
    protected ITServerPacket createServerPacket() {
        return response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Response<R> getResponse() {
        ITBaseServerPacket packet = super.getResponse();
        return (Response<R>) packet;
    }

    @Override
    public int getOP() {
        return op;
    }

    @Override
    public String getUri() {
        return null;
    }
}
