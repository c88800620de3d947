/*
 * Runs network probes sent by a server and reports their measurements as stat events. The
 * constructor starts a thread that waits a random delay and, if the app is in the foreground,
 * calls getTaskAndStart. That method starts the CheckTaskRunner, restores pending tasks cached in
 * MMKV, requests one more task from the API host and then calls doCheck. doCheck removes each task
 * from the shared mNetCheckList, persists what is left and dispatches by protocol to handlers that
 * queue ping or HTTP(S) work on the runner; results go to postEventPingCheck or postHttpEvent.
 * destroy shuts the runner down, after which no new work is queued.
 */
package com.zentezo.component.itnet.probe;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentezo.component.basetool.common.AppStateWatcher;
import com.zentezo.component.basetool.env.Environments;
import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zentezo.component.itnet.base.utils.LogUtils;
import com.zentezo.component.itnet.base.utils.RdsUtils;
import com.zentezo.component.itnet.diagnosis.entity.ApiGetNetCheckBean;
import com.zentezo.component.itnet.ping.Ping;
import com.zentezo.component.itnet.ping.PingResult;
import com.zentezo.component.itnet.probe.http.Http;
import com.zentezo.component.itnet.probe.http.HttpCallback;
import com.zentezo.component.itnet.probe.http.HttpResult;
import com.zentezo.component.itnet.probe.http.SinglePackageHttpResult;
import com.zentezo.component.itnet.probe.module.CheckList;
import com.zentezo.component.itnet.probe.module.CheckTaskPerformer;
import com.zentezo.component.itnet.probe.module.CheckTaskRunner;
import com.zentezo.component.itnet.probe.module.TaskStatus;
import com.zentezo.component.mmkv.MmkvSharedPreferences;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.mmkv.MMKV;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import okhttp3.HttpUrl;

/**
 * The itnet-netcheck manager, which maintains the task queue and the task execution thread
 */
public class NetCheckManager {
    /**
     * Prefix for the log tag built below.
     */
    public static final String BASE_TAG = "probe";
    /**
     * MMKV key under which the JSON form of the pending CheckList is cached.
     */
    private static final String NET_CHECK = "net_check";

    /**
     * Event name used for every ping and HTTP(S) stat this class reports.
     */
    private final String EVENT_NET_CHECK = "EVENT_NET_CHECK";

    private final String TAG = BASE_TAG + ".NetCheckManager";

    private final String PRODUCT_HOST = "netcheck.example";
    private final String TOWER_HOST = "netcheck-tower.example";

    //单个路由任务的并发请求次数
    private final int COUNTPERROUTE = 20;

    /**
     * Interval in milliseconds given to a probe whose interval is zero or negative.
     */
    private final long DEFAULT_INTERVAL = 1000;

    private Context mContext;

    /**
     * Host passed to the constructor; getApiHost may replace it with PRODUCT_HOST or TOWER_HOST.
     */
    private String mApiHost;
    private ApiManager mApiManager;

    /**
     * Holds the cached task list under NET_CHECK and supplies the receipt query value.
     */
    private MMKV mmkv;

    //任务执行调度线程
    private CheckTaskRunner mCommandRunner;

    // itnet-netcheck url list to check
    private CopyOnWriteArrayList<ApiGetNetCheckBean> mNetCheckList = new CopyOnWriteArrayList<>();

    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Sent as the deviceId query parameter when tasks are requested.
     */
    private String deviceId = "";

    /**
     * Each instance starts its own one-shot fetch thread right away.
     */
    public NetCheckManager(@NonNull Context context, String deviceId, String apiHost) {
        mContext = context;
        mApiManager = new ApiManager(mContext);
        mApiHost = apiHost;
        mmkv = MmkvSharedPreferences.getSharedPreferences(mContext);
        this.deviceId = deviceId;

        // Field initializers run before the constructor body, so mRunnable is already set when the
        // thread is created.
        Thread netCheckThread = new Thread(mRunnable, "itnet-netcheck");
        netCheckThread.start();
        LogUtils.info(TAG, "NetCheckManager() construct complete");
    }

    /**
     * itnet-netcheck thread operation
     */
    private Runnable mRunnable = () -> {
        MethodTracer.i(83320);
        try {
            // Wait a random 120 to 180 seconds before fetching tasks
            long sleep = (new Random().nextInt(61) + 120) * 1000;
            LogUtils.info(TAG, "NetCheckManager() The Task getTaskAndStart will be carried out in " + sleep + "ms");
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            // An interrupt only prints the stack trace; the thread still goes on to the foreground
            // check.
            e.printStackTrace();
        }
        // This check runs once: if the app is not in the foreground when the delay ends, the
        // thread exits without fetching tasks. Boolean.TRUE.equals also treats a null flag as
        // false.
        if (Boolean.TRUE.equals(AppStateWatcher.isForeground)) {
            getTaskAndStart();
            LogUtils.info(TAG, "NetCheckManager() itnet-netcheck getTaskAndStart");
        }
        MethodTracer.o(83320);
    };

    /**
     * Loads the cached task list, requests new tasks from the server, then runs them
     */
    synchronized void getTaskAndStart() {
        MethodTracer.i(83299);
        // The runner is created lazily and started only when it is not running, so repeated calls
        // reuse one runner. After destroy sets it to null, a new runner is built here.
        if (mCommandRunner == null) {
            mCommandRunner = new CheckTaskRunner();
        }
        if (!mCommandRunner.isRunning()) {
            mCommandRunner.start();
        }

        LogUtils.info(TAG, "getTaskAndStart() deviceId:" + deviceId);

        // Initialize from pre-cached data first
        CheckList checkList = gson.fromJson(mmkv.getString(NET_CHECK, ""), CheckList.class);
        // Gson returns null for the empty default, so with no cache the field keeps its current
        // list. Otherwise the cached list replaces the field and drops anything added to it
        // earlier.
        if (checkList != null) {
            mNetCheckList = checkList.netCheckList;
        }
        LogUtils.info(TAG, "getTaskAndStart() [init] check list.size:" + mNetCheckList.size());

        // Then get the server's data
        try {
            // The request carries the device id, the current network type and the stored receipt
            // (empty if absent). Scheme and host depend on the environment through getApiScheme
            // and getApiHost.
            HttpUrl httpUrl = new HttpUrl.Builder()
                    .scheme(getApiScheme())
                    .host(getApiHost())
                    .addPathSegments("snoop_client/get_snoop")
                    .addQueryParameter("deviceId", deviceId)
                    .addQueryParameter("networkType", ConnectivityUtils.getCurrentNetworkType(mContext))
                    .addQueryParameter("receipt", mmkv.getString("receipt",""))
                    .build();
            // The Continuation serves as a callback. resumeWith receives the outcome, and anything
            // that is not an ApiGetNetCheckBean, such as a failure, is only logged.
            mApiManager.apiGetNetCheckTask(httpUrl.toString(), new Continuation<ApiGetNetCheckBean>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    MethodTracer.i(83214);
                    if (o != null && o instanceof ApiGetNetCheckBean) {
                        ApiGetNetCheckBean bean = (ApiGetNetCheckBean) o;

                        LogUtils.info(TAG, String.format("[getNetCheckTask from server]:%s ", bean));

                        // The new bean is appended to the restored list and the whole list is
                        // rewritten to MMKV, so the task survives a restart until doCheck removes
                        // it.
                        mNetCheckList.add(bean);

                        LogUtils.info(TAG,
                                "getTaskAndStart() add to list size:" + mNetCheckList.size());
                        // Data is stored based on the current data set
                        CheckList checkList = new CheckList();
                        checkList.netCheckList = mNetCheckList;
                        mmkv.putString(NET_CHECK, gson.toJson(checkList));
                    } else {
                        LogUtils.info(TAG, "getTaskAndStart() apiGetNetCheckTask response is null");
                    }
                    // doCheck runs whether or not a bean arrived, so cached tasks still execute
                    // when the request returns nothing usable.
                    doCheck();
                    MethodTracer.o(83214);
                }
            });
        } catch (Exception e) {
            // When building the URL or issuing the request throws, the error is only logged.
            // doCheck is then not called from here, so cached tasks wait for a later call.
            LogUtils.error(TAG, e);
        }
        MethodTracer.o(83299);
    }

    /**
     * Runs the pending tasks that have not expired yet
     */
    private void doCheck() {
        MethodTracer.i(83302);
        // Keeps a reference to the same list object, so removals that saveToMMKV makes through
        // mNetCheckList apply to this list too.
        CopyOnWriteArrayList<ApiGetNetCheckBean> list = mNetCheckList;
        LogUtils.info(TAG, "doCheck() [doCheck]");
        // Each bean is removed from this same list before it runs; the iterator walks a snapshot
        // taken at the start, so every pending item is handled once.
        for (final ApiGetNetCheckBean bean : list) {

            // Removal and persisting happen before any check, so null, expired and
            // unknown-protocol beans are dropped from the cache as well and are never retried.
            saveToMMKV(mNetCheckList, bean);

            if (bean == null || bean.getProbe() == null) {
                LogUtils.warn(TAG, "start() netCheckBean or probe is null");
                continue;
            }

            // If it has expired, do not be performed
            if (bean.getExpired_time() <= System.currentTimeMillis()) {
                // Expiry is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds. A value equal to now counts as expired.
                LogUtils.info(TAG, bean.toString() + "times up");
                continue;
            }
            // The default is written into the bean's probe, and that probe's interval is then
            // handed to Ping and Http.Config.
            if (bean.getProbe().getInterval() <= 0) {
                bean.getProbe().setInterval(DEFAULT_INTERVAL);
            }
            // Protocol names match exactly and case-sensitively; any other value, such as "udp" or
            // "HTTP", falls to default and the bean is skipped.
            switch (bean.getProbe().getProtocol()) {
            case "tcp":
                handleTcp(bean);
                break;
            case "http":
                handleHttp(bean);
                break;
            case "https":
                handleHttps(bean);
                break;
            default:
                break;
            }
        }
        MethodTracer.o(83302);
    }

    /**
     * The CheckList points at the same list object, so serializing after the remove writes the
     * list without bean. If bean is not present, remove changes nothing and the list is rewritten
     * unchanged.
     */
    private void saveToMMKV(CopyOnWriteArrayList<ApiGetNetCheckBean> list, ApiGetNetCheckBean bean) {
        MethodTracer.i(83303);
        CheckList checkList = new CheckList();
        checkList.netCheckList = list;
        list.remove(bean);  // Remove the currently executing data from the network task list
        mmkv.putString(NET_CHECK, gson.toJson(checkList));
        MethodTracer.o(83303);
    }

    /**
     * Scans from the last package to the first and returns the first non-empty ip, which is the
     * latest one recorded. For packages with ips "a", "b", "" it returns "b". A null list, or a
     * list with no ip, yields an empty string.
     */
    private String getIP(List<SinglePackageHttpResult> list) {
        MethodTracer.i(83319);
        if (list == null) {
            MethodTracer.o(83319);
            return "";
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            SinglePackageHttpResult singlePackageHttpResult = list.get(i);
            if (!TextUtils.isEmpty(singlePackageHttpResult.ip)) {
                MethodTracer.o(83319);
                return singlePackageHttpResult.ip;
            }
        }
        MethodTracer.o(83319);
        return "";
    }

    private void testTcp(String host) {

    }

    /**
     * Goes through the probe's task names in order. "http_request" queues testHttp and "ping"
     * queues testPing; other names are ignored, and a repeated name queues the work twice.
     */
    private void handleHttp(ApiGetNetCheckBean netCheckBean) {
        MethodTracer.i(83304);
        LogUtils.info(TAG, "handleHttp() [handleHttp]");
        ApiGetNetCheckBean.Probe probe = netCheckBean.getProbe();
        List<String> tasks = probe.getTasks();
        if (tasks == null) {
            LogUtils.warn(TAG, "handleHttp() tasks is null");
            MethodTracer.o(83304);
            return;
        }
        for (String task : tasks) {
            switch (task) {
            case "http_request":
                testHttp(probe);
                break;
            case "ping":
                testPing(probe);
            }
        }
        MethodTracer.o(83304);
    }

    /**
     * Same dispatch as handleHttp, except that "http_request" goes to testHttps, which reports
     * under the "https" task name.
     */
    private void handleHttps(ApiGetNetCheckBean netCheckBean) {
        MethodTracer.i(83305);
        LogUtils.info(TAG, "handleHttps() [handleHttps]");
        ApiGetNetCheckBean.Probe probe = netCheckBean.getProbe();
        List<String> tasks = probe.getTasks();
        if (tasks == null) {
            LogUtils.warn(TAG, "handleHttps() tasks is null");
            MethodTracer.o(83305);
            return;
        }
        for (String task : tasks) {
            switch (task) {
            case "http_request":
                testHttps(probe);
                break;
            case "ping":
                testPing(probe);
            }
        }
        MethodTracer.o(83305);
    }

    /**
     * Only "ping" produces work here; "tcp_request" and "download" are accepted but do nothing.
     */
    private void handleTcp(ApiGetNetCheckBean netCheckBean) {
        MethodTracer.i(83306);
        LogUtils.info(TAG, "handleTcp() [handleTcp]");
        ApiGetNetCheckBean.Probe probe = netCheckBean.getProbe();
        List<String> tasks = probe.getTasks();
        if (tasks == null) {
            LogUtils.warn(TAG, "handleHttp() tasks is null");
            saveToMMKV(mNetCheckList, netCheckBean);
            MethodTracer.o(83306);
            return;
        }
        for (String task : tasks) {
            switch (task) {
            case "tcp_request":
            case "download":
                break;
            case "ping":
                testPing(probe);
                break;
            }
        }
        MethodTracer.o(83306);
    }

    /**
     * Perform the ping task
     * @param probe Tasks sent by the server
     */
    public synchronized void testPing(ApiGetNetCheckBean.Probe probe) {
        MethodTracer.i(83307);
        // A null probe or an empty host stops the method before a Ping is created.
        if (probe == null || TextUtils.isEmpty(probe.getHost())) {
            LogUtils.warn(TAG, "testPing() probe or host is null !");
            MethodTracer.o(83307);
            return;
        }
        final String host = probe.getHost();
        LogUtils.info(TAG, "[testPing]begin host：" + host);

        final Ping ping = new Ping();
        // Work is queued only while the runner thread is alive. Otherwise, for example after
        // destroy, the ping is dropped without a log line.
        if (null != mCommandRunner && mCommandRunner.isAlive()) {
            mCommandRunner.addCommand(new CheckTaskPerformer() {
                @Override
                public void run() {
                    MethodTracer.i(83215);
                    // Runs later on the runner thread, not the caller's thread. It passes
                    // COUNTPERROUTE (20) and the probe interval cast to int.
                    PingResult ping_res = ping.ping(
                            COUNTPERROUTE, (int) probe.getInterval(), 1L, host, 50, 56);
                    LogUtils.info(TAG, String.format("[testPing]PingCallback ping result:%s",
                            ping_res == null ? "null" : ping_res.toString()));
                    // A null result is reported with every metric set to 0, so a failed ping still
                    // produces an event with the same keys.
                    postEventPingCheck("ping", probe.getId(), probe.getHost(), probe.getProtocol(),
                            probe.getVendor(), probe.getResource_type(),
                            ping_res == null ? 0 : ping_res.getMax(),
                            ping_res == null ? 0 : ping_res.getMin(),
                            ping_res == null ? 0 : ping_res.getAvg(),
                            ping_res == null ? 0 : ping_res.getMedianDelay(),
                            ping_res == null ? 0 : ping_res.getTp25Delay(),
                            ping_res == null ? 0 : ping_res.getTp75Delay(),
                            ping_res == null ? 0 : ping_res.getStddev(),
                            ping_res == null ? 0 : ping_res.getLoss()
                    );
                    MethodTracer.o(83215);
                }

                @Override
                public void stop() {
                }
            });
            LogUtils.info(TAG, "[testPing]add task ping target: " + host);
        }
        MethodTracer.o(83307);
    }

    /**
     * Perform the http test and report its time consumption statistics
     * @param probe Tasks sent by the server
     */
    synchronized void testHttp(ApiGetNetCheckBean.Probe probe) {
        MethodTracer.i(83313);
        // Checks api_host rather than the host field that testPing uses, so a probe with only host
        // set is skipped here.
        if (probe == null || TextUtils.isEmpty(probe.getApi_host())) {
            LogUtils.warn(TAG, "testHttp() probe or host is null !");
            MethodTracer.o(83313);
            return;
        }

        // Builds one Http task from api_host, COUNTPERROUTE and the probe interval. The callback
        // fires once, when that task ends.
        Http http = new Http(new Http.Config(probe.getApi_host(), COUNTPERROUTE, probe.getInterval()),
                new HttpCallback() {
                    @Override
                    public void onHttpFinish(HttpResult result, TaskStatus taskStatus) {
                        MethodTracer.i(83232);
                        LogUtils.info(TAG, String.format("HttpCallback [status]:%s [res]:%s",
                                taskStatus.name(), result == null ? "null" : result.toString()));
                        // Only a non-null result with TASK_STATUS_SUCCESSFUL is reported; any
                        // other status appears only in the log.
                        if (result != null && taskStatus == TaskStatus.TASK_STATUS_SUCCESSFUL) {
                            postHttpEvent("http", probe, result);
                        }
                        MethodTracer.o(83232);
                    }
                });
        // Queued only while the runner is alive. The boolean that addCommand returns is logged but
        // not acted on.
        if (null != mCommandRunner && mCommandRunner.isAlive()) {
            boolean res = mCommandRunner.addCommand(http);
            LogUtils.info(TAG, "testHttp() [add task http]: " + http.getConfig().getUrl() + " res:" + res);
        }
        MethodTracer.o(83313);
    }

    /**
     * Mirrors testHttp; only the log text and the reported task name "https" differ.
     */
    synchronized void testHttps(ApiGetNetCheckBean.Probe probe) {
        MethodTracer.i(83315);
        if (probe == null || TextUtils.isEmpty(probe.getApi_host())) {
            LogUtils.warn(TAG, "testHttps() probe or host is null !");
            MethodTracer.o(83315);
            return;
        }

        Http https = new Http(new Http.Config(probe.getApi_host(), COUNTPERROUTE, probe.getInterval()),
                new HttpCallback() {
                    @Override
                    public void onHttpFinish(HttpResult result, TaskStatus taskStatus) {
                        MethodTracer.i(83233);
                        LogUtils.info(TAG, String.format("HttpsCallback [status]:%s [res]:%s",
                                taskStatus.name(), result == null ? "null" : result.toString()));
                        if (result != null && taskStatus == TaskStatus.TASK_STATUS_SUCCESSFUL) {
                            postHttpEvent("https", probe, result);
                        }
                        MethodTracer.o(83233);
                    }
                });
        if (null != mCommandRunner && mCommandRunner.isAlive()) {
            boolean res = mCommandRunner.addCommand(https);
            LogUtils.info(TAG, "testHttps() [add task https]: " + https.getConfig().getUrl() + " res:" + res);
        }
        MethodTracer.o(83315);
    }

    /**
     * Reporting path for HTTP(S) results. Pings call RdsUtils directly under the same event name.
     */
    private void postEventNetCheck(HashMap<String, Object> extension) {
        MethodTracer.i(83309);
        RdsUtils.INSTANCE.stat(EVENT_NET_CHECK, extension);
        MethodTracer.o(83309);
    }

    /**
     * Packs the ping metrics into a map keyed by snake_case names; delayJitter is stored under
     * delay_jitter. The float values go in boxed and unformatted, unlike the HTTP costs.
     */
    private void postEventPingCheck(String task,
                                    Long id, String host, String protocol,
                                    String vendor, String resource_type,
                                    float max_delay, float min_delay,
                                    float mean_delay, float median_delay,
                                    float tp25_delay, float tp75_delay,
                                    float delayJitter, float loss) {
        MethodTracer.i(83311);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("task", task);
        map.put("id", id);
        map.put("host", host);
        map.put("protocol", protocol);
        map.put("vendor", vendor);
        map.put("resource_type", resource_type);
        map.put("max_delay", max_delay);
        map.put("min_delay", min_delay);
        map.put("mean_delay", mean_delay);
        map.put("median_delay", median_delay);
        map.put("tp25_delay", tp25_delay);
        map.put("tp75_delay", tp75_delay);
        map.put("delay_jitter", delayJitter);
        map.put("loss", loss);
        RdsUtils.INSTANCE.stat(EVENT_NET_CHECK, map);
        MethodTracer.o(83311);
    }

    private void postHttpEvent(String task, ApiGetNetCheckBean.Probe probe, HttpResult httpResult) {
        MethodTracer.i(83317);
        HashMap<String, Object> extension = new HashMap<>();
        // Rates and costs are sent as strings with two decimals using HALF_UP. For example,
        // 12.3456 becomes "12.35" and 0.5 becomes "0.50". Counts stay numeric, and keep_alive is
        // sent as 1 or 0.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        extension.put("task", task);
        extension.put("id", probe.getId());
        extension.put("protocol", probe.getProtocol());
        extension.put("vendor", probe.getVendor());
        extension.put("host", probe.getApi_host());
        extension.put("resource_type", probe.getResource_type());

        // cdn_ip is the latest non-empty IP among the per-request packages, or an empty string.
        extension.put("cdn_ip", getIP(httpResult.getHttpPackages()));

        extension.put("conn_success_cnt", httpResult.connSuccessCount());
        extension.put("conn_fail_cnt", httpResult.connFailCount());
        extension.put("conn_success_rate", df.format(httpResult.connSuccessRate()));
        extension.put("conn_reuse_rate", df.format(httpResult.connReuseRate()));
        extension.put("req_success_cnt", httpResult.reqSuccessCount());
        extension.put("req_fail_cnt", httpResult.reqFailCount());
        extension.put("req_success_rate", df.format(httpResult.reqSuccessRate()));

        extension.put("dns_cost", df.format(httpResult.dnsCostAvg()));
        extension.put("tp25_dns_cost", df.format(httpResult.dnsCostTp25()));
        extension.put("median_dns_cost", df.format(httpResult.dnsCostTp50()));
        extension.put("tp75_dns_cost", df.format(httpResult.dnsCostTp75()));

        extension.put("tcp_conn_cost", df.format(httpResult.connCostAvg()));
        extension.put("tp25_tcp_conn_cost", df.format(httpResult.connCostTp25()));
        extension.put("median_tcp_conn_cost", df.format(httpResult.connCostTp50()));
        extension.put("tp75_tcp_conn_cost", df.format(httpResult.connCostTp75()));

        extension.put("ssl_cost", df.format(httpResult.sslCostAvg()));
        extension.put("tp25_ssl_cost", df.format(httpResult.sslCostTp25()));
        extension.put("median_ssl_cost", df.format(httpResult.sslCostTp50()));
        extension.put("tp75_ssl_cost", df.format(httpResult.sslCostTp75()));

        extension.put("total_cost", df.format(httpResult.reqCostAvg()));
        extension.put("tp25_total_cost", df.format(httpResult.reqCostTp25()));
        extension.put("median_total_cost", df.format(httpResult.reqCostTp50()));
        extension.put("tp75_total_cost", df.format(httpResult.reqCostTp75()));
        extension.put("keep_alive", httpResult.isKeepAlive() ? 1 : 0);

        postEventNetCheck(extension);
        MethodTracer.o(83317);
    }

    private String getApiScheme() {
        MethodTracer.i(83300);
        String env = Environments.getEnv(mContext);
        String scheme = "https";

        // Only the "towerEnv" environment switches to plain http; every other value, including
        // null, gives https.
        if ("towerEnv".equals(env)) {
            scheme = "http";
        }
        LogUtils.debug(TAG, "getApiScheme() scheme=" + scheme);
        MethodTracer.o(83300);
        return scheme;
    }

    private String getApiHost() {
        MethodTracer.i(83301);
        String env = Environments.getEnv(mContext);
        String host = mApiHost;

        // Order matters here. A null or empty mApiHost falls back to PRODUCT_HOST, and "towerEnv"
        // then overrides any host, including one passed to the constructor.
        if (host == null || host.isEmpty()) {
            host = PRODUCT_HOST;
        }
        if ("towerEnv".equals(env)) {
            host = TOWER_HOST;
        }
        LogUtils.debug(TAG, "getApiHost() host=" + host + ",env=" + env);
        MethodTracer.o(83301);
        return host;
    }

    synchronized void destroy() {
        MethodTracer.i(83316);
        // Shares the instance lock with getTaskAndStart and the test methods, so it cannot
        // interleave with queuing. Once mCommandRunner is null, later test calls queue nothing
        // until getTaskAndStart builds a new runner.
        if (mCommandRunner != null) {
            mCommandRunner.shutdownNow();
            LogUtils.info(TAG, "[destroy]CommandRunner shutdownNow");
        }
        mCommandRunner = null;
        MethodTracer.o(83316);
    }
}
