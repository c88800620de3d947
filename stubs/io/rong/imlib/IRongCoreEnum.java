/*
 * Stand-in (RongCloud IM client, not served): the client's error codes and translate modes, with
 * the lookups by value that the app's model classes use. Only the codes the app names are here;
 * any other value reads as UNKNOWN.
 */
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        UNKNOWN(-1),
        IPC_DISCONNECT(-2),
        SUCCESS(0),
        PARAMETER_ERROR(33003);

        private final int code;

        CoreErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        /** The code's name, as its description. */
        public String getMessage() {
            return name();
        }

        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    enum TranslateMode {
        MECHANICAL(0),
        INTELLIGENT(1);

        private final int value;

        TranslateMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static TranslateMode fromValue(int value) {
            for (TranslateMode m : values()) {
                if (m.value == value) {
                    return m;
                }
            }
            return MECHANICAL;
        }
    }
}
