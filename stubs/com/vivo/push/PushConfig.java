// Stand-in for the vivo push configuration (vivo push SDK, not served).
package com.vivo.push;

public class PushConfig {
    private PushConfig() {
    }

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
