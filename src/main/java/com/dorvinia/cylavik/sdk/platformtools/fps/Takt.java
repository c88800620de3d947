/*
 * Program holds default switches: enabled is on, trace, log and debug are off, and fps values use
 * a one-decimal format.
 */
package com.dorvinia.cylavik.sdk.platformtools.fps;

import java.text.DecimalFormat;

public class Takt {

    public static class Program {
        private boolean enabled = true;
        private boolean traceEnabled = false;
        private boolean logEnabled = false;
        private boolean debugEnabled = false;

        private final DecimalFormat fpsFormat = new DecimalFormat("#.0' fps'");
    }

}
