package com.didichuxing.doraemonkit;

import android.app.Application;

/**
 * Stand-in for the in-app debug toolkit (not served): building it only records that the toolkit
 * was set up for the application; it shows no panel.
 */
public final class DoKit {
    private static volatile Application installedFor;

    private DoKit() {
    }

    public static boolean isInstalled() {
        return installedFor != null;
    }

    public static final class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        /** Sets the toolkit up. */
        public void a() {
            installedFor = application;
        }

        /** Sets the toolkit up (the same as a()). */
        public void build() {
            a();
        }
    }

    /** The toolkit has no panel in this build, so showing or hiding it changes nothing on screen. */
    public static void show() {
    }

    public static void hide() {
    }
}
