package com.zentezo.seal.network;

import com.zentezo.itnet.lthrift.service.IHeader;
import com.zentezo.seal.config.SealEnvType;
import com.zentezo.seal.config.SealRegionType;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the app tells Seal about its user and environment (SealManager.init takes one), and the
 * Seal token: the app fetches it from its own server (fetchToken) and Seal keeps the last one.
 * Seal's RPC clients send these as the request headers of {@link #getHeader()}, the token in the
 * extra header "sealtoken".
 */
public abstract class SealITHeaderProvider {

    private volatile String sealToken = "";

    private final IHeader header = new IHeader() {
        @Override
        public String getAppId() {
            // The IDL app id Seal's server urls are registered under (ITClientUtils.setServerUrls).
            return "YOUR_APP_ID";
        }

        @Override
        public String getSessionKey() {
            return SealITHeaderProvider.this.getSessionKey();
        }

        @Override
        public String getChannel() {
            return SealITHeaderProvider.this.getChannel();
        }

        @Override
        public Map<String, String> getExtra() {
            Map<String, String> extra = new HashMap<>(getExtraHeaders());
            extra.put("sealtoken", sealToken);
            return extra;
        }

        @Override
        public String getDeviceId() {
            return SealITHeaderProvider.this.getDeviceId();
        }

        @Override
        public int getStage() {
            return SealITHeaderProvider.this.getStage();
        }

        @Override
        public long getUid() {
            return SealITHeaderProvider.this.getUid();
        }

        @Override
        public String getLang() {
            return SealITHeaderProvider.this.getLang();
        }
    };

    /** The headers Seal's RPC clients send, read at each request. */
    public IHeader getHeader() {
        return header;
    }

    /** The last Seal token, "" before the first one. */
    public String getSealToken() {
        return sealToken;
    }

    public void updateToken(String token) {
        sealToken = token == null ? "" : token;
    }

    /** Asks the app's server for a Seal token; handle gets it ("" when there is none). */
    public abstract void fetchToken(Function1<String, Unit> handle);

    public abstract SealEnvType getEnvType();

    /** The region whose Seal servers the app uses (SealRegionType). */
    public int getConfigKey() {
        return SealRegionType.CHINA;
    }

    public abstract Map<String, String> getExtraHeaders();

    public abstract int getPlatformType();

    public abstract String getChannel();

    public abstract String getDeviceId();

    public abstract String getLang();

    public abstract String getSessionKey();

    public abstract int getStage();

    public abstract long getUid();
}
