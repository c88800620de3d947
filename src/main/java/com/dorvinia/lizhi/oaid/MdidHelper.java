/*
 * Requests advertising identifiers from the miitmdid SDK and delivers them once through an RxJava
 * subject. requestOaid builds one helper per call, and start runs initSdk: initCert obtains and
 * registers a certificate from CertCreators, then doInitSdk calls InitSdk with this helper as
 * listener. The returned code either runs onSupport with an empty supplier, records a note and
 * leaves delivery to the listener, or schedules delivery directly. onSupport copies the supplier's
 * values into the shared Mdid, may detour once through the OAID permission prompt, and then
 * delayNotify emits the Mdid and completes the subject.
 */
package com.dorvinia.lizhi.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.oaid.util.CertCreators;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MdidHelper implements IIdentifierListener {

    static {
        // Runs once, on first use of the class, before any InitCert or InitSdk call.
        System.loadLibrary("msaoaidsec");
    }

    /**
     * Static, so it is shared by every helper; it is passed to InitSdk as the debug flag and gates
     * logError output.
     */
    public static boolean debug;
    /**
     * Static, so once a certificate registers, later helpers in the same process skip initCert
     * entirely.
     */
    private static boolean certInitialized = false;

    /**
     * One result per helper, written by handleErrorCode, onSupport and the permission callbacks,
     * then emitted as it stands.
     */
    private final Mdid mdid = new Mdid();
    /**
     * Cleared in onSupport before the prompt is shown, so the prompt is offered at most once per
     * helper even when a grant reruns doInitSdk.
     */
    private boolean requestPermission;

    private Context context;
    /**
     * A PublishSubject does not replay to late subscribers, so emitting after a 50 ms delay gives
     * the caller time to subscribe to the returned subject first.
     */
    @SuppressWarnings("unchecked")
    private Subject subject;

    private MdidHelper(Context context, boolean requestPermission) {
        this.context = context;
        this.requestPermission = requestPermission;
        subject = PublishSubject.create();
    }

    /**
     * Emits and completes at most once; a later call from another path only logs, since a
     * completed subject would ignore further onNext calls anyway.
     */
    private void notifyResult() {
        MethodTracer.i(101866);
        if (!subject.hasComplete()) {
            //noinspection unchecked
            subject.onNext(mdid);
            subject.onComplete();
            log("complete");
        } else {
            log("has complete");

        }
        MethodTracer.o(101866);
    }

    /**
     * Several paths may request delivery; each schedules notifyResult 50 ms later on the
     * computation scheduler rather than emitting on the calling thread.
     */
    private void delayNotify() {
        MethodTracer.i(101865);
        Observable.just(1)
                .delay(50, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .subscribe(integer -> notifyResult());
        MethodTracer.o(101865);
    }

    /**
     * @param requestPermission 当获取到的oaid受限时，是否弹出系统自带的用户授权弹窗
     */
    public static Observable requestOaid(Context context, String appKey, boolean requestPermission) {
        MethodTracer.i(101857);
        MdidHelper helper = new MdidHelper(context, requestPermission);
        // A fresh helper per call gives each request its own Mdid and subject; only the
        // certificate state and debug flag are shared.
        Observable result = helper.start(appKey);
        MethodTracer.o(101857);
        return result;
    }

    private Observable start(String appKey) {
        MethodTracer.i(101858);
        initSdk(appKey);
        if (subject.hasComplete()) {
            delayNotify();
        }
        // Returned at once; the Mdid arrives later through the subject, never as onError, so
        // failures show only in getErrorMessage.
        Observable result = subject;
        MethodTracer.o(101858);
        return result;
    }

    /**
     * Maps the InitSdk return code to a message. The five failure codes run onSupport with a fresh
     * IdSupplierImpl so the normal delivery path runs; the async and sync success codes only
     * record a note; any other code schedules delivery directly.
     */
    private void handleErrorCode(int code) {
        MethodTracer.i(101862);
        IdSupplier idSupplier = new IdSupplierImpl();
        if (code == 1008616) {
            mdid.setErrorMessage("cert not init or check not pass");
            onSupport(idSupplier);
        } else if (code == 1008612) {
            mdid.setErrorMessage("device not supported");
            onSupport(idSupplier);
        } else if (code == 1008613) {
            mdid.setErrorMessage("failed to load config file");
            onSupport(idSupplier);
        } else if (code == 1008611) {
            mdid.setErrorMessage("manufacturer not supported");
            onSupport(idSupplier);
        } else if (code == 1008615) {
            mdid.setErrorMessage("sdk call error");
            onSupport(idSupplier);
        } else if (code == 1008614) {
            // No delivery here: delivery is left to the listener callback given to InitSdk, and
            // since onSupport does not touch errorMessage, this note stays in the emitted result.
            mdid.setErrorMessage("result delay (async)");
        } else if (code == 1008610) {
            mdid.setErrorMessage("result ok (sync)");
        } else {
            log("getDeviceIds: unknown code: " + code);
            mdid.setErrorMessage("unknown code:" + code);
            delayNotify();
        }
        MethodTracer.o(101862);
    }

    /**
     * Registers a certificate once per process, and time counts attempts. Each retry calls getCert
     * again, which moves to the next source: appKey, then cached-or-fetched, then freshly fetched.
     * An empty certificate throws at once without retrying; the fourth getCert call returns null,
     * so after three rejected certificates the "cert error!" branch throws before the time >= 3
     * check is reached.
     */
    private void initCert(Context context, CertCreators creators, int time) {
        MethodTracer.i(101863);
        if (!certInitialized) {
            String cert = creators.getCert();
            if (!TextUtils.isEmpty(cert)) {
                if (MdidSdkHelper.InitCert(context, cert)) {
                    // Set only together with the flag, so it is applied once per process after a
                    // successful registration.
                    MdidSdkHelper.setGlobalTimeout(5000);
                    certInitialized = true;
                } else {
                    if (time >= 3) {
                        RuntimeException err = new RuntimeException("MdidSDK InitCert error");
                        // The exit tracer call comes before each throw, so the entry call stays
                        // paired on every exit path.
                        MethodTracer.o(101863);
                        throw err;
                    }
                    initCert(context, creators, time + 1);
                }
            } else {
                RuntimeException err = new RuntimeException("cert error!");
                MethodTracer.o(101863);
                throw err;
            }
            log("initSdk: cert init result:" + certInitialized);
        }
        MethodTracer.o(101863);
    }

    /**
     * Any Throwable from building CertCreators, from initCert or from InitSdk is caught here,
     * stored as the error message and delivered, so requestOaid returns normally even when setup
     * fails.
     */
    private void initSdk(String appKey) {
        MethodTracer.i(101860);
        log("initSdk sdk version=" + MdidSdkHelper.SDK_VERSION_CODE);
        try {
            initCert(context, new CertCreators(context, appKey), 0);
            // Runs only when initCert returned normally, which means the certificate is
            // registered.
            doInitSdk();
        } catch (Throwable throwable) {
            logError(throwable);
            mdid.setErrorMessage("initSdk error:" + throwable);
            delayNotify();
        }
        MethodTracer.o(101860);
    }

    private void log(String s) {
        MethodTracer.i(101867);
        MethodTracer.o(101867);
    }

    /**
     * Prints the throwable only when the static debug flag is set.
     */
    private void logError(Throwable t) {
        MethodTracer.i(101868);
        if (debug) {
            Log.e("OAID", "OAID", t);
        }
        MethodTracer.o(101868);
    }

    /**
     * Both denial callbacks record a message and deliver whatever onSupport already stored, while
     * a grant reruns doInitSdk, so a new code and supplier pass through handleErrorCode and
     * onSupport again with the prompt already disabled.
     */
    private void requestOaidPermission() {
        MethodTracer.i(101864);
        MdidSdkHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {
            @Override
            public void onAskAgain(List<String> rejectedPerms) {
                MethodTracer.i(101694);
                mdid.setErrorMessage("user denied and does not ask again");
                delayNotify();
                MethodTracer.o(101694);
            }

            @Override
            public void onDenied(List<String> rejectedPerms) {
                MethodTracer.i(101693);
                mdid.setErrorMessage("user denied");
                delayNotify();
                MethodTracer.o(101693);
            }

            @Override
            public void onGranted(String[] perms) {
                MethodTracer.i(101692);
                doInitSdk();
                MethodTracer.o(101692);
            }
        });
        MethodTracer.o(101864);
    }

    /**
     * Called from initSdk and again after a permission grant; the result code always goes through
     * handleErrorCode, which decides how delivery happens.
     */
    private void doInitSdk() {
        MethodTracer.i(101861);
        int code = MdidSdkHelper.InitSdk(context, debug, this);
        log("InitSdk errCode = " + code);
        handleErrorCode(code);
        MethodTracer.o(101861);
    }


    @Override
    public void onSupport(IdSupplier supplier) {
        MethodTracer.i(101859);
        log("MDID OnSupport supplier=" + supplier + ", current thread=" + Thread.currentThread().getName());

        if (supplier != null) {
            mdid.setSupported(supplier.isSupported());
            mdid.setLimited(supplier.isLimited());
            mdid.setOaid(supplier.getOAID());
            mdid.setVaid(supplier.getVAID());
            mdid.setAaid(supplier.getAAID());

            // Only when the caller asked for it, the ids are limited and the device supports the
            // prompt; delivery then waits for the permission callbacks instead of happening here.
            if (requestPermission && supplier.isLimited() && supplier.isSupportRequestOAIDPermission()) {
                requestPermission = false;
                requestOaidPermission();
                MethodTracer.o(101859);
                return;
            }
        }
        delayNotify();
        MethodTracer.o(101859);
    }
}
