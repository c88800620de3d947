/*
 * Plain holders with no logic. The request names the client by c_id and c_uid together with a
 * code, and the answer's data is an AccessToken, the same answer type the refresh request gets
 * back.
 */
package com.misalia.gamelibrary.module;

/**
 * The access token request (POST get_token) and its answer.
 */
public final class CFGetToken {

    public static final class GetTokenReq {
        public int c_id;
        public String c_uid;
        public String code;
    }

    public static final class GetTokenRes {
        public int code;
        public String msg;
        public AccessToken data;
    }

    public static final class AccessToken {
        public String token;
        public long left_time;
        public int report_log;
        public String report_desc;
        public String report_creator;
    }
}
