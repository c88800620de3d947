/*
 * Holds SceneException, the error type passed through the Rx-based scene requests. It bundles an
 * error type, an error code, a message and the scene that failed. Callers build it with a code and
 * a message, and optionally a type and a scene. They then test it with the is-predicates, each of
 * which compares errCode with fixed codes.
 */
package com.dorvinia.cylavik.network.rxscene;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.Ln;

@Deprecated
public class BaseSceneWrapper {


    /**
     * The status constants other than OK are negative and the server codes are positive, so the
     * one errCode field can hold either kind.
     */
    public static class SceneException extends Exception {

        public final static int OK = 0;
        public final static int NETWORK_ERROR_STATUS = -100;
        public final static int SERVER_ERROR_STATUS = -200;
        public final static int SOCKET_TIMEOUT = -300;

        public final static int TOKEN_EXPIRED_CODE = 105;
        public final static int TOKEN_FAILURE_CODE = 102;
        private final static int ACCOUNT_ERROR_CODE = 40202;

        private final static int NOT_FOUND = 404;
        private final static int VERSION_LOW = 455;

        public int errCode;
        public int errType;
        public String errMsg;
        public ITNetSceneBase scene;

        /**
         * Leaves errType at 0; for example SceneException(SOCKET_TIMEOUT, "net_timeout") gives
         * errType 0 and errCode -300.
         */
        public SceneException(int errCode, String errMsg) {
            this(0, errCode, errMsg);
        }

        /**
         * Logs itself through toString once all fields are set. The four-argument constructor does
         * not log, so exceptions built with a scene are not logged here.
         */
        public SceneException(int errType, int errCode, String errMsg) {
            this(errType, errCode, errMsg, null);
            Ln.debug(" SceneError = %s ", this);
        }

        public SceneException(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
            super(errMsg);
            this.errCode = errCode;
            this.errType = errType;
            this.errMsg = errMsg;
            this.scene = scene;
        }

        public boolean isAccountError() {
            return errCode == ACCOUNT_ERROR_CODE;
        }

        public boolean isNotFoundException() {
            return errCode == NOT_FOUND;
        }

        /**
         * True for either 105 or 102, so both codes count as an expired token.
         */
        public boolean isTokenExpired() {
            return errCode == TOKEN_EXPIRED_CODE || errCode == TOKEN_FAILURE_CODE;
        }


        public boolean isVersionLow() {
            return errCode == VERSION_LOW;
        }

        @Override
        public String toString() {
            MethodTracer.i(58916);
            String string = "SceneException{" +
                    "errCode=" + errCode +
                    ", errType=" + errType +
                    ", errMsg='" + errMsg + '\'' +
                    ", scene=" + scene +
                    '}';
            MethodTracer.o(58916);
            return string;
        }
    }

}
