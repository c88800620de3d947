/*
 * Drives the adult verification image upload in three server stages: a start request, one image
 * upload at a time, then one end request after every expected image has succeeded. runUpLoadTasks
 * queues images in uploadTasks, up to taskSize. triggerUpload sends the first unsent image only
 * when no request is in flight, and each success callback chains to the next image. Volatile flags
 * shared with the repository callbacks record the in-flight request and the end stage's outcome.
 * onCreate must run before any upload method, since it creates the repository, and reCommitTasks
 * resets the round.
 */
package com.dorvinia.cylavik.authentication.mvp.presenters;

import android.text.TextUtils;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.mvp.contract.AdultAuthContract;
import com.dorvinia.cylavik.authentication.mvp.repository.UploadImageRepository;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IEndUploadListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IStartUploadListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IUploadImageListener;
import com.dorvinia.cylavik.authentication.utils.AuthRDSUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class AdultAuthPresenter implements AdultAuthContract.IAdultAuthPresenter {

    /**
     * Cleared and set to null in onDestroy, after which proxyView ignores every call.
     */
    private SoftReference<AdultAuthContract.IView> viewRef;
    private UploadImageRepository uploadImageRepository;
    /**
     * True while one image request awaits its callback. It keeps triggerUpload from starting a
     * second request at the same time.
     */
    private volatile boolean uploadInProgress = false;
    /**
     * Set only by a successful end request, and read through hasEndUpload.
     */
    private volatile boolean endUploaded = false;
    /**
     * Starts true and becomes false on any image or end failure. Only a successful end request or
     * reCommitTasks sets it back to true.
     */
    private volatile boolean endUploadOk = true;
    /**
     * Expected image count, 3 until initTaskSize changes it. It caps the queue and gates both the
     * end stage and failure reporting.
     */
    private int taskSize = 3;
    /**
     * Images in arrival order. Each send scans this list from the start for the first unsent
     * entry.
     */
    private final List<UploadInfo> uploadTasks = new ArrayList<>();
    /**
     * Set once the end request is sent, so it is not sent again until reCommitTasks clears the
     * flag.
     */
    private volatile boolean ended = false;

    private final AdultAuthContract.IView proxyView;

    /**
     * Builds a proxy over every interface the view's class implements. Each call is forwarded to
     * the live view; once the view is gone the call does nothing and returns null. All IView
     * methods return void, so the null return is never used.
     */
    public AdultAuthPresenter(AdultAuthContract.IView view) {
        this.viewRef = new SoftReference<>(view);
        // 使用动态代理生成的对象，调用接口方法时，判空，避免调用接口方法返回空指针。参数为View接口的动态代理对象。
        this.proxyView = (AdultAuthContract.IView) Proxy.newProxyInstance(view.getClass()
                .getClassLoader(), view.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                MethodTracer.i(63897);
                if (viewRef != null && viewRef.get() != null) {
                    Object result = method.invoke(viewRef.get(), args);
                    MethodTracer.o(63897);
                    return result;
                }
                MethodTracer.o(63897);
                return null;
            }
        });
    }

    @Override
    public void onCreate() {
        MethodTracer.i(63883);
        // Must run before any upload method, because they all use this repository; onDestroy
        // clears it.
        uploadImageRepository = new UploadImageRepository();
        MethodTracer.o(63883);
    }

    @Override
    public void startUploadTask() {
        MethodTracer.i(63885);
        Logz.tag("AdultAuthPresenter").i((Object) "AdultAuthPresenter startUploadTask");
        // Sends cert type and identity from LZAuthenticationManager. Success hands the record id
        // to LZAuthenticationManager.setExpireTime, then calls triggerUpload to send any images
        // already queued.
        uploadImageRepository.requestStartUpload(LZAuthenticationManager.getCertType(), LZAuthenticationManager.getIdentity(), false,
                new IStartUploadListener() {
                    @Override
                    public void onStartUploadSuccess(LiZhiCommonVerify.ResponseCommonVERStartUpload response) {
                        MethodTracer.i(63549);
                        LZAuthenticationManager.setExpireTime(response.getRecordId());
                        AuthRDSUtil.reportManualStartUpload(0, 0, response.getRecordId());
                        triggerUpload();
                        MethodTracer.o(63549);
                    }

                    @Override
                    public void onStartUploadFail(int code) {
                        MethodTracer.i(63550);
                        // Code 8 shows the device-risk prompt. The failure itself reaches the view
                        // only through checkUploadFailures, which stays silent until all taskSize
                        // images are queued.
                        if (code == 8) {
                            proxyView.setPrompt(
                                    LZAuthApplicationContext.getContext()
                                            .getString(R.string.authentication_zhima_param_device_risk));
                        }
                        checkUploadFailures();
                        AuthRDSUtil.reportManualStartUpload(code, 0, 0L);
                        MethodTracer.o(63550);
                    }

                });
        MethodTracer.o(63885);
    }

    /**
     * Queues the image, then sends at once if nothing is in flight. Otherwise the image waits
     * until the running request's success callback chains to it.
     */
    @Override
    public void runUpLoadTasks(StructVERVerifyImage image) {
        MethodTracer.i(63887);
        Logz.tag("AdultAuthPresenter").d((Object) ("runUpLoadTasks image : " + image));
        addTask(image);
        triggerUpload();
        MethodTracer.o(63887);
    }

    private void addTask(StructVERVerifyImage image) {
        MethodTracer.i(63889);
        Logz.tag("AdultAuthPresenter").d((Object) ("addTask image : " + image
                + " mTaskSize : " + taskSize + " mUploadTasks.size() : " + uploadTasks.size()));
        // Once the queue holds taskSize entries, later images are dropped. For example, with
        // taskSize 3 and three queued, a fourth image is ignored.
        if (uploadTasks.size() != taskSize) {
            UploadInfo uploadInfo = new UploadInfo(image);
            uploadTasks.add(uploadInfo);
        }
        MethodTracer.o(63889);
    }

    /**
     * Pairs an image with its upload flag. The repository callbacks write the flag, and the status
     * checks read it.
     */
    private static class UploadInfo {

        StructVERVerifyImage image;
        volatile boolean uploaded = false;

        public UploadInfo(StructVERVerifyImage image) {
            this.image = image;
        }

        @Override
        public String toString() {
            MethodTracer.i(63800);
            String str = "UploadInfo{" + "success=" + uploaded + ", image=" + image + '}';
            MethodTracer.o(63800);
            return str;
        }
    }

    private void requestEndUpload() {
        MethodTracer.i(63886);
        // Success sets both end flags, hides progress and calls uploadSucceed. Failure clears
        // endUploadOk but leaves endUploaded false, then calls uploadFail.
        uploadImageRepository.requestEndUpload(LZAuthenticationManager.getUserId(), false,
                new IEndUploadListener() {
                    @Override
                    public void onEndUploadSuccess(LiZhiCommonVerify.ResponseCommonVEREndUpload response) {
                        MethodTracer.i(63713);
                        endUploaded = true;
                        endUploadOk = true;
                        Logz.tag("AdultAuthPresenter")
                                .e("onEndUploadSuccess rcode :%d,isEndUploadSuccess:%b ", response.getRcode(), endUploadOk);
                        if (proxyView != null) {
                            proxyView.dismissProgress();
                            proxyView.uploadSucceed();
                        }
                        AuthRDSUtil.reportManualEndUpload(0, 0, LZAuthenticationManager.getUserId());
                        MethodTracer.o(63713);
                    }

                    @Override
                    public void onEndUploadFail() {
                        MethodTracer.i(63714);
                        endUploadOk = false;
                        Logz.tag("AdultAuthPresenter")
                                .e("onEndUploadSuccess onEndUploadFail :%b ", endUploadOk);
                        if (proxyView != null) {
                            proxyView.dismissProgress();
                            proxyView.uploadFail();
                        }
                        AuthRDSUtil.reportManualEndUpload(-1, 0, LZAuthenticationManager.getUserId());
                        MethodTracer.o(63714);
                    }

                    @Override
                    public void onEndUploadPrompt(String prompt) {
                        MethodTracer.i(63712);
                        // Passes only non-empty prompts to the view.
                        if (!TextUtils.isEmpty(prompt)) {
                            proxyView.setPrompt(prompt);
                        }
                        MethodTracer.o(63712);
                    }
                });
        MethodTracer.o(63886);
    }

    private void triggerUpload() {
        MethodTracer.i(63890);
        // Prevents overlapping requests; the success chain in uploadNextImage picks up whatever is
        // queued in the meantime.
        if (!uploadInProgress) {
            uploadNextImage();
        }
        MethodTracer.o(63890);
    }

    private void uploadNextImage() {
        MethodTracer.i(63891);
        // Sends only the first entry whose flag is false, then breaks, so each call starts at most
        // one request. With A uploaded and B and C not, B is sent. With every entry uploaded,
        // nothing is sent.
        for (final UploadInfo task : uploadTasks) {
            if (!task.uploaded) {
                uploadInProgress = true;
                UploadImageRepository uploadImageRepository = this.uploadImageRepository;
                long userId = LZAuthenticationManager.getUserId();
                StructVERVerifyImage structVERVerifyImage = task.image;
                uploadImageRepository.requestUploadImage(userId, structVERVerifyImage, false,
                        new IUploadImageListener() {
                            @Override
                            public void onUploadImageSuccess(LiZhiCommonVerify.ResponseCommonVERUploadImage response) {
                                MethodTracer.i(63789);
                                Logz.tag("AdultAuthPresenter").e((Object) ("onUploadAdultAuthSuccess code : " + response.getRcode()));
                                // Only rcode 0 counts as success. While fewer than taskSize images
                                // are done, the view gets uploadImageSuccess and the next unsent
                                // image is sent. With taskSize 3, the first two successes notify
                                // the view, and the third goes straight to the end request.
                                if (response.getRcode() == 0) {
                                    task.uploaded = true;
                                    uploadInProgress = false;
                                    if (!isAllUploadSuccess()) {
                                        proxyView.uploadImageSuccess();
                                        uploadNextImage();
                                    } else {
                                        Logz.tag("AdultAuthPresenter").i("onUploadImageSuccess isEnd:%b", ended);
                                        // The ended flag makes sure requestEndUpload runs only
                                        // once, even if the final callback repeats. The end
                                        // callbacks notify the view.
                                        if (!ended) {
                                            ended = true;
                                            // 上传结束
                                            requestEndUpload();
                                        }
                                    }
                                } else {
                                    // A nonzero rcode is handled like a transport failure. The
                                    // task stays unsent, so the next triggerUpload, from the next
                                    // runUpLoadTasks, resends it before any later image.
                                    task.uploaded = false;
                                    uploadInProgress = false;
                                    endUploadOk = false;
                                    Logz.tag("AdultAuthPresenter")
                                            .e("onUploadImageSuccess :%b ", endUploadOk);
                                    checkUploadFailures();
                                }
                                // Reported for both outcomes, together with the current queue
                                // length.
                                AuthRDSUtil.reportManualUploadImage(response.getRcode(), 0, uploadTasks.size());
                                MethodTracer.o(63789);
                            }

                            @Override
                            public void onUploadImageFail(int errorCode) {
                                MethodTracer.i(63790);
                                Logz.tag("AdultAuthPresenter").e((Object) "nUploadMinorAuthFail");
                                task.uploaded = false;
                                uploadInProgress = false;
                                endUploadOk = false;
                                Logz.tag("AdultAuthPresenter")
                                        .e("onUploadImageFail :%b ", endUploadOk);
                                AuthRDSUtil.reportManualUploadImage(errorCode, 0, uploadTasks.size());
                                // Code 21 also shows the repeat-transaction toast before the usual
                                // failure handling.
                                if (errorCode == 21) {
                                    Toast.makeText(LZAuthApplicationContext.getContext(),
                                            R.string.authentication_repeat_transaction_id,
                                            Toast.LENGTH_SHORT).show();
                                }
                                checkUploadFailures();
                                MethodTracer.o(63790);
                            }
                        });
                break;
            }
        }
        MethodTracer.o(63891);
    }

    /**
     * Reports failure to the view only when the queue is full and some task is unsent. With
     * taskSize 3 and two queued, a failure shows nothing, and adding the third image retries the
     * failed one first.
     */
    private void checkUploadFailures() {
        MethodTracer.i(63896);
        Logz.tag("AdultAuthPresenter")
                .i(" mUploadTasks.size() : %d, mTaskSize : %d", uploadTasks.size(), taskSize);
        if (proxyView != null) {
            if (uploadTasks.size() == taskSize) {
                // Stops at the first task that is not uploaded, so dismissProgress and uploadFail
                // run once.
                for (UploadInfo task : uploadTasks) {
                    if (!task.uploaded) {
                        proxyView.dismissProgress();
                        proxyView.uploadFail();
                        break;
                    }
                }
            }
        }
        MethodTracer.o(63896);
    }

    /**
     * Counts queued images, whether uploaded or not.
     */
    @Override
    public int getUpdateTaskSize() {
        MethodTracer.i(63894);
        int size = uploadTasks.size();
        MethodTracer.o(63894);
        return size;
    }

    @Override
    public boolean hasEndUpload() {
        return endUploaded;
    }

    @Override
    public void initTaskSize(int taskSize) {
        MethodTracer.i(63892);
        Logz.tag("AdultAuthPresenter").i("AdultAuthPresenter initTaskSize : %d", taskSize);
        this.taskSize = taskSize;
        MethodTracer.o(63892);
    }

    @Override
    public boolean isAllStepAndTaskFinish() {
        MethodTracer.i(63893);
        // True only when exactly taskSize images are queued and every one is uploaded.
        boolean z = uploadTasks.size() == taskSize && isAllUploadSuccess();
        MethodTracer.o(63893);
        return z;
    }

    @Override
    public boolean isAllUploadSuccess() {
        MethodTracer.i(63884);
        // For example, taskSize 3 with two queued gives false. With three queued and flags true,
        // true and false, the loop below returns false.
        if (uploadTasks.size() < taskSize) {
            MethodTracer.o(63884);
            return false;
        }
        for (UploadInfo uploadTask : uploadTasks) {
            if (!uploadTask.uploaded) {
                MethodTracer.o(63884);
                return false;
            }
        }
        MethodTracer.o(63884);
        return true;
    }

    @Override
    public boolean isEndUploadSuccess() {
        return endUploadOk;
    }

    @Override
    public boolean isUploading() {
        return uploadInProgress;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(63895);
        // After this the proxy turns every view call into a no-op, so repository callbacks that
        // arrive later change only the flags.
        viewRef.clear();
        viewRef = null;
        uploadImageRepository.clear();
        MethodTracer.o(63895);
    }

    @Override
    public void reCommitTasks() {
        MethodTracer.i(63888);
        Logz.tag("AdultAuthPresenter").i((Object) "reCommitTasks");
        // taskSize is kept. Everything else returns to its initial value, so the next
        // startUploadTask and runUpLoadTasks calls begin a fresh round.
        uploadTasks.clear();
        uploadInProgress = false;
        endUploaded = false;
        endUploadOk = true;
        ended = false;
        MethodTracer.o(63888);
    }
}
