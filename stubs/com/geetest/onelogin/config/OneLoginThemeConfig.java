// Stand-in for the geetest one-tap login page theme (not served by any registry): the privacy box only.
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {
    private final boolean privacyChecked;

    private OneLoginThemeConfig(Builder builder) {
        this.privacyChecked = builder.privacyChecked;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public static class Builder {
        private boolean privacyChecked;

        public Builder setPrivacyCheckBox(String uncheckedImage, String checkedImage, boolean checked,
                                          int width, int height, int offsetY) {
            this.privacyChecked = checked;
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(this);
        }
    }
}
