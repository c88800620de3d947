/*
 * Measures how fast candidate CDN hosts serve audio and picture test files and reports the
 * ranking. requestCdnHostList fetches host lists through ITNetNetChecker; on a good reply
 * applyCdnHostList stores lists and test URLs, then run is queued on the IO executor. run tests
 * every audio host, then every picture host, downloading the test file through each with okhttp,
 * checking its MD5 and storing bytes per millisecond in that kind's speeds map. The fastest host
 * and sorted list then go to CdnProfileUtils and the callbacks, and the stopped flag set by cancel
 * is checked before each host.
 */
package com.dorvinia.cylavik.cdn;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.cdn.callback.CdnRdsCallback;
import com.dorvinia.cylavik.cdn.checker.CdnProfileUtils;
import com.dorvinia.cylavik.cdn.util.HttpRedirectUtils;
import com.dorvinia.cylavik.cdn.util.OkHttpUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.Md5Util;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;

import cdncheck.CdnCheckStrategy;

import io.reactivex.functions.Consumer;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callbacks arrive on mixed threads: onStartRequestCDNHostList on the caller's thread; onChecking
 * and the one-argument onChecked posted to the main handler; onChecked(pictureRet, audioRet) and
 * the two per-kind result callbacks on the thread executing run. Every CdnRdsCallback call is
 * posted to the main handler.
 */
@SuppressWarnings("unchecked")
public class CDNChecker implements Runnable {
    /**
     * Both flags default to true and are read when run starts each pass, so set them before the
     * queued run executes.
     */
    private boolean pictureEnabled = true;
    private boolean audioEnabled = true;

    /**
     * Raw collections: the lists hold host strings and each speeds map goes from host string to a
     * Float speed; the casts in checkCdnList and sortCdnsBySpeed depend on that.
     */
    private List audioCdns;
    private List pictureCdns;
    private HashMap audioSpeeds;
    private HashMap pictureSpeeds;
    private HashMap auxSpeeds;
    private HashMap auxSpeedsB;
    /**
     * Test URLs keep their last non-empty value across replies, while the MD5 values are replaced
     * on every reply.
     */
    private String audioTestUrl;
    private String audioTestMd5;
    private String pictureTestUrl;
    private String pictureTestMd5;

    private String cachedAudioTestUrl;
    private String cachedAudioTestMd5;

    /**
     * Set by cancel(); when true, no further host is tested.
     */
    private volatile boolean stopped;

    /**
     * Supplies minDomainSpeed, the threshold handed to getFastestCdn when choosing the best host.
     */
    private CdnCheckStrategy checkStrategy = new CdnCheckStrategy();

    /**
     * Set when the host-list request starts; both reply handlers subtract it to report the
     * request's duration to appdnsCallback.
     */
    private long startTime = 0L;
    private CDNAppdnsCallback appdnsCallback;

    private CdnRdsCallback rdsCallback;

    public void setPictureEnabled(boolean bool) {
        pictureEnabled = bool;
    }

    public void setCheckStrategy(CdnCheckStrategy checkStrategy) {
        this.checkStrategy = checkStrategy;
    }

    /** Stops the check: a speed test not yet started does not run. */
    public void cancel() {
        stopped = true;
    }

    public void setRdsCallback(CdnRdsCallback rdsCallback) {
        this.rdsCallback = rdsCallback;
    }

    private CDNCheckerCallback callback;

    public CDNChecker(CDNCheckerCallback cdncheckercallback) {
        audioCdns = new ArrayList();
        pictureCdns = new ArrayList();
        audioSpeeds = new HashMap();
        pictureSpeeds = new HashMap();
        auxSpeeds = new HashMap();
        auxSpeedsB = new HashMap();
        stopped = false;
        callback = cdncheckercallback;
    }

    /**
     * 图片音频CDN列表请求
     *
     * @param ip
     */
    public void requestCdnHostList(String ip) {
        MethodTracer.i(58533);
        if (callback != null) {
            callback.onStartRequestCDNHostList();
        }

        try {
            startTime = System.currentTimeMillis();
            // observeCdnHostList returns a raw Observable, hence the explicit Consumer casts. A
            // reply counts as good only when rcode is present, equals 0 and the audio list is
            // non-empty; a non-empty picture list alone is treated as failure.
            ITNetNetChecker.observeCdnHostList(ip)
                    .subscribe((Consumer<LZUserCommonPtlbuf.ResponseCdnHostList>) response -> {
                        MethodTracer.i(58560);
                        if (appdnsCallback != null) {
                            appdnsCallback.getOpTime(System.currentTimeMillis() - startTime);
                        }
                        if (response.hasRcode() && response.getRcode() == 0 && response.getCdnsCount() > 0) {
                            // The lists must be stored before run is queued, since run reads
                            // audioCdns and pictureCdns; this step also clears old speeds so they
                            // cannot mix into the new test.
                            applyCdnHostList(response.getTestUrl(), response.getCdnsList(), response.getTestMd5(),
                                    response.getPTestUrl(), response.getPCdnsList(), response.getPTestMd5());
                            // 开始测速
                            ThreadExecutor.IO.execute(CDNChecker.this);

                            {
                                if (rdsCallback != null) {
                                    ApplicationUtils.mainHandler.post(() -> {
                                        MethodTracer.i(58562);
                                        rdsCallback.onGetCdnListApiResult(
                                                response.getCdnsCount(), response.getPCdnsCount(),
                                                joinCdns(response.getCdnsList()),
                                                joinCdns(response.getPCdnsList())
                                        );
                                        MethodTracer.o(58562);
                                    });
                                }
                            }

                        } else { // 请求失败
                            // The error callback is skipped when no callback is set.
                            if (callback != null) {
                                callback.onRequestCDNHostListError();
                            }

                            {
                                if (rdsCallback != null) {
                                    ApplicationUtils.mainHandler.post(() -> {
                                        MethodTracer.i(58561);
                                        rdsCallback.onGetCdnListApiResultError("rcode = " + response.getRcode());
                                        MethodTracer.o(58561);
                                    });
                                }
                            }

                        }
                        MethodTracer.o(58560);
                    }, (Consumer<Throwable>) throwable -> {
                        // A transport error takes the same path as a bad rcode: duration reported,
                        // error callback, and the throwable's message passed on to rdsCallback.
                        MethodTracer.i(58558);
                        if (appdnsCallback != null) {
                            appdnsCallback.getOpTime(System.currentTimeMillis() - startTime);
                        }
                        Ln.debugThrowable(throwable);
                        if (callback != null) {
                            callback.onRequestCDNHostListError();
                        }


                        {
                            if (rdsCallback != null) {
                                ApplicationUtils.mainHandler.post(() -> {
                                    MethodTracer.i(58559);
                                    rdsCallback.onGetCdnListApiResultError(throwable.getMessage());
                                    MethodTracer.o(58559);
                                });
                            }
                        }
                        MethodTracer.o(58558);
                    });
        } catch (Exception e) {
            // Reached only if building or subscribing throws at once; the duration is reported as
            // 0 and no error callback is sent.
            if (appdnsCallback != null) {
                appdnsCallback.getOpTime(0L);
            }
            e.printStackTrace();
        }
        MethodTracer.o(58533);
    }


    protected void finalize() throws Throwable {
        MethodTracer.i(58536);
        super.finalize();
        MethodTracer.o(58536);
    }


    public void run() {
        MethodTracer.i(58537);
        if (stopped) {
            MethodTracer.o(58537);
            return;
        }
        // With both lists empty nothing is tested and the listener gets onRequestCDNHostListError
        // instead of onChecked. total is the combined size of both lists and the count restarts
        // for each pass: with 3 audio and 2 picture hosts, onChecking reports 1/5 to 3/5, then 1/5
        // to 2/5.
        if (audioCdns.size() > 0 || pictureCdns.size() > 0) {
            boolean ret = false;
            boolean audioRet = false;
            boolean pictureRet = false;
            if (audioEnabled) {
                audioRet = checkCdnList("audio", audioCdns,
                        audioTestUrl, audioSpeeds, audioTestMd5,
                        audioCdns.size()
                                + pictureCdns.size(),

                        new OnCheckCdnListCallback() {
                            public void onCheckCdnList(String bestCdn, List<CdnInfo> speedCdns) {
                                MethodTracer.i(58557);
                                // Audio results are saved as CdnInfo objects, while the picture
                                // pass below saves the formatted host---->speed strings.
                                CdnProfileUtils.saveSortedCdnResults(bestCdn, speedCdns);

                                if ((CDNChecker.this.callback != null)) {
                                    CDNChecker.this.callback.onGetAudioCheckSpeedCdns(bestCdn, toCdnStrings(speedCdns));
                                }
                                MethodTracer.o(58557);
                            }
                        });
            }

            if (pictureEnabled) {
                pictureRet = checkCdnList("photo", pictureCdns,
                        pictureTestUrl, pictureSpeeds, pictureTestMd5,
                        audioCdns.size()
                                + pictureCdns.size(),
                        new OnCheckCdnListCallback() {
                            public void onCheckCdnList(String bestCdn, List<CdnInfo> speedCdns) {
                                MethodTracer.i(58556);
                                List<String> formatSpeedCdns = toCdnStrings(speedCdns);

                                // 存储图片ip测速结果
                                CdnProfileUtils.saveIpSpeedResults(bestCdn, formatSpeedCdns);

                                if ((CDNChecker.this.callback != null)) {
                                    CDNChecker.this.callback.onGetPictureCheckSpeedCdns(bestCdn, formatSpeedCdns);
                                }
                                for (int i = 0; i < speedCdns.size(); i++) {
                                    Ln.debug("CDNChecker Image Speed Test speedCdns  cdn%s:  %s", i + 1, speedCdns.get(i));
                                }
                                MethodTracer.o(58556);
                            }
                        });
            }
            // audioRet stays false when audio is disabled, so both branches give true exactly when
            // an enabled pass stored any speed.
            if (audioEnabled) {
                ret = audioRet | pictureRet;
            } else {
                ret = pictureRet;
            }
            if (callback != null) {
                // The two-argument onChecked runs here on the worker thread, before the
                // one-argument form is posted to the main handler.
                callback.onChecked(pictureRet, audioRet);

                {
                    final boolean finalRet = ret;
                    ApplicationUtils.mainHandler.post(() -> {
                        MethodTracer.i(58555);
                        callback.onChecked(finalRet);
                        MethodTracer.o(58555);
                    });
                }
            }
        } else if (callback != null) {
            callback.onRequestCDNHostListError();
        }

        MethodTracer.o(58537);
    }

    /**
     * Returns true when speeds holds any entry. testCdnSpeed always stores at least 0.0, so any
     * non-empty list gives true. The finish callback runs only when getFastestCdn picks a host,
     * with the strategy's speed as its threshold.
     */
    private boolean checkCdnList(String key, List<String> cdns, String appUrl, HashMap speeds, String md5Sum, int total, OnCheckCdnListCallback onfinish) {
        MethodTracer.i(58539);
        boolean ret = false;
        int ipNum = 0;

        for (int i = 0; i < cdns.size(); i++) {
            if (stopped) {
                break;
            }
            final String cdn = cdns.get(i);
            final int j = i + 1;
            if (callback != null) {
                // j copies i + 1 because the posted lambda needs an effectively final value.
                ApplicationUtils.mainHandler.post(() -> {
                    MethodTracer.i(58554);
                    callback.onChecking(j, total);
                    MethodTracer.o(58554);
                });
            }
            // Counts IP-form hosts so the report can split them from name hosts. The name-host
            // figure is speeds.size() minus this count.
            if (CdnProfileUtils.isIpCdn(cdn)) {
                ipNum++;
            }
            testCdnSpeed(key, cdn, appUrl, speeds, md5Sum, false);
        }

        if (speeds.size() > 0) {
            ret = true;
        }

        // 排序
        List<CdnInfo> speedCdns = sortCdnsBySpeed(speeds, cdns);
        // 获取最快速度的cdn
        String bestCdn = CdnProfileUtils.getFastestCdn(speeds, checkStrategy.minDomainSpeed, null);

        if (!TextUtils.isEmpty(bestCdn)) {
            // bestSpeed is read on this thread before posting, so the report carries the value
            // this pass stored.
            Float bestSpeed = (Float) speeds.get(bestCdn);
            {
                if (rdsCallback != null) {
                    final String bestCdnFinal = bestCdn;
                    final int ipNumFinal = ipNum;
                    ApplicationUtils.mainHandler.post(() -> {
                        MethodTracer.i(58553);
                        rdsCallback.onGetCdnListTestResult(key, bestCdnFinal,
                                bestSpeed,
                                ipNumFinal, speeds.size() - ipNumFinal, ConnectivityUtils.getNetworkTypeName(),
                                joinCdns(cdns));
                        MethodTracer.o(58553);
                    });
                }
            }

            // onfinish runs on this worker thread, so run waits for the result handlers before
            // starting the next pass.
            if (onfinish != null) {
                onfinish.onCheckCdnList(bestCdn, speedCdns);
            }
        }
        MethodTracer.o(58539);
        return ret;
    }


    /**
     * 对cdn按测速结果排序
     *
     * @param speeds
     * @param cdns
     * @return
     */
    public static List<CdnInfo> sortCdnsBySpeed(Map speeds, List<String> cdns) {
        MethodTracer.i(58540);
        // Returns null, not an empty list, for any null or empty input; toCdnStrings accepts that
        // null.
        if (speeds == null || speeds.isEmpty() || cdns == null || cdns.isEmpty()) {
            MethodTracer.o(58540);
            return null;
        }
        List<CdnInfo> sortCdns = new ArrayList<CdnInfo>();
        List<CdnInfo> ipCdns = new ArrayList<CdnInfo>();
        // Hosts missing from speeds get speed 0 through CdnInfo. IP hosts are held apart and
        // appended in input order after the sorted name hosts, so an IP host never ranks above a
        // name host whatever its speed.
        for (String cdn : cdns) {
            CdnInfo cdnInfo = new CdnInfo(cdn, (Float) speeds.get(cdn));
            if (CdnProfileUtils.isIpCdn(cdn)) {
                ipCdns.add(cdnInfo);
            } else {
                sortCdns.add(cdnInfo);
            }
        }
        Collections.sort(sortCdns, new Comparator<CdnInfo>() {
            @Override
            public int compare(CdnInfo a, CdnInfo b) {
                MethodTracer.i(58552);
                // Faster hosts come first.
                int result = Float.compare(b.speed, a.speed);
                MethodTracer.o(58552);
                return result;
            }
        });
        // ip的cdn放入排序结果的最后
        sortCdns.addAll(ipCdns);
        MethodTracer.o(58540);
        return sortCdns;
    }

    /**
     * 格式化cdn测速信息
     *
     * @param info
     * @return string /host---->speed/
     */
    public static String formatCdnInfo(CdnInfo info) {
        MethodTracer.i(58535);
        // Host cdn1 with speed 12.5 gives cdn1---->12.5.
        String result = info.host + "---->" + info.speed;
        MethodTracer.o(58535);
        return result;
    }

    /**
     * 列表cdn信息列表
     *
     * @param speedCdns
     * @return
     */
    public static List<String> toCdnStrings(List<CdnInfo> speedCdns) {
        MethodTracer.i(58534);
        List<String> speedCdnStrings = new ArrayList<String>();
        if (speedCdns == null || speedCdns.isEmpty()) {
            MethodTracer.o(58534);
            return speedCdnStrings;
        }
        for (CdnInfo info : speedCdns) {
            String formatInfo = formatCdnInfo(info);
            // Duplicates are dropped by formatted text, so a host listed twice with the same speed
            // appears once; otherwise input order is kept.
            if (!speedCdnStrings.contains(formatInfo)) {
                speedCdnStrings.add(formatInfo);
            }
        }
        MethodTracer.o(58534);
        return speedCdnStrings;
    }

    /**
     * Joins with ';' and no trailing separator: a, b, c gives a;b;c and an empty list gives an
     * empty string; cdns must not be null.
     */
    private String joinCdns(List<String> cdns) {
        MethodTracer.i(58546);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cdns.size(); i++) {
            sb.append(cdns.get(i));
            if (i < cdns.size() - 1) {
                sb.append(";");
            }
        }
        String cndsString = sb.toString();
        MethodTracer.o(58546);
        return cndsString;
    }

    interface OnCheckCdnListCallback {
        /**
         * 测速后首调结束
         *
         * @param bestCdn
         * @param speedCdns
         */
        void onCheckCdnList(String bestCdn, List<CdnInfo> speedCdns);
    }

    /**
     * 测速结果对象
     */
    public static class CdnInfo {
        public String host;
        private float speed;

        /**
         * A null speed becomes 0, so a host without a stored result sorts with the slowest name
         * hosts.
         */
        public CdnInfo(String host, Float speed) {
            this.host = host;
            this.speed = speed == null ? 0.0f : speed.floatValue();
        }
    }


    private void applyCdnHostList(String audioUrl, List<String> audioCdnsL, String audioMD5, String pictureUrl, List<String> pictureCdnsL, String pictureMD5) {
        MethodTracer.i(58538);
        // The test URL is replaced only by a non-empty value, so an earlier URL survives an empty
        // one; the MD5 is taken from every reply as it is.
        if (!TextUtils.isEmpty(audioUrl)) {
            audioTestUrl = audioUrl;
        }
        // 将列表中的cdn地址取出放入audioCdns
        audioCdns.clear();
        // addAll needs non-null lists; clearing and refilling keeps the same list instances that
        // run reads.
        audioCdns.addAll(audioCdnsL);

        audioTestMd5 = audioMD5;
        if (!TextUtils.isEmpty(pictureUrl)) {
            pictureTestUrl = pictureUrl;
        }
        pictureCdns.clear();
        pictureCdns.addAll(pictureCdnsL);
        pictureTestMd5 = pictureMD5;
        // Speeds are cleared so results from an earlier run cannot be picked as best for the new
        // lists.
        audioSpeeds.clear();
        pictureSpeeds.clear();

        // 记录初始url md5
        cachedAudioTestUrl = audioTestUrl;
        cachedAudioTestMd5 = audioTestMd5;
        MethodTracer.o(58538);
    }

    /**
     * 测速一个cdn
     *
     * @param key
     * @param cdn
     * @param appUrl
     * @param speeds
     * @param md5Sum
     * @param protocolB
     */
    private void testCdnSpeed(String key, String cdn, String appUrl, HashMap speeds, String md5Sum, boolean protocolB) {
        MethodTracer.i(58541);
        String url;
        // An empty host means the test URL is fetched unchanged; otherwise replaceCdnHost swaps
        // its host for cdn.
        if (TextUtils.isEmpty(cdn)) {
            url = appUrl;
        } else {
            // 替换为新cdn组装新的url地址
            url = CdnProfileUtils.replaceCdnHost(appUrl, cdn);
        }
        // 应用一些替换规则
        url = HttpRedirectUtils.applyUrlReplacements(url);
        // protocolB marks the second attempt: the URL becomes https, and because the retry passes
        // true it happens at most once per host.
        if (protocolB) {
            url = toHttpsUrl(url);
        }
        // A one-element array serves as an out parameter: checkSpeedResponse adds the byte count
        // into it and its posted lambdas read it.
        int[] contentLength = new int[1]; // array to return the content-length
        // This local startTime shadows the field and is taken before the request, so the measured
        // interval covers connecting and waiting as well as the download.
        long startTime = System.currentTimeMillis();
        Ln.debug("CDNChecker check url = %s", url);
        Request request = new Request.Builder()
                .header("User-agent", PlatformHttpUtils.getUserAgent("cdn_test")) // 用户代理
                .url(url)
                .build();
        try {
            // execute blocks this thread until the response arrives; run gets here on the IO
            // executor that requestCdnHostList queues it on.
            Response response = OkHttpUtil.getClient().newCall(request).execute();
            // 检查状态
            boolean checkResult = checkSpeedResponse(response.body(), response.code(), contentLength, md5Sum, speeds, cdn, startTime, cdn, key, url);
            // 如果没有获取到测速结果，且该url不是ip cdn
            if (!checkResult && !protocolB && !CdnProfileUtils.isIpCdn(cdn)) {
                // 再次测速
                testCdnSpeed(key, cdn, appUrl, speeds, md5Sum, true);
            }
        } catch (Exception e) {
            // A network or read failure reports a zero result to rdsCallback and gets the same
            // single https retry as a failed check, again not for IP hosts.
            if (rdsCallback != null) {
                final String failedUrl = url;
                ApplicationUtils.mainHandler.post(() -> {
                    MethodTracer.i(58551);
                    rdsCallback.onGetSpeedTestResult(cdn, key, failedUrl, 0f, 0, 0, e.getMessage());
                    MethodTracer.o(58551);
                });
            }
            Logz.tag("cdn").w((Object) (e.getMessage() + ", cdn: " + cdn));
            if (!protocolB && !CdnProfileUtils.isIpCdn(cdn)) {
                testCdnSpeed(key, cdn, appUrl, speeds, md5Sum, true);
            }
        }
        // Every tested host ends with an entry, 0.0 when both attempts failed, so it still takes
        // part in sorting and counts in speeds.size().
        if (!speeds.containsKey(cdn)) {
            speeds.put(cdn, 0.0f);
        }
        MethodTracer.o(58541);
    }

    public interface CDNCheckerCallback {

        void onStartRequestCDNHostList();

        void onRequestCDNHostListError();

        /**
         * currentNo is 1-based and totalNo is the combined host count of both lists.
         */
        void onChecking(int currentNo, int totalNo);

        void onChecked(boolean ipCDNUsable, boolean appCDNUsable);

        void onChecked(boolean ok);

        void onGetAudioCheckSpeedCdns(String mCdnHost, List<String> orderedAudioCdnHostList);

        void onGetPictureCheckSpeedCdns(String mIPCdnHost, List<String> orderedIPCdnHostList);
    }

    /**
     * check what the server return.
     *
     * @param body
     * @param rCode
     * @param contentLength
     * @param md5
     * @param speeds
     * @param cdn
     * @param startTime
     * @param rdsHost
     * @param key
     * @param url           url
     * @return true if success, other if failed
     * @throws IOException              on errors
     * @throws NoSuchAlgorithmException on errors
     */
    private boolean checkSpeedResponse(ResponseBody body, int rCode, int[] contentLength, String md5, HashMap speeds, final String cdn, final long startTime, final String rdsHost, final String key, final String url)
            throws IOException, NoSuchAlgorithmException {
        MethodTracer.i(58542);
        MessageDigest messagedigest = MessageDigest.getInstance("MD5");
        // Only 200 and 206 count as success; any other status reports rCode to rdsCallback and
        // returns false without reading the body.
        if (rCode != 200 && rCode != 206) {
            if (rdsCallback != null) {
                ApplicationUtils.mainHandler.post(() -> {
                    MethodTracer.i(58547);
                    rdsCallback.onGetSpeedTestResult(rdsHost, key, url, 0f, 0, 0, String.format("rCode:%s", Integer.valueOf(rCode)));
                    MethodTracer.o(58547);
                });
            }
            // The body is closed here; the other paths close it after reading.
            body.close();
            Logz.tag("cdn").e("测速地址： %s, 错误码: %s", url, rCode);
            // Each return statement calls MethodTracer.o with the id given to MethodTracer.i on
            // entry; a new return needs the same pairing.
            MethodTracer.o(58542);
            return false;
        }
        try {
            long contentLen = body.contentLength();
            Ln.debug("CDNChecker check content length = %s", contentLen);
            byte buf[] = new byte[4096];
            DataInputStream da = new DataInputStream(body.byteStream());
            // Reads in 4096-byte chunks, adding each to the byte count and the digest; contentLen
            // from the header is only logged, not checked against the bytes read.
            for (int read; (read = da.read(buf, 0, 4096)) > 0; ) {
                contentLength[0] += read;
                messagedigest.update(buf, 0, read);
            }
        } finally {
            body.close();
        }

        long endtime = System.currentTimeMillis(); // end time
        // A null expected MD5 always fails; otherwise the hex digest is compared ignoring case, so
        // an upper-case server value still matches.
        if (md5 == null || !md5.equalsIgnoreCase(Md5Util.bytesToHex(messagedigest.digest()))) {
            if (rdsCallback != null) {
                ApplicationUtils.mainHandler.post(() -> {
                    MethodTracer.i(58548);
                    rdsCallback.onGetSpeedTestResult(rdsHost, key, url, 0f, 0, 0, String.format("md5校验错误:%s", md5));
                    MethodTracer.o(58548);
                });
            }
            Logz.tag("cdn").e("测速地址： %s, md5校验错误: %s", url, md5);
            MethodTracer.o(58542);
            return false;
        } else {

            try {
                // 计算区间
                long interval = endtime - startTime;
                // 计算平均速度 字节数/毫秒，kb/s
                speeds.put(cdn, 1.0F * contentLength[0] / (float) interval);

                // Bytes per millisecond equals kilobytes of 1000 bytes per second: 204800 bytes in
                // 400 ms gives 512.0. A 0 ms interval gives Infinity, or NaN for an empty body,
                // from float division rather than an exception.
                float speed = contentLength[0] * 1.0f / (float) interval;
                if (rdsCallback != null) {
                    ApplicationUtils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(58550);
                            rdsCallback.onGetSpeedTestResult(rdsHost, key, url, speed, contentLength[0], (int) interval, "");
                            MethodTracer.o(58550);
                        }
                    });
                }
                Logz.d("rdsHost = %s, ", rdsHost);
            } catch (Exception e) {
                if (rdsCallback != null) {
                    ApplicationUtils.mainHandler.post(() -> {
                        MethodTracer.i(58549);
                        rdsCallback.onGetSpeedTestResult(rdsHost, key, url, 0f, 0, 0, e.getMessage());
                        MethodTracer.o(58549);
                    });
                }
                MethodTracer.o(58542);
                return false;
            }
            MethodTracer.o(58542);
            return true;
        }
    }

    public void setAudioEnabled(boolean a) {
        audioEnabled = a;
    }

    /**
     * getOpTime receives the host-list request's duration in milliseconds, or 0 when the request
     * could not be started.
     */
    public static interface CDNAppdnsCallback {
        void getOpTime(long opTime);
    }

    /**
     * 转换url为 https
     */

    public String toHttpsUrl(String url) {
        MethodTracer.i(58543);
        if (com.dorvinia.cylavik.sdk.platformtools.TextUtils.isEmpty(url)) {
            MethodTracer.o(58543);
            return url;
        }
        // URI.create throws IllegalArgumentException on a malformed URL. The rebuilt URL keeps
        // host, a :port suffix only when the port is not -1, path and query, and drops fragment
        // and user info; getPath and getQuery return decoded text, so percent-escapes come out
        // decoded.
        URI uri = URI.create(url);
        if ("https".equals(uri.getScheme())) {
            MethodTracer.o(58543);
            return url;
        }
        String result = "https://" + uri.getHost() + ((uri.getPort() == -1) ? "" : ":" + uri.getPort())
                + uri.getPath() + ((uri.getQuery() != null) ? "?" + uri.getQuery() : "");
        MethodTracer.o(58543);
        return result;
    }
}
