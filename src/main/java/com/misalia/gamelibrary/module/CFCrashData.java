/*
 * Two plain holders with public fields and no logic. The request carries ids, env, os and a list
 * of log strings; the answer carries only a code and a message.
 */
package com.misalia.gamelibrary.module;

import java.util.List;

/**
 * The crash/log upload request and its answer (code 200 is success).
 */
public final class CFCrashData {

    public static final class CFCrashReqData {
        public String sign;
        public String nonce;
        public String unix;
        public String code;
        public String app_id;
        public String game_id;
        public String user_id;
        public String room_id;
        public String env;
        public String os;
        public List<String> logs;
    }

    public static final class CFCrashResData {
        public int code;
        public String message;
    }
}
