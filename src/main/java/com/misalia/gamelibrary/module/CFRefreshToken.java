package com.misalia.gamelibrary.module;

/**
 * The token refresh request and its answer.
 */
public final class CFRefreshToken {

    public static final class RefreshTokenReq {
        public int c_id;
        public String c_uid;
        public String token;
    }

    public static final class RefreshTokenRes {
        public int code;
        public String msg;
        public CFGetToken.AccessToken data;
    }
}
