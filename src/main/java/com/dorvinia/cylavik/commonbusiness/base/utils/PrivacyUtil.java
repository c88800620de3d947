package com.dorvinia.cylavik.commonbusiness.base.utils;

/**
 * Whether the user has agreed to the privacy policy. The privacy dialog records the agreement
 * through SharedPreferencesUtils.setPrivacyPolicyAgree; until then the start shows that dialog and
 * privacy-sensitive work (device ids, clipboard, logs) waits.
 */
public class PrivacyUtil {

    static final String KEY_PRIVACY_POLICY_AGREE = "key_privacy_policy_agree";

    public static boolean isPrivacyAgreed() {
        return SharedPreferencesUtils.getBooleanWithDefault(KEY_PRIVACY_POLICY_AGREE, false);
    }
}
