/*
 * Plain data model holding a status code, a message and a nested AppConfig tree of public fields,
 * with no parsing, validation or behavior. Nested classes group related settings, and some leaves
 * hold types from other packages (UrlEntry, TccRtssCfg, DoubaoRtssCfg) or raw org.json arrays.
 * Every field starts at its Java default except FlagConfig.enabled.
 */
package x;

import java.util.List;

import org.json.JSONArray;

import tech.renlefen.gip.core.TccRtssCfg;
import tech.renlefen.gip.core.model.DoubaoRtssCfg;

import y.UrlEntry;

public class ApiResponse {
    public int status;
    public String message;
    /**
     * Starts null, as does every nested object reference below it, so each level needs a null
     * check before its fields are read.
     */
    public AppConfig config;

    public static class AppConfig {
        public String token;
        public int timeout;


        public String appId;
        public TrackingParams primaryTarget;
        public TrackingParams secondaryTarget;
        public TextBlock report;
        public boolean enabled;
        public DurationConfig timeoutPolicy;
        public InfoConfig tccConfig;
        public ValueHolder payload;
        public FlagConfig flags;

        public String region;
        public UrlConfig endpoints;
        public AuthConfig auth;
        public RtssHolder doubaoConfig;
        public UrlPair urlPair;
    }

    public static class ValueHolder {
        public String value;
    }

    public static class RtssHolder {
        public DoubaoRtssCfg doubaoRtssCfg;
    }

    public static class AuthConfig {
        public String appKey;
        public String appSecret;
        public String accessToken;
        public String refreshToken;
    }

    public static class DurationConfig {
        public long durationMillis;
        public boolean enabled;
    }

    public static class UrlConfig {
        public UrlEntry httpUrl;
        public UrlEntry httpsUrl;
        public UrlEntry wsUrl;
        public UrlEntry wssUrl;
        public UrlEntry logUrl;
        public UrlEntry reportUrl;
    }

    public static class FlagConfig {
        /**
         * Defaults to true, unlike AppConfig.enabled and DurationConfig.enabled, which start false
         * when nothing assigns them.
         */
        public boolean enabled = true;
    }

    public static class UrlPair {
        public String url;
        public String backupUrl;
    }

    public static class InfoConfig {
        public TccRtssCfg tccCfg;
        /**
         * Raw List, so element types are unchecked and each read needs a cast.
         */
        public List items;
        public ItemConfig info;

        public static class ItemConfig {
            public String name;
            public String description;
            /**
             * Stored as org.json arrays, so entries are untyped and must be read through JSONArray
             * accessors.
             */
            public JSONArray rules;
            public JSONArray routes;
        }
    }


    public static class TrackingParams {
        public String source;
        public String medium;
        public String campaign;
        public String term;
        public String scene;
        public String page;
    }

    public static class TextBlock {
        public String title;
        public String subtitle;
        public String content;
        public String button;
        public String footer;
        public String link;
    }
}
