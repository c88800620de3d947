/*
 * Binds the app to DownLoadService and forwards download requests to it through the
 * IGiftDownInterface binder proxy held in giftDownService. Once the proxy exists, downloadList and
 * downloadToTop call it directly. Until then, each one calls initService with a listener that
 * repeats the same request after binding succeeds. initService starts and binds the service; on
 * connection it converts the binder on MyTaskExecutor, registers DownLoadListenerHandler as the
 * download listener, then runs the listener. A RemoteException from a request is logged and the
 * request is dropped.
 */
package com.dorvinia.cylavik.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.IGiftDownInterface;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

/**
 * 下载帮助类 用于绑定并调用DownLoadService
 */
public class DownloadHelper {
    public static DownloadHelper instance;

    /**
     * Set in handleBinder and never cleared in this class, so once it is set, requests skip
     * initService.
     */
    private IGiftDownInterface giftDownService;
    private ServiceConnection serviceConnection;
    /**
     * True after the binder is converted and the listener is registered; false after a failure or
     * a disconnect.
     */
    private boolean isBinding = false;
    /**
     * Holds the application context, so the binding is not tied to an Activity.
     */
    private Context context;

    public static DownloadHelper getInstance() {
        MethodTracer.i(58514);
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        DownloadHelper instanceLocal = instance;
        MethodTracer.o(58514);
        return instanceLocal;
    }

    private DownloadHelper() {
        Logz.i("DownloadHelper init");
    }

    public void downloadList(List<AnimEffect> animEffects) {
        MethodTracer.i(58516);
        if (null != giftDownService) {
            try {
                giftDownService.startDownLoadList(animEffects);
            } catch (RemoteException e) {
                Logz.e(e);
            }
        } else {
            Logz.i("DownloadHelper sevice is not init...");
            // The captured animEffects list is sent again in onSuccess, after handleBinder has set
            // giftDownService.
            initService(new OnInitServiceListner() {
                @Override
                public void onSuccess() {
                    MethodTracer.i(58507);
                    Logz.i("DownloadHelper sevice int successed...");
                    try {
                        giftDownService.startDownLoadList(animEffects);
                    } catch (RemoteException e) {
                        Logz.e(e);
                    }
                    MethodTracer.o(58507);
                }

                @Override
                public void onFail() {
                    MethodTracer.i(58508);
                    Logz.i("DownloadHelper sevice int failed...");
                    MethodTracer.o(58508);
                }
            });
        }
        MethodTracer.o(58516);
    }

    /**
     * Sends one effect to the service through startDownLoadToTop, binding first if needed.
     */
    public void downloadToTop(AnimEffect animEffect) {
        MethodTracer.i(58518);
        if (null != giftDownService) {
            try {
                giftDownService.startDownLoadToTop(animEffect);
            } catch (RemoteException e) {
                Logz.e(e);
            }
        } else {
            Logz.i("DownloadHelper sevice is not init...");
            initService(new OnInitServiceListner() {
                @Override
                public void onSuccess() {
                    MethodTracer.i(58511);
                    Logz.i("DownloadHelper sevice int successed...");
                    try {
                        giftDownService.startDownLoadToTop(animEffect);
                    } catch (RemoteException e) {
                        Logz.e(e);
                    }
                    MethodTracer.o(58511);
                }

                @Override
                public void onFail() {
                    MethodTracer.i(58512);
                    Logz.i("DownloadHelper sevice int failed...");
                    MethodTracer.o(58512);
                }
            });
        }
        MethodTracer.o(58518);
    }


    public void initService(OnInitServiceListner listener) {
        MethodTracer.i(58513);
        Logz.i(" DownloadHelper initDownLoadService mIsBinding = %s", giftDownService);
        if (null == giftDownService) {
            if (isBinding) {
                if (null != listener) {
                    listener.onSuccess();
                }
                MethodTracer.o(58513);
                return;
            } else {
                context = ApplicationContext.getAppContext();
                try {
                    Intent intent = new Intent(context, DownLoadService.class);
                    // setPackage keeps the explicit intent within this app's own package.
                    intent.setPackage(context.getPackageName());
                    // The connection captures this call's listener, so connection and
                    // disconnection events report to the request that started the bind.
                    serviceConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            MethodTracer.i(58503);
                            // Converting the binder and making the remote setOnDownLoadListener
                            // call run on MyTaskExecutor, not on the main thread where Android
                            // delivers this callback.
                            MyTaskExecutor.INSTANCE.execute(() -> handleBinderAsync(service));
                            MethodTracer.o(58503);
                        }

                        private void handleBinderAsync(IBinder service) {
                            MethodTracer.i(58506);
                            handleBinder(service);
                            MethodTracer.o(58506);
                        }

                        private void handleBinder(IBinder service) {
                            MethodTracer.i(58505);
                            try {
                                // The proxy is assigned before the listener is registered, so
                                // onSuccess can use it; if registration throws, giftDownService
                                // stays set while isBinding is false.
                                giftDownService = IGiftDownInterface.Stub.asInterface(service);
                                giftDownService.setOnDownLoadListener(DownLoadListenerHandler.getInstance());
                                isBinding = true;
                                if (null != listener) {
                                    listener.onSuccess();
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                isBinding = false;
                                if (null != listener) {
                                    listener.onFail();
                                }
                            }
                            MethodTracer.o(58505);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            MethodTracer.i(58504);
                            // After a disconnect, the listener captured at bind time gets onFail,
                            // which in downloadList and downloadToTop only logs.
                            isBinding = false;
                            if (null != listener) {
                                listener.onFail();
                            }
                            MethodTracer.o(58504);
                        }
                    };
                    // startService keeps the service running apart from this binding, and
                    // BIND_AUTO_CREATE creates the service if it is not running yet.
                    context.startService(intent);
                    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    Logz.e(e);
                    isBinding = false;
                    if (null != listener) {
                        listener.onFail();
                    }
                }
            }
        }
        MethodTracer.o(58513);
    }

    /**
     * Callback for initService: onSuccess once the proxy is ready; onFail on a bind error, a
     * registration RemoteException or a disconnect.
     */
    public interface OnInitServiceListner {
        void onSuccess();

        void onFail();
    }
}
