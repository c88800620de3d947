/*
 * Downloads game installer packages into a "gameinstall" folder under the external base path and
 * reports a status code for each package. One lazily created instance holds that folder, a
 * caller-supplied list of package names and a progress map. Every download, pause, cancel or
 * running check first configures the shared DownloadManager on first use. Local file names come
 * from a name with its dots turned into underscores. getInstallState asks the package manager
 * first and falls back to the local files, so installed and download states share one integer
 * scale.
 */
package com.zentezo.zalnera.game.managers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ZalneRaExternalPath;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.download.DownloadConfiguration;
import com.dorvinia.cylavik.download.DownloadListener;
import com.dorvinia.cylavik.download.DownloadManager;
import com.dorvinia.cylavik.download.DownloadRequest;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 游戏广告包下载管理
 */
public class GameAdDownloadManager {

    /**
     * Created once under the class lock in getInstance and kept for the process lifetime.
     */
    private static GameAdDownloadManager instance;

    private File installDir;

    /**
     * Package names from setGameAdList; onPackageInstalled acts only on names found here.
     */
    private List gameAdList;
    /**
     * Progress values keyed by whatever string setProgress was given; getProgress expects each
     * stored value to be a non-null Float.
     */
    private Map progressMap;

    public static GameAdDownloadManager getInstance() {
        MethodTracer.i(496);
        // The check and creation run under the class lock, so concurrent first calls build a
        // single instance.
        synchronized (GameAdDownloadManager.class) {
            if (instance == null) {
                instance = new GameAdDownloadManager();
            }
        }
        MethodTracer.o(496);
        return instance;
    }

    private GameAdDownloadManager() {
        gameAdList = new ArrayList();
        progressMap = new HashMap();
        // For example, a basePath of "/x" gives "/x/gameinstall/"; the folder is created here if
        // it is missing.
        installDir = new File(ZalneRaExternalPath.basePath.concat("/gameinstall/"));
        if (!installDir.exists()) {
            installDir.mkdirs();
        }
    }

    public boolean isDownloading(String url) {
        MethodTracer.i(497);
        initDownloadManager();
        boolean isRunning = DownloadManager.getInstance().isRunning(url);
        MethodTracer.o(497);
        return isRunning;
    }

    public String getInstallDir() {
        MethodTracer.i(498);
        if (installDir != null) {
            String absolutePath = installDir.getAbsolutePath();
            MethodTracer.o(498);
            return absolutePath;
        }
        MethodTracer.o(498);
        return null;
    }

    /**
     * The md5 argument becomes the saved file's name in installDir, and the file is not offered to
     * media scanning.
     */
    public void startDownload(final String url, String md5, final DownloadListener downloadListener) {
        MethodTracer.i(499);
        if (installDir == null) {
            Logz.tag("GameAdDownloadManager").i("dir is null.");
            MethodTracer.o(499);
            return;
        }
        initDownloadManager();
        DownloadRequest request = new DownloadRequest.Builder()
                .setName(md5)
                .setUri(url)
                .setScannable(false)
                .setFolder(installDir)
                .build();
        DownloadManager.getInstance().download(request, md5, downloadListener);
        MethodTracer.o(499);
    }

    private DownloadConfiguration downloadConfiguration;

    private void initDownloadManager() {
        MethodTracer.i(512);
        // Configured only on the first call; later calls reuse it: 6 threads, a 524288-byte (512 *
        // 1024) buffer and at most 3 concurrent tasks.
        if (downloadConfiguration == null) {
            downloadConfiguration = new DownloadConfiguration.Builder()
                    .setThreadNum(6)
                    .setBufferSize(512 * 1024)
                    .setMaxTaskNum(3)
                    .build();
            DownloadManager.getInstance().init(ApplicationContext.getAppContext(), downloadConfiguration);
        }
        MethodTracer.o(512);
    }

    public void pauseDownload(String url) {
        MethodTracer.i(500);
        initDownloadManager();
        DownloadManager.getInstance().pause(url);
        MethodTracer.o(500);
    }

    public void cancelDownload(String url) {
        MethodTracer.i(501);
        initDownloadManager();
        DownloadManager.getInstance().cancel(url);
        MethodTracer.o(501);
    }

    public void setProgress(String url, float progress) {
        MethodTracer.i(502);
        // A later call for the same url overwrites the earlier value.
        progressMap.put(url, progress);
        MethodTracer.o(502);
    }

    public float getProgress(String url) {
        MethodTracer.i(503);
        float prog = 0;
        // A url never passed to setProgress reads as 0; a stored null or non-Float value would
        // throw when unboxed by the cast.
        if (progressMap.containsKey(url)) {
            prog = (float) progressMap.get(url);
        }
        MethodTracer.o(503);
        return prog;
    }

    public String getApkPath(String url) {
        MethodTracer.i(504);
        // For example, "com.game.app" maps to basePath + "/gameinstall/com_game_app.apk"; a null
        // or empty url gives null.
        if (!TextUtils.isEmptyOrNull(url)) {
            String md5 = toSafeFileName(url);
            if (!TextUtils.isEmptyOrNull(md5)) {
                String localPath = "";
                localPath = localPath.concat(ZalneRaExternalPath.basePath).concat("/gameinstall/").concat(md5).concat(".apk");
                MethodTracer.o(504);
                return localPath;
            }
        }
        MethodTracer.o(504);
        return null;
    }

    // 0: nothing local, 1: partial file downloading, 4: partial file not running, 2: apk downloaded
    public int getDownloadState(String filePath) {
        MethodTracer.i(505);
        if (!TextUtils.isEmptyOrNull(filePath)) {
            String md5 = toSafeFileName(filePath);
            if (TextUtils.isEmptyOrNull(md5)) {
                MethodTracer.o(505);
                return 0;
            }
            String localPath = "";
            localPath = localPath.concat(ZalneRaExternalPath.basePath).concat("/gameinstall/").concat(md5);

            // The partial ".ldg" file is checked before the ".apk", so an unfinished download is
            // reported even if an apk also exists.
            File file = new File(localPath.concat(".ldg"));
            if (file.exists()) {
                // The running check is keyed by the file name, for example "com_game_app.ldg", not
                // by a url.
                int state = isDownloading(md5.concat(".ldg")) ? 1 : 4;
                MethodTracer.o(505);
                return state;
            }

            File filez = new File(localPath.concat(".apk"));
            if (filez.exists()) {
                MethodTracer.o(505);
                return 2;
            }
        }
        MethodTracer.o(505);
        return 0;
    }

    public String toSafeFileName(String url) {
        MethodTracer.i(506);
        if (TextUtils.isEmptyOrNull(url)) {
            MethodTracer.o(506);
            return null;
        }
        MethodTracer.o(506);
        // The regex "\\." matches literal dots only, so "a.b.c" becomes "a_b_c" and every other
        // character is kept.
        return url.replaceAll("\\.", "_");
    }

    /**
     * A package the page asked about (setGameAdList) was installed: its downloaded installer is
     * deleted and its progress forgotten.
     */
    public void onPackageInstalled(String packageName) {
        // The installer path comes from the package name via getApkPath, and the delete result is
        // ignored. The progress entry is removed only if it was stored under that same package
        // name.
        if (!TextUtils.isEmptyOrNull(packageName) && gameAdList.contains(packageName)) {
            String apkPath = getApkPath(packageName);
            if (apkPath != null) {
                new File(apkPath).delete();
            }
            progressMap.remove(packageName);
        }
    }

    public void setGameAdList(List list) {
        MethodTracer.i(513);
        if (list != null) {
            // A null list leaves the current names in place; a non-null list replaces them
            // completely with a copy of its elements.
            gameAdList.clear();
            gameAdList.addAll(list);
        }
        MethodTracer.o(513);
    }

    /**
     * 3 sits apart from the download states 0, 1, 2 and 4, so one returned code can carry either
     * kind of state.
     */
    public static final int INSTALL_INSTALLED = 3;

    public int getInstallState(String filePath) {
        MethodTracer.i(509);
        // Being installed takes precedence over any local file state.
        if (isPackageInstalled(ApplicationContext.getAppContext(), filePath)) {
            MethodTracer.o(509);
            return INSTALL_INSTALLED;
        }
        int downloadState = getDownloadState(filePath);
        MethodTracer.o(509);
        return downloadState;
    }

    public boolean isPackageInstalled(Context context, String str) {
        MethodTracer.i(508);
        if (context == null) {
            MethodTracer.o(508);
            return false;
        }
        if (!TextUtils.isEmptyOrNull(str)) {
            PackageInfo packageInfo = null;
            try {
                // Queried with flags 0; NameNotFoundException leaves packageInfo null, so a
                // package that is not installed yields false.
                packageInfo = PrivacyMethodProcessor.getPackageInfo(context.getPackageManager(), str, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
            if (packageInfo != null) {
                MethodTracer.o(508);
                return true;
            }
        }
        MethodTracer.o(508);
        return false;
    }
}
