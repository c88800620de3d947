// Stand-in for the geetest one-tap login custom-view config (not served by any registry).
package com.geetest.onelogin.config;

import android.view.View;

/**
 * Builder sets a root view id and a view; build copies both into a config that later builder
 * changes leave unchanged.
 */
public class AuthRegisterViewConfig {
    private final int rootViewId;
    private final View view;

    private AuthRegisterViewConfig(Builder builder) {
        this.rootViewId = builder.rootViewId;
        this.view = builder.view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private int rootViewId;
        private View view;

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
