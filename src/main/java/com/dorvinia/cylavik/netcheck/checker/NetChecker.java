/*
 * Runs a network diagnosis as an RxJava stream. steps() turns the check addresses into attempts
 * (DNS, then HTTP, TCP, SSL), and check() runs them one by one on an IO thread, emitting a
 * Progress for each. The subscriber on the main thread builds the full log and a list of failed
 * lines. On completion the callback hears either all-OK or the failed lines, then report() uploads
 * the log with the session as feedback. NetCheckTask reuses steps() and its Step attempts, so both
 * checks share the order and titles.
 */
package com.dorvinia.cylavik.netcheck.checker;

import android.content.Context;

import com.dorvinia.cylavik.netcheck.checker.callback.PromptDiagnosisCallback;
import com.dorvinia.cylavik.netcheck.checker.model.CheckAddressBean;
import com.dorvinia.cylavik.netcheck.checker.model.CheckModel;
import com.dorvinia.cylavik.netcheck.checker.netchecktask.FeedBackTask;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The network diagnosis: fetches the check addresses ({@link CheckAddressBean}), then tries each in
 * turn (DNS lookups, HTTP requests, TCP connects, TLS handshakes), telling the callback each step's
 * progress and outcome on the main thread; at the end it tells whether all passed and uploads the
 * log as feedback. The work stops when the lifecycle the transformer binds to ends.
 */
public class NetChecker {

    /**
     * Used as the connect and read timeout in http(), the connect timeout in tcp(), and the
     * connect and socket read timeout in ssl(). resolve() sets none.
     */
    private static final int TIMEOUT_MS = 5000;

    /** One address to try: its line in the log, and the attempt (throws when it fails). */
    public static final class Step {
        public final String title;
        /**
         * Returns a short detail for the log line: addresses, HTTP status, peer address or TLS
         * protocol. Any exception marks the step failed.
         */
        public final Callable<String> attempt;

        Step(String title, Callable<String> attempt) {
            this.title = title;
            this.attempt = attempt;
        }
    }

    /** A step's outcome as the callback gets it. */
    public static final class Progress {
        /**
         * Share of steps done, from integer division.
         */
        final int percent;
        final String line;
        final boolean ok;

        Progress(int percent, String line, boolean ok) {
            this.percent = percent;
            this.line = line;
            this.ok = ok;
        }
    }

    /**
     * onCheckStart is called on the caller's thread before subscribing; every later callback comes
     * on the main thread.
     */
    public void check(Context context, LifecycleTransformer<Progress> transformer, PromptDiagnosisCallback callback) {
        callback.onCheckStart();
        final StringBuilder log = new StringBuilder();
        final StringBuilder failures = new StringBuilder();
        Observable.<Progress>create(emitter -> {
            // Addresses load on the IO thread inside the emitter. An exception here errors the
            // stream, so the callback gets onCheckError then onCheckEnd, and no report is sent.
            List<Step> steps = steps(CheckAddressBean.getCheckAddressData());
            // The disposed check stops further steps once the transformer's lifecycle ends; a step
            // already running still finishes.
            for (int i = 0; i < steps.size() && !emitter.isDisposed(); i++) {
                Step step = steps.get(i);
                long start = System.currentTimeMillis();
                String line;
                boolean ok;
                try {
                    String detail = step.attempt.call();
                    line = step.title + ": OK " + detail + " (" + (System.currentTimeMillis() - start) + " ms)\n";
                    ok = true;
                } catch (Exception e) {
                    line = step.title + ": FAILED " + e + "\n";
                    ok = false;
                }
                // With 3 steps the percents are 33, 66 and 100. With no steps nothing is emitted,
                // and completion reports all OK.
                emitter.onNext(new Progress((i + 1) * 100 / steps.size(), line, ok));
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(progress -> {
                    // log and failures are touched only here and at completion, both on the main
                    // thread.
                    log.append(progress.line);
                    if (!progress.ok) {
                        failures.append(progress.line);
                    }
                    callback.onChecking(progress.percent, progress.line);
                }, error -> {
                    // Only a stream error skips report(), so no feedback is uploaded in that case.
                    callback.onCheckError(String.valueOf(error));
                    callback.onCheckEnd();
                }, () -> {
                    // onCheckError gets only the failed lines, while the report gets the full log.
                    if (failures.length() == 0) {
                        callback.onCheckAllOK();
                    } else {
                        callback.onCheckError(failures.toString());
                    }
                    callback.onCheckEnd();
                    report(context, log, callback);
                });
    }

    /**
     * Every upload outcome ends with onReportEnd; both failure paths call onReportError first.
     */
    private void report(Context context, StringBuilder log, PromptDiagnosisCallback callback) {
        String content = "session: " + CheckModel.getSession() + "\n" + log;
        new FeedBackTask(context, content, "", new FeedBackTask.FeedBackListener() {
            @Override
            public void onStart() {
                callback.onReportStart();
            }

            @Override
            public void onSuccess(String message) {
                callback.onReportEnd();
            }

            @Override
            public void onFail(String message) {
                callback.onReportError();
                callback.onReportEnd();
            }

            @Override
            public void onFailWithContactUsUrl(String contactUsUrl) {
                callback.onReportError();
                callback.onReportEnd();
            }
        }).executeNetTask();
    }

    /**
     * The order is fixed: all DNS, then HTTP, TCP and SSL. A null group is skipped, so an empty
     * bean gives an empty list. The method is public and static so NetCheckTask builds the same
     * steps.
     */
    public static List<Step> steps(CheckAddressBean bean) {
        List<Step> steps = new ArrayList<>();
        if (bean.getResolve() != null) {
            for (CheckAddressBean.ResolveItem item : bean.getResolve()) {
                // Each lambda captures its item and reads host or port only when called, on the
                // checking thread.
                steps.add(new Step("[" + item.getText() + "] DNS " + item.getHost(), () -> resolve(item.getHost())));
            }
        }
        if (bean.getHttp() != null) {
            for (CheckAddressBean.HttpItem item : bean.getHttp()) {
                steps.add(new Step("[" + item.getText() + "] HTTP " + item.getUrl(), () -> http(item.getUrl())));
            }
        }
        if (bean.getTcp() != null) {
            for (CheckAddressBean.TcpItem item : bean.getTcp()) {
                steps.add(new Step("[" + item.getText() + "] TCP " + item.getHost() + ":" + item.getPort(),
                        () -> tcp(item.getHost(), item.getPort())));
            }
        }
        if (bean.getSsl() != null) {
            for (CheckAddressBean.SslItem item : bean.getSsl()) {
                steps.add(new Step("[" + item.getText() + "] SSL " + item.getHost() + ":" + item.getPort(),
                        () -> ssl(item.getHost(), item.getPort())));
            }
        }
        return steps;
    }

    private static String resolve(String host) throws IOException {
        StringBuilder addresses = new StringBuilder();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            // Joins every address with a comma only between entries; two results A and B give
            // "A,B".
            addresses.append(addresses.length() == 0 ? "" : ",").append(address.getHostAddress());
        }
        return addresses.toString();
    }

    private static String http(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // getResponseCode performs the request. Any status, even 500, counts as success; only
            // exceptions fail the step.
            return "HTTP " + connection.getResponseCode();
        } finally {
            // disconnect in finally releases the connection whether the request returned or threw.
            connection.disconnect();
        }
    }

    private static String tcp(String host, int port) throws IOException {
        // try-with-resources closes the socket. Success means the TCP connect finished within the
        // timeout.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            return socket.getInetAddress().getHostAddress();
        }
    }

    private static String ssl(String host, int port) throws IOException {
        try (SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            // The read timeout is set before the handshake, so a silent server fails the step
            // instead of blocking.
            socket.setSoTimeout(TIMEOUT_MS);
            socket.startHandshake();
            // The negotiated protocol, such as TLSv1.3, becomes the detail. Handshake or
            // certificate errors throw and fail the step.
            return socket.getSession().getProtocol();
        }
    }
}
