/*
 * Holds the SDK's configuration: endpoint list, timeouts, retry count, identifiers, providers and
 * a user-agreement callback. The constructor fills in defaults and callers adjust the public
 * fields. prepare() must run before urls, requester or exceptionCodes are relied on. It cleans the
 * url list, builds a requester when none was set, and makes sure exceptionCodes is not null.
 * cacheAppContext keeps one application context in the static ContextHolder, which Rambutan later
 * reads.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Persimmon {
    public ITuringDeviceInfoProvider deviceInfoProvider;
    public String sdkVersion;
    public static Persimmon instance;

    public ITuringPkgProvider pkgProvider;
    public int mode;
    public String appId;
    public boolean enabled;
    public String[] urls;
    public int timeoutMs;
    public String tag;
    public String key;
    public String secret;
    public int errorCode;
    public String token;
    public Map<Integer, String> codeMessages;
    public Draco requester;
    public Set<Integer> exceptionCodes;
    public boolean debugEnabled;
    public boolean testEnabled;
    public boolean cacheEnabled;
    public boolean retryEnabled;
    public boolean forceRefresh;
    public long connectTimeoutMs;
    public long readTimeoutMs;
    public int maxRetries;
    public Equuleus callback;
    public boolean requesterPreset;
    public boolean optionEnabled;
    public boolean switchEnabled;
    public boolean featureEnabled;
    public boolean settingEnabled;
    public ITuringIoTFeatureMap featureMap;

    /**
     * getCallback returns this fallback when no callback is set; its userAgreement always answers
     * false.
     */
    public static final Equuleus DEFAULT_CALLBACK = new Equuleus() {
        @Override
        public boolean userAgreement() {
            return false;
        }
    };

    /**
     * Defaults are timeoutMs 10000 ms, connect 5000 ms, read 60000 ms and three retries, with the
     * cache and retry flags on and the other flags off. urls stays null until prepare fills it.
     */
    public Persimmon() {
        this.mode = 0;
        this.appId = "";
        this.enabled = true;
        this.urls = null;
        this.timeoutMs = 10 * 1000;
        this.tag = "";
        this.key = "";
        this.secret = "";
        this.errorCode = 0;
        this.token = "";
        this.codeMessages = new HashMap<>();
        this.sdkVersion = "";
        this.debugEnabled = false;
        this.testEnabled = false;
        this.cacheEnabled = true;
        this.retryEnabled = true;
        this.forceRefresh = false;
        this.connectTimeoutMs = 5 * 1000L;
        this.readTimeoutMs = 60 * 1000L;
        this.maxRetries = 3;
        this.requesterPreset = false;
        this.optionEnabled = false;
        this.switchEnabled = false;
        this.featureEnabled = false;
        this.settingEnabled = false;
    }

    public Equuleus getCallback() {
        Equuleus cb = this.callback;
        return cb == null ? DEFAULT_CALLBACK : cb;
    }

    /**
     * Stores the application context, not the passed one, and only the first time a non-null one
     * arrives; later calls change nothing. Locking on ContextHolder.class matches the reads in
     * Rambutan.saveState and getSavedLong.
     */
    public final void cacheAppContext(Context context) {
        MethodTracer.i(62007);
        synchronized (ContextHolder.class) {
            if (ContextHolder.context == null && context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ContextHolder.context = applicationContext;
                }
            }
        }
        MethodTracer.o(62007);
    }

    public final void prepare() {
        MethodTracer.i(62006);
        // Drops null and empty entries, so {"a", "", null, "b"} becomes {"a", "b"}. An empty
        // array, or one with only empty entries, becomes null so the default below applies.
        if (urls != null) {
            if (urls.length == 0) {
                urls = null;
            } else {
                List<String> validUrls = new ArrayList<>();
                for (String _url : urls) {
                    if (_url != null && !_url.isEmpty()) {
                        validUrls.add(_url);
                    }
                }

                if (!validUrls.isEmpty()) {
                    int _id = 0;
                    urls = new String[validUrls.size()];

                    for (String _url : validUrls) {
                        urls[_id++] = _url;
                    }
                } else {
                    urls = null;
                }
            }
        }

        // With no usable url, falls back to one built-in endpoint. Either branch yields a
        // one-element array, so urls is never null past this point.
        if (urls == null) {
            urls = !TextUtils.isEmpty("https://tdid.m.qq.com/tmf") ? new String[]{"https://tdid.m.qq.com/tmf"} : new String[]{""};
        }

        // A requester set before prepare is kept and flagged through requesterPreset; otherwise
        // one is built over the cleaned urls.
        if (requester == null) {
            // Values below one second are reset, so 500 becomes 10000; this only applies when a
            // requester is built here.
            if (timeoutMs < 1000) {
                timeoutMs = 10 * 1000;
            }

            Cassiopeia.Requester requester = new Cassiopeia.Requester(urls);
            // With two or more endpoints, a CanisMajor task carrying the requester and timeout is
            // submitted to the shared WorkerPool executor; with one endpoint nothing is submitted.
            if (urls.length > 1) {
                WorkerPool.executor.submit(new CanisMajor(requester, timeoutMs));
            }

            this.requester = requester;
        } else {
            requesterPreset = true;
        }

        if (exceptionCodes == null) {
            exceptionCodes = new HashSet<>();
        }
        MethodTracer.o(62006);
    }

}
