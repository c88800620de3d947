/*
 * Stand-in for the ThumbPlayer SDK's play-flow report (com.tencent.thumbplayer.tcmedia, not
 * served): the app's PlayerCore returns it; the app's ApiConverter copies its DRM part.
 */
package com.tencent.thumbplayer.tcmedia.core.player;

public class TPGeneralPlayFlowParams {
    public static class TPPlayerDrmParams {
        public int mSecureLevel;
        public boolean mSupportSecureDecoder;
        public boolean mSupportSecureDecrypt;
        public String mComponentName;
        public int mDrmType;
        public long mPrepareSTimeMs;
        public long mPrepareETimeMs;
        public long mOpenSessionSTimeMs;
        public long mOpenSessionETimeMs;
        public long mGetProvisionReqSTimeMs;
        public long mGetProvisionReqETimeMs;
        public long mProvideProvisionRespSTimeMs;
        public long mProvideProvisionRespETimeMs;
        public long mGetKeyReqSTimeMs;
        public long mGetKeyReqETimeMs;
        public long mProvideKeyRespSTimeMs;
        public long mProvideKeyRespETimeMs;
        public long mSendProvisionReqTimeMs;
        public long mRecvProvisionRespTimeMs;
        public long mSendKeyReqTimeMs;
        public long mRecvKeyRespTimeMs;
    }
}
