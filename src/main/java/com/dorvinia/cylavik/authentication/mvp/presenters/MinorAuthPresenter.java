/*
 * Runs an image-upload flow for an authentication screen: a start-upload request gets a record id,
 * queued images are sent one at a time with that id, and once every queued image has succeeded an
 * end-upload request finishes the flow and tells the view. Images arrive through runUpLoadTasks
 * and are kept in insertion order. The uploading flag lets at most one start or image request be
 * in flight, so images added meanwhile wait until a callback calls resumeUploads or
 * uploadPendingImages. View calls go through a proxy that turns into no-ops once the view is gone.
 * onCreate must run before the upload methods, since it creates the repository they use.
 */
package com.dorvinia.cylavik.authentication.mvp.presenters;

import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.verify.protocol.LiZhiCommonVerify;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.beans.StructVERIdentity;
import com.dorvinia.cylavik.authentication.beans.StructVERVerifyImage;
import com.dorvinia.cylavik.authentication.manager.impl.LZAuthenticationManager;
import com.dorvinia.cylavik.authentication.mvp.contract.MinorAuthContract;
import com.dorvinia.cylavik.authentication.mvp.repository.UploadImageRepository;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IEndUploadListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IStartUploadListener;
import com.dorvinia.cylavik.authentication.mvp.repository.callback.IUploadImageListener;
import com.dorvinia.cylavik.authentication.utils.AuthRDSUtil;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.SoftReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class MinorAuthPresenter implements MinorAuthContract.IMinorAuthPresenter {
    /**
     * Both the full-queue check and the all-done check compare the queue size with this value, so
     * it must match the number of images the view will add.
     */
    private int taskSize = 9; // 总共需上传媒体文件的任务数， 默认为9
    private volatile boolean taskStarted = false;
    /**
     * Set just before a start or image request is sent and cleared in every callback;
     * resumeUploads does nothing while it is true.
     */
    private volatile boolean uploading = false;
    /**
     * Insertion order is upload order, because uploadPendingImages always sends the first entry
     * that has not succeeded.
     */
    private final List<UploadInfo> uploadTasks = new ArrayList<>();
    private UploadImageRepository uploadRepository;

    /**
     * Cleared and set to null in onDestroy, after which the proxy drops every view call.
     */
    private SoftReference<MinorAuthContract.IView> viewRef;

    private final MinorAuthContract.IView proxyView;

    public MinorAuthPresenter(MinorAuthContract.IView view) {
        viewRef = new SoftReference<>(view);
        // The proxy implements the interfaces declared by the view's own class and forwards each
        // call to the current view, or returns null when there is none.
        proxyView = (MinorAuthContract.IView) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(),
                (proxy, method, args) -> {
                    MethodTracer.i(64780);
                    // Covers both the null set by onDestroy and a soft reference the garbage
                    // collector has cleared, so late network callbacks do not reach a dead view.
                    if (viewRef == null || viewRef.get() == null) {
                        MethodTracer.o(64780);
                        return null;
                    }
                    Object o = method.invoke(viewRef.get(), args);
                    MethodTracer.o(64780);
                    return o;
                });
    }

    /**
     * view初始化是设置要上传的照片数
     * 用于检测是否全部上传成功
     */
    @Override
    public void initTaskSize(int size) {
        MethodTracer.i(64761);
        Logz.tag("MinorAuthPresenter").i("initTaskSize size : %d", Integer.valueOf(size));
        // With a size of 3, the first three images are queued and a fourth is ignored by
        // addUploadTask.
        taskSize = size;
        MethodTracer.o(64761);
    }

    /**
     * 开始上传任务
     */
    @Override
    public void startUploadTask() {
        MethodTracer.i(64762);
        // 先请求startUpload  再请求uploadData
        StructVERIdentity identity = LZAuthenticationManager.getIdentity();
        // The record id returned here is stored as the expire time and is passed to every image
        // upload and to the end-upload request, so images must not be sent before this succeeds:
        // images added meanwhile wait in the queue, as while an image upload is in flight.
        uploading = true;
        uploadRepository.requestStartUpload(LZAuthenticationManager.getCertType(), identity, true, new IStartUploadListener() {
            @Override
            public void onStartUploadSuccess(LiZhiCommonVerify.ResponseCommonVERStartUpload response) {
                MethodTracer.i(64531);
                LZAuthenticationManager.setExpireTime(response.getRecordId());
                taskStarted = true;
                uploading = false;
                AuthRDSUtil.reportManualStartUpload(0, 1, response.getRecordId());
                // 查询是否有可以上传的媒体任务
                resumeUploads();
                MethodTracer.o(64531);
            }

            @Override
            public void onStartUploadFail(int rCode) {
                MethodTracer.i(64532);
                // Only code 8 adds the device-risk prompt; every failure still goes on to
                // notifyUploadFailed.
                if (rCode == 8) {
                    proxyView.setPrompt(LZAuthApplicationContext.getContext().getString(R.string.authentication_zhima_param_device_risk));
                }
                taskStarted = false;
                uploading = false;
                AuthRDSUtil.reportManualStartUpload(rCode, 1, 0L);
                // This reaches the view only when the queue is already full.
                notifyUploadFailed();
                MethodTracer.o(64532);

            }
        });

        MethodTracer.o(64762);
    }

    /**
     * 提交完成最后一次媒体返回成功之后发起的请求，结束上传操作
     */
    private void startEndUpload() {
        MethodTracer.i(64763);
        // Sends the record id that the start-upload success stored.
        uploadRepository.requestEndUpload(LZAuthenticationManager.getExpireTime(), true, new IEndUploadListener() {

            @Override
            public void onEndUploadPrompt(String prompt) {

            }

            @Override
            public void onEndUploadSuccess(LiZhiCommonVerify.ResponseCommonVEREndUpload response) {
                MethodTracer.i(64533);
                if (proxyView != null) {
                    proxyView.dismissProgress();
                }
                if (proxyView != null) {
                    proxyView.uploadSucceed();
                }
                AuthRDSUtil.reportManualEndUpload(0, 1, LZAuthenticationManager.getExpireTime());
                MethodTracer.o(64533);
            }

            @Override
            public void onEndUploadFail() {
                MethodTracer.i(64534);
                notifyUploadFailed();
                AuthRDSUtil.reportManualEndUpload(-1, 1, LZAuthenticationManager.getExpireTime());
                MethodTracer.o(64534);
            }
        });
        MethodTracer.o(64763);
    }

    /**
     * 所有任务提交完成且全部上传成功
     */
    @Override
    public boolean isAllStepAndTaskFinish() {
        MethodTracer.i(64769);
        // With a size of 9, nine queued images that all succeeded give true; eight, or nine with
        // one failed, give false.
        boolean allFinish = uploadTasks.size() == taskSize && isAllUploadSuccess();
        MethodTracer.o(64769);
        return allFinish;
    }

    /**
     * 当uploadTasks.size() == taskSize则表示全部提交完成
     */
    @Override
    public boolean isUploading() {
        MethodTracer.i(64770);
        // Reports whether the queue is full, not whether a request is in flight.
        boolean allSubmitted = uploadTasks.size() == taskSize;
        MethodTracer.o(64770);
        return allSubmitted;
    }

    private boolean isAllUploadSuccess() {
        MethodTracer.i(64764);
        Logz.tag("MinorAuthPresenter").i("isAllUploadSuccess mTaskSize :%d, mUploadTasks.size() : %d", taskSize, uploadTasks.size());
        // A queue that is not yet full is never all-successful, even when every queued image has
        // succeeded.
        if (uploadTasks.size() < taskSize) {
            MethodTracer.o(64764);
            return false;
        }
        for (UploadInfo info : uploadTasks) {
            Logz.tag("MinorAuthPresenter").i("isAllUploadSuccess info :%b, mUploadTasks.size() : %d", info.success, uploadTasks.size());
            if (!info.success) {
                MethodTracer.o(64764);
                return false;
            }
        }
        MethodTracer.o(64764);
        return true;
    }


    /**
     * 添加一个上传任务，并开始上传未完成的任务
     */
    @Override
    public void runUpLoadTasks(StructVERVerifyImage entity) {
        MethodTracer.i(64767);

        Logz.tag("MinorAuthPresenter").i((Object) "minorAuthPresenter runUpLoadTasks");
        // When the queue is already full the image is dropped, but resumeUploads still runs, so
        // calling this again retries the first image that failed.
        addUploadTask(entity);
        resumeUploads();

        MethodTracer.o(64767);
    }

    @Override
    public void onCreate() {
        MethodTracer.i(64777);

        // Every upload method uses this repository, so calls made before onCreate would throw a
        // NullPointerException.
        uploadRepository = new UploadImageRepository();

        MethodTracer.o(64777);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(64778);

        // From here on the proxy returns null for each view call.
        viewRef.clear();
        viewRef = null;

        uploadRepository.clear();

        MethodTracer.o(64778);
    }

    /**
     * 清空之前的上传队列
     */
    @Override
    public void reCommitTasks() {
        MethodTracer.i(64768);
        // 清空上传队列
        clearUploadTasks();
        MethodTracer.o(64768);
    }

    /**
     * 添加上传任务至上传队列中
     */
    private void addUploadTask(StructVERVerifyImage entity) {
        MethodTracer.i(64774);
        // Example: size 9 and 9 queued, so the image is not added.
        if (uploadTasks.size() != taskSize) {
            UploadInfo info = new UploadInfo(entity);
            uploadTasks.add(info);
        }
        MethodTracer.o(64774);
    }

    /**
     * 启动下一个上传任务
     */
    private void uploadPendingImages() {
        MethodTracer.i(64772);
        // 在有任务就不要阻塞直接上传
        for (UploadInfo info : uploadTasks) {
            if (!info.success) {
                // 需上传媒体文件的任务
                uploading = true;
                uploadRepository.requestUploadImage(LZAuthenticationManager.getExpireTime(), info.image, true, new IUploadImageListener() {

                    @Override
                    public void onUploadImageSuccess(LiZhiCommonVerify.ResponseCommonVERUploadImage response) {
                        MethodTracer.i(64548);

                        Logz.e("onUploadMinorAuthSuccess code : " + response.getRcode());
                        if (response.getRcode() == 0) { // 上传成功
                            info.success = true;
                            // True only when the queue is full and every entry succeeded;
                            // otherwise the chain goes on.
                            if (isAllUploadSuccess()) {
                                startEndUpload();
                                uploading = false;
                            } else {
                                // The flag is cleared before the recursive call so that it ends
                                // true if another image is sent, and false if none is left.
                                uploading = false;
                                uploadPendingImages();
                            }
                        } else {
                            info.success = false;
                            notifyUploadFailed();
                            uploading = false;
                        }
                        // Reports the queue size, not the position of this image.
                        AuthRDSUtil.reportManualUploadImage(response.getRcode(), 1, uploadTasks.size());

                        MethodTracer.o(64548);
                    }

                    @Override
                    public void onUploadImageFail(int rCode) {
                        MethodTracer.i(64549);

                        Logz.tag("MinorAuthPresenter").i((Object) "onUploadMinorAuthFail");
                        info.success = false;
                        notifyUploadFailed();
                        uploading = false;

                        AuthRDSUtil.reportManualUploadImage(rCode, 1, uploadTasks.size());

                        // Code 21 also shows a short toast with the repeat-transaction-id string.
                        if (rCode == 21) {
                            Toast.makeText(LZAuthApplicationContext.getContext(), R.string.authentication_repeat_transaction_id,
                                    Toast.LENGTH_SHORT).show();
                        }

                        MethodTracer.o(64549);
                    }
                });
                break;
            }
        }
        MethodTracer.o(64772);
    }

    /**
     * 开始检测是否有未完成而需要上传的文件
     */
    private void resumeUploads() {
        MethodTracer.i(64771);
        if (!uploading) {
            uploadPendingImages();
        }
        MethodTracer.o(64771);
    }

    /**
     * 全部任务已提交且有未成功的任务时，通知界面上传失败
     */
    private void notifyUploadFailed() {
        MethodTracer.i(64773);
        if (proxyView != null) {
            // While images are still being added, a failure is not shown to the view.
            if (uploadTasks.size() == taskSize) {
                for (UploadInfo info : uploadTasks) {
                    // Stops at the first unsuccessful entry, so the dismiss and fail callbacks
                    // run once.
                    if (!info.success) {
                        proxyView.dismissProgress();
                        proxyView.upLoadFail();
                        break;
                    }
                }
            }
        }
        MethodTracer.o(64773);
    }

    /**
     * 清空上传任务列表
     */
    private void clearUploadTasks() {
        MethodTracer.i(64776);
        uploadTasks.clear();
        MethodTracer.o(64776);
    }

    /**
     * Pairs one queued image with its upload result; success becomes true only after a zero
     * response code.
     */
    private static class UploadInfo {
        volatile boolean success = false;
        StructVERVerifyImage image;

        public UploadInfo(StructVERVerifyImage image) {
            this.image = image;
        }

        @Override
        public String toString() {
            MethodTracer.i(64624);

            StringBuilder sb = new StringBuilder();
            sb.append("UploadInfo{");
            sb.append("isSuccess=").append(success);
            sb.append(", image=").append(image);
            sb.append("}");

            MethodTracer.o(64624);
            return sb.toString();
        }
    }
}
