/*
 * Stand-in for the webrtc fork's shared root EGL context holder (not served; the app reaches it as
 * org.webrtc.e_2): a() gives the one holder, which creates one EglBase on first use and hands out
 * its context as the fork's EglBaseContext, so every renderer shares the same EGL context.
 */
package org.webrtc;

import android.opengl.EGLContext;

public class e_2 {
    private static e_2 instance;

    private EglBase rootEglBase;
    private EglBaseContext context;

    public static synchronized e_2 a() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    public synchronized EglBaseContext getEglBaseContext() {
        if (context == null) {
            rootEglBase = EglBase.create();
            final EglBase14.Context shared = (EglBase14.Context) rootEglBase.getEglBaseContext();
            context = new SharedContext(shared);
        }
        return context;
    }

    /** The root context under the fork's type; still an EglBase14.Context for the library. */
    private static final class SharedContext implements EglBaseContext, EglBase14.Context {
        private final EglBase14.Context shared;

        SharedContext(EglBase14.Context shared) {
            this.shared = shared;
        }

        @Override
        public EGLContext getRawContext() {
            return shared.getRawContext();
        }

        @Override
        public long getNativeEglContext() {
            return shared.getNativeEglContext();
        }
    }
}
