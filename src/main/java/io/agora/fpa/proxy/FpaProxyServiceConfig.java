/*
 * Immutable start-up settings for the proxy service: app id, token, log level, per-file log size
 * and log file path. The Builder requires the log path up front and fills the rest through chained
 * setters, with defaults of level 0 and 1024 KB. build copies the values into the final object,
 * which FpaProxyServiceImpl.start validates and passes to native code.
 */
package io.agora.fpa.proxy;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import io.agora.fpa.proxy.annotations.AccessedByNative;

/**
 * @discription Fpa proxy service config
 */
public final class FpaProxyServiceConfig {
    @AccessedByNative
    public final String logFilePath;
    @AccessedByNative
    public final String appId;
    @AccessedByNative
    public final String token;
    @AccessedByNative
    public final int logLevel;
    @AccessedByNative
    public final int fileSizeInKb;

    private FpaProxyServiceConfig(
            String appId, String token, int logLevel, int fileSizeInKb, String logFilePath) {
        this.appId = appId;
        this.token = token;
        this.logLevel = logLevel;
        this.logFilePath = logFilePath;
        this.fileSizeInKb = fileSizeInKb;
    }

    public static final class Builder {
        private String mAppId;
        private String mToken;
        private int mLogLevel = 0;
        private int mLogFileSizeInKb = 1024;
        private String mLogFilePath;

        public Builder(@NonNull String logFilePath) {
            // A null or empty path fails immediately with a RuntimeException, so every built
            // config has a log path; appId and token are not checked here but when the service
            // starts.
            if(TextUtils.isEmpty(logFilePath)) {
                throw new RuntimeException(
                        "must set log file path like: Context.getCacheDir().getAbsoluteFile()");
            }
            this.mLogFilePath = logFilePath;
        }

        public Builder setAppId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public Builder setToken(String token) {
            this.mToken = token;
            return this;
        }

        public Builder setLogLevel(LogLevel levelEnum) {
            MethodTracer.i(39114);
            // Stores the numeric value from the enum's getLevel; a null argument throws
            // NullPointerException.
            this.mLogLevel = levelEnum.getLevel();
            MethodTracer.o(39114);
            return this;
        }

        public Builder setLogFileSizeKb(int logFileSizeInKbOneFile) {
            // Non-positive sizes fall back to the 1024 KB default: 0 or -5 give 1024, while 512 is
            // kept as 512.
            if(logFileSizeInKbOneFile <= 0) {
                this.mLogFileSizeInKb = 1024;
            } else {
                this.mLogFileSizeInKb = logFileSizeInKbOneFile;
            }
            return this;
        }

        public FpaProxyServiceConfig build() {
            MethodTracer.i(39113);
            FpaProxyServiceConfig config = new FpaProxyServiceConfig(
                    this.mAppId, this.mToken, this.mLogLevel, this.mLogFileSizeInKb, this.mLogFilePath);
            MethodTracer.o(39113);
            return config;
        }

    }
}
