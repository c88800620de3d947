package com.dorvinia.cylavik.hotfly.service;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.dorvinia.cylavik.hotfly.HotflyAppInfo;
import com.dorvinia.cylavik.hotfly.build.BuildInfo;
import com.dorvinia.cylavik.hotfly.database.TinkerDatabase;
import com.dorvinia.cylavik.hotfly.utils.TinkerHelper;
import com.dorvinia.cylavik.rds.RDSAgent;

import org.jetbrains.annotations.Nullable;

import java.io.File;

import kotlin.Metadata;

/**
 * 监听 Tinker 热更新结果回调进程
 */
@Metadata(
        bv = {1, 0, 2},
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u0006\u0010\t\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\n"},
        d2 = {"Lcom/dorvinia/cylavik/hotfly/service/TinkerResultService;", "Lcom/tencent/tinker/lib/service/DefaultTinkerResultService;", "()V", "TAG", "", "onPatchResult", "", "result", "Lcom/tencent/tinker/lib/service/PatchResult;", "restartProcess", "hotfly_release"},
        k = 1,
        mv = {1, 1, 11}
)
public final class TinkerResultService extends DefaultTinkerResultService {

    private final String TAG = "Hotfly.TinkerResultService";

    /**
     * Tinker 补丁合成完成后回调此方法
     */
    @Override
    public void onPatchResult(@Nullable PatchResult result) {
        MethodTracer.i(14343);
        if (result != null) {
            TinkerLog.i(TAG, "Tinker补丁结果为 : %s", result.isSuccess);

            //结束补丁合成服务进程
            TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

            //在主线程上报补丁应用结果
            new Handler(Looper.getMainLooper()).post(() -> {
                MethodTracer.i(14360);
                if (result.isSuccess) {
                    RDSAgent.postEvent(HotflyAppInfo.Companion.getRDS_APP_NAME(), "EVENT_SUPPORT_TINKER_APPLY_SUCCESS");
                } else if (!result.isSuccess) {
                    RDSAgent.postEvent(HotflyAppInfo.Companion.getRDS_APP_NAME(), "EVENT_SUPPORT_TINKER_APPLY_FAILURE");
                }
                MethodTracer.o(14360);
            });

            if (result.isSuccess) {
                //因为补丁安装成功，不需要原始补丁文件，所以需要删除掉原始补丁文件
                deleteRawPatchFile(new File(result.rawPatchFilePath));

                TinkerDatabase.Companion.getInstance().updatePatchRecordStatus("patchResult", true, "buildCode=" + BuildInfo.current().getBuildCode());
                if (checkIfNeedKill(result) && TinkerHelper.isBackground()) {
                    TinkerLog.i(TAG, "it is in background, just restart process");
                    restartProcess();

                } else if (checkIfNeedKill(result) && !TinkerHelper.isBackground()) {
                    TinkerLog.i(TAG, "tinker wait screen to restart process");
                    new TinkerHelper.ScreenState(getApplicationContext(), new TinkerHelper.ScreenState.IOnScreenOff() {
                        @Override
                        public void onScreenOff() {
                            MethodTracer.i(13152);
                            restartProcess();
                            MethodTracer.o(13152);
                        }
                    });

                } else {
                    TinkerLog.i(TAG, "I have already install the newly patch version!");
                }
            }
        } else {
            TinkerLog.e(TAG, "TinkerResultService received null result~");
        }
        MethodTracer.o(14343);
    }

    /**
     * 结束当前进程
     */
    public final void restartProcess() {
        MethodTracer.i(14344);
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        android.os.Process.killProcess(android.os.Process.myPid());
        MethodTracer.o(14344);
    }
}
