package com.dorvinia.cylavik.netcheck.checker.model;

import com.google.gson.annotations.SerializedName;

/**
 * The wrapped form of the check addresses: {"config": {"content": "<the addresses' JSON as text>"}}.
 */
public class CheckAddressEnvelope {

    @SerializedName("config")
    private Config config;

    public Config getConfig() {
        return config;
    }

    public static class Config {
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }
}
