/*
 * Collects static helpers for the live feature: a cached spring factory, the edit-cover file path,
 * login checks, immersive window setup, duration text and a guarded activity launch. sendScene
 * wraps a network scene in an Observable through SceneSubscriber and SceneEndListener. Every
 * traced method pairs MethodTracer.i with MethodTracer.o under the same number, including before
 * its early return. The soft-referenced spring system is the only state the methods share.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.SceneCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zalnera.base.gift.BasicEffectConfigManager;
import com.zalnera.base.mutex.PPAudioSceneManager;
import com.zalnera.base.mutex.PPAudioSceneType;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.mvp.IMvpLifeCycleManager;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.SoftReference;

public final class LiveUtils {

    /**
     * Holds the shared SpringSystem softly, so the garbage collector may clear it under memory
     * pressure; createSpring then builds and caches a new one.
     */
    private static SoftReference springSystemRef;

    /**
     * Reuses the cached SpringSystem while the reference is set and not cleared, otherwise creates
     * and caches a fresh one.
     */
    public static Spring createSpring() {
        MethodTracer.i(20274);
        BaseSpringSystem system = null;
        if (springSystemRef != null) {
            system = (SpringSystem) springSystemRef.get();
        }
        if (system == null) {
            system = SpringSystem.create();
            springSystemRef = new SoftReference(system);
        }
        Spring spring = system.createSpring();
        MethodTracer.o(20274);
        return spring;
    }

    /**
     * Calls getEditInfoDir first, so the directory exists before the cover file path inside it is
     * handed out.
     */
    public static final File getEditCoverFile() {
        MethodTracer.i(20263);
        File f = new File(getEditInfoDir() + "edit_live_cover.png");
        MethodTracer.o(20263);
        return f;
    }

    public static long getCurrentUserId() {
        MethodTracer.i(20280);
        long userId = LoginUserInfoUtil.getUserId();
        MethodTracer.o(20280);
        return userId;
    }

    /**
     * Any positive user id counts as logged in; zero or a negative id counts as logged out.
     */
    public static boolean isLoggedIn() {
        MethodTracer.i(20281);
        boolean isLoggedIn = getCurrentUserId() > 0;
        MethodTracer.o(20281);
        return isLoggedIn;
    }

    /**
     * Creates the editLiveInfo directory under the storage path on every call and returns its path
     * with a trailing slash, so callers append file names directly.
     */
    public static String getEditInfoDir() {
        MethodTracer.i(20287);
        String sdcardFilesDir = FileModel.storagePath;
        FileUtils.createDir(sdcardFilesDir + "editLiveInfo/");
        String dirString = sdcardFilesDir + "editLiveInfo/";
        MethodTracer.o(20287);
        return dirString;
    }

    /**
     * True only when clientExtra is 0 or 4 and requestVersion is below 246: (4, 245) gives true,
     * while (4, 246) and (1, 100) give false.
     */
    public static boolean isSupportedVersion(int clientExtra, int requestVersion) {
        return (clientExtra == 0 || clientExtra == 4) && requestVersion < 246;
    }

    /**
     * Returns a cold Observable: nothing is sent until it is subscribed, and each subscription
     * runs SceneSubscriber again and sends the scene anew. doOnError logs an error and still
     * passes it downstream.
     */
    public static Observable sendScene(IMvpLifeCycleManager manager, ITNetSceneBase scene,
                                       SceneCallback callback) {
        MethodTracer.i(20273);
        Observable observable = Observable
                .create(new SceneSubscriber(callback, scene, manager))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MethodTracer.i(20259);
                        Logz.e(throwable);
                        MethodTracer.o(20259);
                    }
                });
        MethodTracer.o(20273);
        return observable;
    }

    public static void setImmersiveWindow(Window window) {
        MethodTracer.i(20279);
        // The translucent flags are cleared because they keep the bars from taking the transparent
        // colours set below.
        final int notFitSystemBarsFlag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.clearFlags(notFitSystemBarsFlag);
        // These flags let the content lay out behind the status and navigation bars while keeping
        // a stable layout.
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Bar colours only take effect when the window draws the system bar backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        MethodTracer.o(20279);
    }

    /**
     * Treats duration as seconds and drops leftover seconds; minutes are shown only when there is
     * no day part. 90061 gives day 1 and hour 25 % 24 = 1, so "1" day "1" hour. 3725 gives day 0,
     * hour 1 and minute 62 % 60 = 2, so "1" hour "2" minute. Each number is followed by its
     * localized unit.
     */
    public static String formatDuration(long duration) {
        MethodTracer.i(20282);
        int day = (int) (duration / 24 / 60 / 60);
        int hour = (int) (duration / 60 / 60 % 24);
        int minute = (int) (duration / 60 % 60);
        StringBuilder timeSb = new StringBuilder();
        if (day != 0) {
            timeSb.append(String.valueOf(day) + ApplicationContext.getAppContext().getResources().getString(R.string.live_parcel_item_day));
        }
        timeSb.append(String.valueOf(hour) + ApplicationContext.getAppContext().getResources().getString(R.string.live_parcel_item_hour));
        if (day == 0) {
            timeSb.append(String.valueOf(minute) + ApplicationContext.getAppContext().getResources().getString(R.string.live_parcel_item_minute));
        }
        String result = timeSb.toString();
        MethodTracer.o(20282);
        return result;
    }

    /**
     * Whether the chat list should be redrawn after an effect's resources finished downloading:
     * only when the effect now stands on disk, so that the rows drawing it find its files.
     */
    public static boolean shouldRefreshChat(long effectId) {
        return effectId > 0 && BasicEffectConfigManager.get().isEffectDownloaded(effectId);
    }

    public static boolean isLivePreferenceSet(long userId) {
        MethodTracer.i(20272);
        boolean isSet = LiveSharePreferencesUtil.isBanMode(userId, false);
        MethodTracer.o(20272);
        return isSet;
    }

    /**
     * Refuses to open a live while the audio scene is a voice call, showing a toast instead.
     */
    public static void startLiveIntent(Context context, Intent intent) {
        MethodTracer.i(20275);
        if (PPAudioSceneManager.INSTANCE.getSceneLiveData().getValue() == PPAudioSceneType.VoiceCall) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), ApplicationContext.getAppContext().getString(R.string.limit_join_live));
            MethodTracer.o(20275);
            return;
        }
        // A null intent does nothing; a null context falls back to the application context.
        if (intent != null) {
            if (context == null) {
                context = ApplicationContext.getAppContext();
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Launching only when some activity resolves the intent avoids
            // ActivityNotFoundException; when none does, the call silently does nothing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
        MethodTracer.o(20275);
    }

    /**
     * Whether the cached live of this id is the logged-in user's own live (its jockey is the
     * user). A live that is not cached counts as not the user's.
     */
    public static boolean isMyLive(long liveId) {
        Live live = LiveCache.getInstance().getLive(liveId);
        return live != null && LoginUserInfoUtil.isCurrentUser(live.jockey);
    }
}
