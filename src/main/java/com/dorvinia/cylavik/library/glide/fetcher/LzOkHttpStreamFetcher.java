/*
 * Adapts CdnImageGetter to Glide's DataFetcher contract and records each load for reporting. Each
 * fetcher owns one CdnImageGetter over the CDN list taken from CdnKeeper at construction, so all
 * failover for one load happens inside that getter. loadData snapshots the app's received byte
 * count and the start time, opens a reporting pipeline through GlideRdsUtil, then starts the
 * getter; its callback updates the pipeline and forwards the stream or the error to Glide. cancel
 * and cleanup forward to the getter.
 */
package com.dorvinia.cylavik.library.glide.fetcher;

import android.net.TrafficStats;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.XLog;
import com.dorvinia.cylavik.library.glide.cdn.CdnIterator;
import com.dorvinia.cylavik.library.glide.cdn.CdnKeeper;
import com.dorvinia.cylavik.library.glide.loader.LzGlideUrl;
import com.dorvinia.cylavik.library.glide.rds.GlideRdsUtil;

import java.io.InputStream;

import okhttp3.Call;

/**
 * Fetches an {@link InputStream} using the okhttp library.
 */
public class LzOkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final CdnImageGetter getter;

    private final LzGlideUrl glideUrl;

    //请求开始前的流量数据
    private long startBytes;
    /**
     * Wall-clock start of loadData, used for both the slow-load log and the elapsed time sent to
     * the pipeline.
     */
    private long startTime;

    public LzOkHttpStreamFetcher(Call.Factory client, LzGlideUrl url) {
        this.glideUrl = url;
        this.getter = new CdnImageGetter(client, url, new CdnIterator(CdnKeeper.getCdns()));
    }

    /**
     * 计算请求期间产生的流量
     *
     * @return 请求期间接收的字节数，无法获取时为-1
     */
    private long getTrafficBytes() {
        MethodTracer.i(73550);
        long bytes = -1;
        // Any exception from TrafficStats is swallowed and an UNSUPPORTED total also leaves -1.
        // Example: startBytes 1000 and a current total of 5500 give 4500.
        try {
            long total = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            if (total != TrafficStats.UNSUPPORTED) {
                bytes = total - startBytes;
            }
        } catch (Exception e) {
        }
        MethodTracer.o(73550);
        return bytes;
    }

    private void logLoadCost() {
        MethodTracer.i(73551);
        long cost = System.currentTimeMillis() - startTime;
        // Loads over 5000 ms are logged at info level, faster ones only at debug; a cost of 6200
        // ms, for example, is logged as info.
        if (cost > 1000 * 5) {
            XLog.infoFormat("LzOkHttpStreamFetcher loadData url = %s,cost=%s", glideUrl.toStringUrl(), String.valueOf(cost));
        } else {
            XLog.debugFormat("LzOkHttpStreamFetcher loadData url = %s,cost=%s", glideUrl.toStringUrl(), String.valueOf(cost));
        }
        MethodTracer.o(73551);
    }

    @Override
    public void cleanup() {
        MethodTracer.i(73552);
        getter.releaseResources();
        MethodTracer.o(73552);
    }

    @Override
    public void cancel() {
        MethodTracer.i(73553);
        getter.cancelCall();
        MethodTracer.o(73553);
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, final DataCallback<? super InputStream> callback) {
        MethodTracer.i(73549);
        // Taken before the request is enqueued so the later difference covers all traffic during
        // the load, including CDN retries; it counts every socket of this app's UID, not only this
        // request.
        startBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        startTime = System.currentTimeMillis();
        GlideRdsUtil.startPipeline(glideUrl.toStringUrl(), glideUrl.getOriginalUrl(), glideUrl.getTransactionId());
        getter.loadUrl(new CdnImageGetter.Callback() {
            @Override
            public void onGetResource(InputStream stream, String url, String cdnHost, int statusCode, int contentLength) {
                MethodTracer.i(73473);
                logLoadCost();
                // Success sends the elapsed time since loadData, zero traffic bytes, a null
                // message and a false final flag.
                GlideRdsUtil.updatePipeline(glideUrl.toStringUrl(), url, cdnHost, statusCode, contentLength, System.currentTimeMillis() - startTime, 0, null, false);
                callback.onDataReady(stream);
                MethodTracer.o(73473);
            }

            @Override
            public void onLoadFailed(String url, String cdnHost, int errorCode, Exception cause) {
                MethodTracer.i(73474);
                // The traffic delta is narrowed to int, and the last argument is true only for a
                // 4xx status; a status of 0 from a network failure gives false.
                GlideRdsUtil.updatePipeline(glideUrl.toStringUrl(), url, cdnHost, errorCode, 0, System.currentTimeMillis() - startTime, (int) getTrafficBytes(), cause.getMessage(), (errorCode >= 400 && errorCode < 500));
                callback.onLoadFailed(cause);
                MethodTracer.o(73474);
            }
        });
        MethodTracer.o(73549);
    }

}
