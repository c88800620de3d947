package com.misalia.gamelibrary.module;

/**
 * The token refresh request; its answer is a CFGetToken.GetTokenRes.
 */
public final class CFRefreshToken {

    public static final class RefreshTokenReq {
        public int c_id;
        public String c_uid;
        public String token;
    }
}
