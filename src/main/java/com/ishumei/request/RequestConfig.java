/*
 * Builds a request configuration from a URL, an optional body and an enabled flag. Instances come
 * only from create, because the constructor is private. create applies the defaults first, then
 * picks the protocol from the URL scheme and stores the remaining inputs.
 */
package com.ishumei.request;

import com.ishumei.config.ConfigDefaults;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class RequestConfig {
    private RequestConfig() {
    }

    public static RequestConfig create(String url, byte[] body, boolean enabled) {
        MethodTracer.i(58289);
        RequestConfig ret = new RequestConfig();
        // This runs before the scheme check, so the default values replace the field initializers
        // unless later overwritten; for example, maxRetries ends at 4, not 60.
        ret.applyDefaults();
        // protocol: 0 = HTTPS, 1 = HTTP
        if (url.startsWith("https://")) {
            ret.setProtocol(0);
            // A caller's body replaces the default only for HTTPS URLs. A null body, or any body
            // with a non-HTTPS URL, leaves the default body in place.
            if (null != body) {
                ret.setBody(body);
            }
        } else {
            ret.setProtocol(1);
        }

        ret.setUrl(url);
        ret.setEnabled(enabled);
        MethodTracer.o(58289);
        return ret;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getProtocol() {
        return protocol;
    }

    public String getUrl() {
        return url;
    }

    public String[] getBackupUrls() {
        return backupUrls;
    }

    public byte[] getBody() {
        return body;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void applyDefaults() {
        backupUrls = ConfigDefaults.DEFAULT_BACKUP_URLS;
        connectTimeout = 30;
        maxRetries = 4;
        retryDelay = 0;
        body = ConfigDefaults.DEFAULT_BODY;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

   private int protocol = 1;

   private int connectTimeout  = 60;

   private int maxRetries = 60;

   private int retryDelay = 0;

   private String url = null;

   private String[] backupUrls = null;

   private byte[] body = null;

   private boolean enabled = false;

}
