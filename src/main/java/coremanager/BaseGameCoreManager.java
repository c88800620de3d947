/*
 * Downloads a per-ABI game core archive, unpacks it on a background thread and reports progress
 * and outcome to the caller on the UI thread, while subclasses supply the config, the download URL
 * object, the runtime copy step and install bookkeeping. downloadCore validates the config, picks
 * a URL for the ABI, and passes both a UI-facing listener and the shared downloadListener
 * processor to the download manager. The processor extracts into pathCache2 and runs copyRuntime
 * and then finishInstall, each only when the step before it returned code 0. It then clears
 * pathCache2 and passes a CoreProcessResult on, which the listener turns into onSuccess with
 * pathCache or a coded failure. checkCoreInstalled and installCore report on pathCache without
 * downloading.
 */
package coremanager;

import textutil.StringBuilders;

import loadstage.LoadCoreStage;

import fileutil.DirHelper;

import ioutil.IoUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import tech.renlefen.gip.base.ThreadUtils;
import tech.renlefen.gip.core.AlraNexStatus;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public abstract class BaseGameCoreManager implements coreapi.GameCoreManager {
    public static final String TAG = logutil.TagBuilder.build(BaseGameCoreManager.class, StringBuilders.of("SudGIP "));
    /**
     * downloadCore prepares this directory, and success and installed checks report it to callers.
     */
    public String pathCache;
    /**
     * Both the downloaded zip and its extracted contents go here; unzipAndCopy cleans it after
     * every attempt, successful or not.
     */
    public String pathCache2;
    /**
     * One processor instance is shared by every downloadCore call, so all downloads extract into
     * the same pathCache2.
     */
    public final downloadprocess.DownloadProcessor downloadListener = new downloadprocess.DownloadProcessor() {
        @Override
        public void onDownloadSuccess(File file, long gameId, Object obj, downloadprocess.DownloadProcessor.ResultCallback callback) {
            MethodTracer.i(122526);
            // A null file or a record rejected by isValidDownloadTarget is answered with a null
            // result and nothing is unpacked.
            if (file == null || !isValidDownloadTarget(obj)) {
                ((alranex.ProcessCallback) callback).onProcessed(null);
            } else {
                String path = file.getAbsolutePath();
                logutil.LogHelper.log("processor onDownloadSuccess:", path, "RealSudGameCoreManager");
                // Extraction and the runtime copy do blocking file I/O, so they run on the
                // background executor rather than the thread that reported the download.
                threading.AppExecutors.background.execute(() -> this.unzipAndCopy(path, file, gameId, obj, callback));
            }
            MethodTracer.o(122526);
        }

        private void unzipAndCopy(String zipPath, File file, long gameId, Object obj, downloadprocess.DownloadProcessor.ResultCallback resultCallback) {
            MethodTracer.i(122525);
            LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess beginUnzip file:");
            // unzipAndCopy always sets unzipResult; copyResult is set only when extraction reached
            // code 0.
            CoreProcessResult installResult = new CoreProcessResult();
            String targetPath = BaseGameCoreManager.this.pathCache2;
            coremodel.OpResult unzipResult = new coremodel.OpResult();
            File zipFile = new File(zipPath);
            File targetDir = new File(targetPath);
            ZipFile zip = null;
            ZipInputStream zipStream = null;
            try {
                // Entry names and order come from the ZipInputStream, but each entry's bytes are
                // read through this ZipFile using the same entry.
                zip = new ZipFile(zipFile);
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
                // One 1 KB buffer is reused for every entry; a read of 0 bytes simply writes
                // nothing.
                byte[] buffer = new byte[1024];
                String targetCanonical = targetDir.getCanonicalPath();
                ZipEntry entry;
                while ((entry = zipStream.getNextEntry()) != null) {
                    String name = entry.getName();
                    // skip macOS resource-fork entries
                    if (!name.contains("__MACOSX")) {
                        File outFile = new File(targetDir, name);
                        // reject entries that would land outside the target directory
                        String outCanonical = outFile.getCanonicalPath();
                        // An entry is accepted only if its canonical path equals the target or
                        // starts with the target plus a separator. With target /data/c, an entry
                        // "../x" resolves to /data/x and aborts the whole extraction; so would
                        // /data/cx, which the separator keeps from matching the prefix.
                        if (!outCanonical.equals(targetCanonical) && !outCanonical.startsWith(targetCanonical + File.separator)) {
                            throw new IOException("zip entry outside target dir: " + name);
                        }
                        if (entry.isDirectory()) {
                            outFile.mkdirs();
                            // Skipping closeEntry here is harmless because getNextEntry closes the
                            // current entry before moving on.
                            continue;
                        }
                        File parentDir = outFile.getParentFile();
                        // Files can be listed before their directory entries, so parent folders
                        // are created on demand.
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        InputStream entryStream = zip.getInputStream(entry);
                        try (FileOutputStream out = new FileOutputStream(outFile)) {
                            int read;
                            while ((read = entryStream.read(buffer)) >= 0) {
                                out.write(buffer, 0, read);
                            }
                            out.flush();
                            entryStream.close();
                        }
                    }
                    zipStream.closeEntry();
                }
            } catch (Exception e) {
                LogUtils.file("FileUtils", "unzip2 error:" + LogUtils.getErrorInfo(e));
                e.printStackTrace();
                // Any failure, including a rejected entry path, marks the whole extraction with
                // code -1 and the exception text; files already written stay until the cleanup
                // below.
                unzipResult.code = -1;
                unzipResult.message = e.toString();
            } finally {
                IoUtils.closeQuietly(zipStream);
                IoUtils.closeQuietly(zip);
            }
            installResult.unzipResult = unzipResult;
            LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess unzipResult:" + unzipResult + "  path:" + file.getAbsolutePath() + "  _sudPathCache:" + BaseGameCoreManager.this.pathCache2);
            // Only code 0 continues: a failed copyRuntime leaves finishInstall uncalled, yet the
            // result is still reported so the listener can name the copy failure.
            if (unzipResult.code == 0) {
                coremodel.OpResult copyResult = BaseGameCoreManager.this.copyRuntime();
                LogUtils.file("RealSudGameCoreManager", "processor onDownloadSuccess copyRuntimeResult:" + copyResult);
                installResult.copyResult = copyResult;
                if (copyResult.code == 0) {
                    BaseGameCoreManager.this.finishInstall(gameId, obj, installResult);
                }
            }
            // Cleanup runs before the callback on every path, so pathCache2 never keeps a partial
            // or finished extraction.
            DirHelper.cleanup(BaseGameCoreManager.this.pathCache2);
            ((alranex.ProcessCallback) resultCallback).onProcessed(installResult);
            MethodTracer.o(122525);
        }
    };
    public final corehost.CoreHost callback;

    public BaseGameCoreManager(corehost.CoreHost host) {
        this.callback = host;
    }

    /**
     * Receives the config version and the hashed zip file name and returns the object stored as
     * downloadPkgInfo.downloadUrl.
     */
    public abstract Object buildDownloadUrl(String version, String fileName);

    @Override
    public void cancelDownload(int proxyId, long gId) {
        MethodTracer.i(122617);
        alranex.AlraNexManager.Holder.INSTANCE.cancel(gId);
        MethodTracer.o(122617);
    }

    /**
     * Called on the background thread only after extraction succeeded; a code of 0 is required
     * before finishInstall runs.
     */
    public abstract coremodel.OpResult copyRuntime();

    public abstract void finishInstall(long gId, Object recordObj, CoreProcessResult result);

    /**
     * checkCoreInstalled calls this with the config version, not a game id.
     */
    public abstract pkginfo.GameCoreInfo findGameCore(String gameId);

    public abstract coremodel.SdkConfig.CoreConfig getCoreCfg();

    /**
     * Returns null when getCoreCfg gives null or when the arm64 URL, version or key is null or
     * empty; the other ABI URLs are not checked, so downloadCore can still pick an empty URL. Each
     * early return closes the trace before leaving.
     */
    public final coremodel.SdkConfig.CoreConfig getValidCoreCfg() {
        MethodTracer.i(122620);
        coremodel.SdkConfig.CoreConfig sudInfo = getCoreCfg();
        if (sudInfo != null) {
            String urlArm64V8a = sudInfo.urlArm64V8a;
            if (urlArm64V8a == null || urlArm64V8a.isEmpty()) {
                MethodTracer.o(122620);
                return null;
            }
            String version = sudInfo.version;
            if (version == null || version.isEmpty()) {
                MethodTracer.o(122620);
                return null;
            }
            String key = sudInfo.key;
            if (key == null || key.isEmpty()) {
                MethodTracer.o(122620);
                return null;
            }
        }
        MethodTracer.o(122620);
        return sudInfo;
    }

    @Override
    public long downloadCore(int proxyId, pkginfo.PkgType sudPkgType, String abi, String gameId, coreapi.GameCoreManager.DownloadCallback callback) {
        MethodTracer.i(122616);
        coremodel.SdkConfig.CoreConfig coreCfg = getValidCoreCfg();
        if (coreCfg == null) {
            callback.onFailure(-1, "sdkCoreCfg url_arm64_v8a version key cannot be empty", null);
            MethodTracer.o(122616);
            return 0;
        }
        DirHelper.prepare(this.pathCache);
        DirHelper.prepare(this.pathCache2);
        String downloadUrl2 = "";
        // ABI mapping: armeabi-v7a, x86 and x86_64 use their own URLs, and arm64-v8a or any other
        // value, such as mips, falls back to the arm64 URL.
        if (abi.equals("armeabi-v7a")) {
            downloadUrl2 = coreCfg.urlArmeabiV7a;
        } else if (!abi.equals("arm64-v8a")) {
            if (abi.equals("x86")) {
                downloadUrl2 = coreCfg.urlX86;
            } else if (abi.equals("x86_64")) {
                downloadUrl2 = coreCfg.urlX8664;
            } else {
                downloadUrl2 = coreCfg.urlArm64V8a;
            }
        } else {
            downloadUrl2 = coreCfg.urlArm64V8a;
        }
        // A missing URL for the chosen ABI becomes empty so the hash and package info below never
        // receive null.
        if (downloadUrl2 == null) {
            downloadUrl2 = "";
        }
        String version = coreCfg.version;
        // The local zip name is derived from a hash of the chosen URL, so the same URL always maps
        // to the same file name in pathCache2.
        String fileName = fileutil.HashUtils.hash(downloadUrl2) + ".zip";
        pkginfo.DownloadPkgInfo downloadPkgInfo = new pkginfo.DownloadPkgInfo();
        downloadPkgInfo.pkgType = sudPkgType;
        downloadPkgInfo.url = downloadUrl2;
        downloadPkgInfo.gameId = gameId;
        downloadPkgInfo.downloadUrl = buildDownloadUrl(version, fileName);
        // Every listener callback below except onStatus posts its work to the UI thread, so
        // callers of DownloadCallback are only invoked there.
        long downloadId = alranex.AlraNexManager.Holder.INSTANCE.download(downloadPkgInfo, this.pathCache2, fileName, new alranex.AlraNexManager.Listener() {
            @Override
            public void onStart() {
                MethodTracer.i(122372);
                ThreadUtils.postUITask(() -> {
                    MethodTracer.i(122371);
                    LogUtils.file("RealSudGameCoreManager", "onDownloadStart");
                    SudLogger.d(BaseGameCoreManager.TAG, "onDownloadStart");
                    callback.onStart();
                    MethodTracer.o(122371);
                });
                MethodTracer.o(122372);
            }

            @Override
            public void onStatus(long downloaded, long total, AlraNexStatus alraNexStatus) {
            }

            @Override
            public void onSuccess(String path, long id, Object obj, downloadstats.DownloadStats stats) {
                MethodTracer.i(122374);
                ThreadUtils.postUITask(() -> handleDownloadResult(obj, callback, stats));
                MethodTracer.o(122374);
            }

            private void handleDownloadResult(Object obj, coreapi.GameCoreManager.DownloadCallback downloadCallback, downloadstats.DownloadStats stats) {
                MethodTracer.i(122369);
                // A CoreProcessResult is expected here, such as the one unzipAndCopy passes to its
                // callback; anything else, including null, is reported as core info empty.
                if (obj instanceof CoreProcessResult) {
                    CoreProcessResult result = (CoreProcessResult) obj;
                    // Unzip failure is checked first with the fixed code -10102. A copy failure
                    // reports the copy code, e.g. code 5 with message x gives onFailure(5, "copy
                    // runtime fail:x"), and -1 when copyResult is null.
                    if (result.unzipResult == null || result.unzipResult.code != 0) {
                        StringBuilder append = StringBuilders.of("unzip fail:");
                        coremodel.OpResult unzipResult = result.unzipResult;
                        onFailure(-10102, append.append(unzipResult == null ? "" : unzipResult.message).toString(), stats);
                        LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess unzip fail");
                        SudLogger.d(BaseGameCoreManager.TAG, "onDownloadSuccess unzip fail");
                    } else if (result.copyResult == null || result.copyResult.code != 0) {
                        onFailure(result.copyResult == null ? -1 : result.copyResult.code, result.copyResult == null ? "copy runtime fail" : StringBuilders.of("copy runtime fail:").append(result.copyResult.message).toString(), stats);
                        LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess copy runtime fail");
                        SudLogger.d(BaseGameCoreManager.TAG, "onDownloadSuccess copy runtime fail");
                    } else {
                        // Success reports pathCache, not pathCache2 where the archive was
                        // unpacked.
                        downloadCallback.onSuccess(pathCache, stats);
                        LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess success");
                        SudLogger.d(BaseGameCoreManager.TAG, "onDownloadSuccess success");
                    }
                } else {
                    onFailure(-1, "core info empty", stats);
                    LogUtils.file("RealSudGameCoreManager", "onDownloadSuccess core info empty");
                    SudLogger.d(BaseGameCoreManager.TAG, "onDownloadSuccess core info empty");
                }
                MethodTracer.o(122369);
            }

            @Override
            public void onProgress(long downloaded, long total) {
                MethodTracer.i(122373);
                ThreadUtils.postUITask(() -> {
                    MethodTracer.i(122370);
                    callback.onProgress(downloaded, total);
                    MethodTracer.o(122370);
                });
                MethodTracer.o(122373);
            }

            @Override
            public void onFailure(int code, String message, downloadstats.DownloadStats stats) {
                MethodTracer.i(122375);
                // Failures raised from handleDownloadResult are already on the UI thread but are
                // posted once more, so they reach the caller on a later UI turn.
                ThreadUtils.postUITask(() -> {
                    MethodTracer.i(122368);
                    callback.onFailure(code, message, stats);
                    MethodTracer.o(122368);
                });
                MethodTracer.o(122375);
            }

            @Override
            public pkginfo.PkgType getPkgType() {
                return sudPkgType;
            }
        }, this.downloadListener);
        MethodTracer.o(122616);
        return downloadId;
    }

    @Override
    public void checkCoreInstalled(int proxyId, coreapi.GameCoreManager.InstalledCallback gcmCallback) {
        MethodTracer.i(122619);
        coremodel.SdkConfig.CoreConfig coreCfg = getValidCoreCfg();
        if (coreCfg == null) {
            gcmCallback.onError("sdkCoreCfg url_arm64_v8a version key cannot be empty");
            MethodTracer.o(122619);
            return;
        }
        String version = coreCfg.version;
        // The core counts as installed only when findGameCore returns a record and the download
        // manager confirms it; both answers report pathCache and the current core info.
        if (gcmCallback != null) {
            pkginfo.GameCoreInfo core = findGameCore(version);
            if (core != null) {
                LogUtils.file("RealSudGameCoreManager", "isCoreInstalled gameCoreInfo != null");
                SudLogger.d(TAG, "isCoreInstalled gameCoreInfo != null");
                // The proxy id is stamped onto the found record before it is handed to
                // isInstalled.
                core.proxyId = proxyId;
                if (alranex.AlraNexManager.Holder.INSTANCE.isInstalled(core)) {
                    gcmCallback.onResult(true, coreinfo.CoreInfoProvider.get(), this.pathCache);
                    MethodTracer.o(122619);
                    return;
                }
            }
            gcmCallback.onResult(false, coreinfo.CoreInfoProvider.get(), this.pathCache);
        }
        MethodTracer.o(122619);
    }

    @Override
    public void installCore(int proxyId, String path, coreapi.GameCoreManager.InstallCallback gcmInstallCallback) {
        MethodTracer.i(122618);
        ((LoadCoreStage.CoreInstallCallback) gcmInstallCallback).onInstalled(100.0f, path);
        MethodTracer.o(122618);
    }

    public static class CoreProcessResult {
        public coremodel.OpResult unzipResult;
        public coremodel.OpResult copyResult;
    }

    /**
     * onDownloadSuccess asks this about the download's record object; false stops processing
     * before any extraction.
     */
    public abstract boolean isValidDownloadTarget(Object obj);
}
