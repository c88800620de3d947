package com.dorvinia.lizhi.lzauthorize.network.scene;

import com.cylavik.lkit.protocol.LKitPassport;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the list of country calling codes (op 8705; written from its caller QueryCountryCodeCase):
 * group headers (code "0") each followed by their countries. Request field: lang (2), sent only
 * when not empty. The answer is rcode (1) and the repeated countryCodes (2).
 */
public class QueryCountryCodeScene extends ITNetSceneBase {

    /** The answer: rcode and the country codes in the order the server sent them. */
    public static final class CountryCodes {
        private int rcode;
        private final List<LKitPassport.StructLKitCountryCode> countryCodes = new ArrayList<>();

        static CountryCodes parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CountryCodes codes = new CountryCodes();
            CodedInputStream in = CodedInputStream.newInstance(data);
            try {
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag) {
                        case (1 << 3):
                            codes.rcode = in.readInt32();
                            break;
                        case (2 << 3) | 2:
                            codes.countryCodes.add(LKitPassport.StructLKitCountryCode.parseFrom(in.readBytes()));
                            break;
                        default:
                            in.skipField(tag);
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return codes;
        }

        public int getRcode() {
            return rcode;
        }

        public List<LKitPassport.StructLKitCountryCode> getCountryCodesList() {
            return Collections.unmodifiableList(countryCodes);
        }
    }

    public final LKitReqResp<CountryCodes> protoScene;

    public QueryCountryCodeScene(final String lang) {
        protoScene = new LKitReqResp<>(8705, out -> {
            if (lang != null && !lang.isEmpty()) {
                out.writeString(2, lang);
            }
        }, CountryCodes::parseFrom);
        setRequest(protoScene);
    }

    @Override
    public int startScene() {
        return doDispatch(protoScene, this);
    }

    @Override
    public int getCmdId() {
        return protoScene.getOP();
    }
}
