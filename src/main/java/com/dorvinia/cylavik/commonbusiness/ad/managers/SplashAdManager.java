/*
 * Keeps the locally stored splash ad entries in step with a server list and downloads their image
 * and video files. One instance is built when the class is initialised, registers for app
 * run-status events, and on each move to the background asks a view model for fresh data if the
 * network is up and a stored schedule says a request is due. updatePreloadCache matches the server
 * list against the stored rows by splash id, passes dropped rows to SplashAdUtils.deleteSplashAds,
 * updates changed rows and saves new ones. Rows still lacking a file go into an image queue and a
 * video queue that each download one file at a time, since every completed or failed download
 * calls onStartNext for its own queue. Each download's listener writes that file's state to
 * storage as it starts, pauses, is canceled, fails or completes.
 */
package com.dorvinia.cylavik.commonbusiness.ad.managers;

import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.AppRunStatusListenerDelegate;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.utils.DownLoadNextListener;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;
import com.dorvinia.cylavik.commonbusiness.ad.models.bean.AdDownloadItem;
import com.dorvinia.cylavik.commonbusiness.ad.models.bean.SplashAdPreloadData;
import com.dorvinia.cylavik.commonbusiness.ad.models.db.SplashAdPreloadStorage;
import com.dorvinia.cylavik.download.DownloadException;
import com.dorvinia.cylavik.download.DownloadListener;
import com.dorvinia.cylavik.download.DownloadManager;
import com.dorvinia.cylavik.download.DownloadRequest;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.mvvm.viewmodel.SplashAdPreloadViewModel;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>描述：开屏广告物料管理(获取网络物料、物料下载、按照优先级进行物料缓存等)，管理的是本地缓存的物料
 */
public class SplashAdManager implements DownLoadNextListener, AppRunStatusListenerDelegate.OnRunStatusListener {
    /**
     * Log tag for this manager; inner listeners reach it as SplashAdManager.this.tag because they
     * keep their own queue tag under the same name.
     */
    public final String tag = "SplashAdManager";
    private static SplashAdManager instance;

    // 请求服务器广告素材映射
    private SplashAdPreloadViewModel viewModel;

    static {
        // Eager creation in the static block means the instance, and with it the app-status
        // registration, exists as soon as the class is initialised, before any caller uses
        // getInstance.
        instance = new SplashAdManager();
    }

    /**
     * Private so the static block holds the only instance, which registers exactly once for
     * run-status events.
     */
    private SplashAdManager() {
        registerAppStatusListener();
    }

    /**
     * 注册应用前后台状态监听器
     */
    private void registerAppStatusListener() {
        MethodTracer.i(1192);
        // Registers this object for foreground and background callbacks; onAppBackground is the
        // only one that does any work.
        AppRunStatusListenerDelegate.Companion.getInstance().addListener(this);
        MethodTracer.o(1192);
    }

    /**
     * Returns the instance built in the static block, so it is never null and needs no locking.
     */
    public static SplashAdManager getInstance() {
        return instance;
    }

    /**
     * 请求预下载广告数据
     */
    public void requestPreloadData() {
        // Does nothing without a network connection or before the stored schedule says another
        // request is due.
        MethodTracer.i(1191);
        //检测网络是否连接
        if (ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
            // 判断是否需要请求预下载广告数据
            if (SharedPreferencesCommonUtils.isAdRequestDue()) {
                Logz.tag(tag).i("请求最新广告物料");
                // The view model is created on the first request that passes both checks and
                // reused for every later one.
                if (viewModel == null) {
                    viewModel = new SplashAdPreloadViewModel();
                }
                // The previous request timestamp is read and sent before the next line overwrites
                // it with the current time, so the two calls must stay in this order.
                viewModel.requestSplashAdPreloadData(SharedPreferencesCommonUtils.getAdRequestTimestamp());
                SharedPreferencesCommonUtils.setAdRequestTimes(System.currentTimeMillis());
            }
        }
        MethodTracer.o(1191);
    }

    /**********************************************************************************************
     *                                     1-广告素材数据入库
     **********************************************************************************************/

    /**
     * 对比远端数据和本地数据，更新本地数据
     */
    public void updatePreloadCache(List<LZModelsPtlbuf.splashAdPreloadData> remoteSplashAdList) {
        // Picks one of three cases from the stored rows and the server list; when both are empty
        // nothing changes, yet onPreloadDataUpdated still runs.
        MethodTracer.i(1194);
        List<SplashAdPreloadData> localSplashAdList = SplashAdPreloadStorage.getInstance().queryAll();
        Logz.tag(tag).i("数据库中保存的物料信息,本地缓存的广告长度：%s", localSplashAdList.size());
        // A null server list counts as empty in every branch, so a null response removes all
        // stored entries just as an empty one does.
        if (!localSplashAdList.isEmpty() && remoteSplashAdList != null && !remoteSplashAdList.isEmpty()) {
            Logz.tag(tag).i("本地缓存&远端广告列表均不为空，既做删除操作，也做入库操作");
            syncLocalWithRemote(remoteSplashAdList, localSplashAdList);
        } else if (!localSplashAdList.isEmpty() && (remoteSplashAdList == null || remoteSplashAdList.isEmpty())) {
            Logz.tag(tag).i("本地缓存不为空，获取协议为空  先删除物料，后删除数据库");
            SplashAdUtils.deleteSplashAds(localSplashAdList);
        } else if (localSplashAdList.isEmpty() && remoteSplashAdList != null && !remoteSplashAdList.isEmpty()) {
            Logz.tag(tag).i("数据库表为空，获取协议不为空，执行插入数据,并依次下载");
            // 本地数据为空，协议返回数据不为空
            List<SplashAdPreloadData> splashAdPreloadDataList = new ArrayList<>();
            // Each protocol entry is wrapped in a new SplashAdPreloadData; prepareDownloadQueues
            // stores these rows and queues their files, since no earlier row can need a download
            // here.
            for (LZModelsPtlbuf.splashAdPreloadData splashAdPreloadData : remoteSplashAdList) {
                splashAdPreloadDataList.add(new SplashAdPreloadData(splashAdPreloadData));
            }
            prepareDownloadQueues(splashAdPreloadDataList, null);
        }
        // Runs after every branch, including the one where both lists are empty and nothing was
        // changed.
        SplashAdUtils.onPreloadDataUpdated();
        MethodTracer.o(1194);
    }

    /**
     * 同步本地数据和远端数据
     * 1、若远端没有，则删除物料本地缓存、删除数据库中数据
     * 2、若远端有，则更新本地
     */
    private void syncLocalWithRemote(List<LZModelsPtlbuf.splashAdPreloadData> remoteSplashAdList, List<SplashAdPreloadData> localSplashAdList) {
        // Compares both lists by splash id with nested loops, which costs local size times remote
        // size comparisons. Example: stored ids {1, 2} and server ids {2, 3} delete 1, keep 2
        // (updated if its content changed, queued again if its files are missing) and add 3.
        MethodTracer.i(1195);
        // 创建三个集合：要删除的数据、需要下载的数据、要添加的数据
        // 遍历本地数据，查找是否在远程数据中存在，如果不存在则删除
        List<SplashAdPreloadData> removeData = new ArrayList<>();
        List<SplashAdPreloadData> downData = new ArrayList<>();
        List<SplashAdPreloadData> addRemoteData = new ArrayList<>();
        // First pass: every stored row is either matched to a server entry or marked for removal;
        // null rows are skipped and are neither kept nor removed.
        for (int i = 0; i < localSplashAdList.size(); i++) {
            SplashAdPreloadData localData = localSplashAdList.get(i);
            if (localData == null) {
                continue;
            }
            int j;
            for (j = 0; j < remoteSplashAdList.size(); j++) {
                LZModelsPtlbuf.splashAdPreloadData remoteData = remoteSplashAdList.get(j);
                if (remoteData == null) {
                    continue;
                }
                if (remoteData.getSplashId() == localData.splashId) { // 数据存在
                    Logz.tag(tag).i("splashId=" + localData.splashId + " 的广告不需要删除");
                    // 数据存在，则比对物料文件是否发生变化
                    if (SplashAdUtils.isContentChanged(localData, remoteData)) {
                        // 若变化，则更新本地数据
                        Logz.tag(tag).i("splashId=" + localData.splashId + " 的广告内容有变化，需要更新");
                        SplashAdPreloadStorage.getInstance().update(localData, remoteData);
                        // 别忘记重新赋值
                        localData = SplashAdPreloadStorage.getInstance().getBySplashId(localData.splashId);
                    }

                    // 数据存在，则判断物料是否下载成功
                    if (!SplashAdUtils.isMaterialDownloaded(localData)) {
                        Logz.tag(tag).i("splashId=" + localData.splashId + " 的广告物料没有下载成功，需要下载");
                        downData.add(localData);
                    }

                    // 判断结束
                    break;
                }
            }
            // The inner loop only leaves early on a match, so j equal to the server list size
            // means this splash id is absent from the server list; with two server entries and no
            // match, j ends at 2.
            if (j == remoteSplashAdList.size()) { // 走完循环，若j下标值与协议集合相同，证明没有遍历中断
                removeData.add(localData);
                Logz.tag(tag).i("splashId=" + localData.splashId + " 的广告需要删除");
            }
        }
        // 删除指定物料
        SplashAdUtils.deleteSplashAds(removeData);

        // Second pass: each server entry with no stored row of the same id becomes a new row; null
        // server entries are skipped.
        for (LZModelsPtlbuf.splashAdPreloadData remoteData : remoteSplashAdList) {
            if (remoteData == null) {
                continue;
            }

            int j;
            for (j = 0; j < localSplashAdList.size(); j++) {
                SplashAdPreloadData localData = localSplashAdList.get(j);
                if (localData == null) {
                    continue;
                }
                if (remoteData.getSplashId() == localData.splashId) {// 数据存在
                    Logz.tag(tag).i("splashId=" + localData.splashId + " 的广告不需要添加");
                    break;
                }
            }
            // Same test as the first pass: the loop ran to the end of the stored list without a
            // break, so the id is new.
            if (j == localSplashAdList.size()) { // 走完循环
                SplashAdPreloadData addData = new SplashAdPreloadData(remoteData);
                addRemoteData.add(addData);
                Logz.tag(tag).i("splashId=" + addData.splashId + " 的广告需要添加");
            }
        }

        // 添加广告数据入库并下载物料，该方法内进行了数据库添加操作
        prepareDownloadQueues(addRemoteData, downData);
        MethodTracer.o(1195);
    }

    /**********************************************************************************************
     *                                     2-广告素材下载
     **********************************************************************************************/

    private LinkedList imageQueue;//图片下载的任务队列
    /**
     * Both queues stay null until the first call to prepareDownloadQueues, and onStartNext returns
     * at once while either is null.
     */
    private LinkedList videoQueue;//视频下载的任务队列

    @Override
    public void onAppForeground() {

    }

    @Override
    public void onAppBackground() {
        // Moving to the background is the only trigger in this class for the preload request;
        // onAppForeground is empty.
        MethodTracer.i(1199);
        // APP进入后台，请求开屏广告预下载接口
        requestPreloadData();
        MethodTracer.o(1199);
    }

    /**
     * 将新数据入库，并把需要下载物料的数据加入下载队列
     */
    private void prepareDownloadQueues(List<SplashAdPreloadData> newData, List<SplashAdPreloadData> needDownloadData) {
        // Only newData is saved, because needDownloadData holds rows that are already stored; both
        // lists then feed the same download pass.
        MethodTracer.i(1196);
        List<SplashAdPreloadData> list = new ArrayList<>();
        if (newData != null && newData.size() > 0) {
            // 非数据库中的，进行数据库添加操作
            SplashAdPreloadStorage.getInstance().saveAll(newData);
            list.addAll(newData);
        } else {
            Logz.tag(tag).i("没有需要添加的新的广告");
        }
        if (needDownloadData != null && needDownloadData.size() > 0) {
            // 合并需要重新下载的数据集合
            list.addAll(needDownloadData);
        }
        // Returns before touching the queues, so an earlier batch still waiting in them is kept
        // when nothing new needs downloading.
        if (list.size() == 0) {
            Logz.tag(tag).i("没有需要下载的广告");
            MethodTracer.o(1196);
            return;
        }
        // 初始化图片下载的任务队列
        if (imageQueue == null) {
            imageQueue = new LinkedList();
        } else {
            // Otherwise each call empties both queues, so entries still waiting from an earlier
            // batch are dropped and replaced by this batch.
            imageQueue.clear();
        }
        // 初始化视频下载的任务队列
        if (videoQueue == null) {
            videoQueue = new LinkedList();
        } else {
            videoQueue.clear();
        }
        // One row can add an item to both queues; a file whose state is already 4 or whose URL is
        // empty is left out.
        for (SplashAdPreloadData data : list) {
            // 添加到图片下载队列（状态 4 表示已下载完成）
            if (data.imageState != 4 && !TextUtils.isNullOrEmpty(data.imageUrl)) {
                imageQueue.add(new AdDownloadItem(data, AdDownloadItem.TYPE_IMAGE));
            }
            // 添加到视频下载队列
            if (data.videoState != 4 && !TextUtils.isNullOrEmpty(data.videoUrl)) {
                videoQueue.add(new AdDownloadItem(data, AdDownloadItem.TYPE_VIDEO));
            }
        }
        // 开始下载图片和视频
        onStartNext("AD_IMAGE");//图片
        onStartNext("AD_VIDEO");//视频
        MethodTracer.o(1196);
    }

    @Override
    public void onStartNext(String tag) {
        // The tag parameter hides the field of the same name, so logging goes through this.tag
        // while the parameter chooses the queue.
        MethodTracer.i(1198);
        if (imageQueue == null || videoQueue == null) {
            MethodTracer.o(1198);
            return;
        }

        Logz.tag(this.tag).d("onStartNext tag:%s imgListSize:%s videoListSize:%s", tag, imageQueue.size(), videoQueue.size());
        // Takes at most one item per call; a tag other than the two queue names, or an empty
        // queue, starts nothing.
        if ("AD_IMAGE".equals(tag) && imageQueue.size() > 0) {
            AdDownloadItem imgEntity = (AdDownloadItem) imageQueue.pollFirst();
            if (imgEntity != null) {
                Logz.tag(this.tag).i("onStartNext tag:%s 开始下载图片 , 提取到物料:%s", tag, imgEntity);
                startDownload(imgEntity, tag);
            }
        } else if ("AD_VIDEO".equals(tag) && videoQueue.size() > 0) {
            AdDownloadItem videoEntity = (AdDownloadItem) videoQueue.pollFirst();
            if (videoEntity != null) {
                Logz.tag(this.tag).i("onStartNext tag:%s 开始下载视频 , 提取到物料:%s", tag, videoEntity);
                startDownload(videoEntity, tag);
            }
        }
        MethodTracer.o(1198);
    }

    /**
     * 开始下载开屏广告素材
     */
    private void startDownload(AdDownloadItem item, String tag) {
        // Builds a download with notification off, the item's MD5, its URL, the shared download
        // folder and no resume support, and passes the URL as the download's key as well.
        MethodTracer.i(1197);
        if (item == null) {
            MethodTracer.o(1197);
            return;
        }
        // 使用下载组件进行文件下载
        final DownloadRequest.Builder builder = new DownloadRequest.Builder();
        builder.setNotify(false);
        DownloadRequest request = builder.setMd5(item.md5).setUri(item.url)
                .setFolder(new File(FileModel.getInstance().getDownloadPath()))
                .setResumable(false).build();
        // The listener carries the item and queue tag so its callbacks can update the right row
        // and advance the right queue.
        DownloadListener listener = new SplashAdDownloadListener(item, this, tag);
        DownloadManager.getInstance()
                .download(request, item.url, listener);
        MethodTracer.o(1197);
    }

    // 自定义下载监听器
    private class SplashAdDownloadListener implements DownloadListener {

        /**
         * Download item whose splashId is used for every state update this listener writes.
         */
        private AdDownloadItem item;
        /**
         * Receives onStartNext after a completion or failure; here it is always the manager
         * itself.
         */
        private DownLoadNextListener nextListener;
        /**
         * Queue name, which decides whether the image or the video state column is written.
         */
        private String tag;

        SplashAdDownloadListener(AdDownloadItem item, DownLoadNextListener nextListener, String tag) {
            this.tag = tag;
            this.item = item;
            this.nextListener = nextListener;
        }

        @Override
        public void onConnected(String url, long totalLength, boolean isRangeSupport) {

        }

        @Override
        public void onCompleted(String url) {
            // Marks the file state 4, the value prepareDownloadQueues treats as downloaded, then
            // starts the next item from the same queue.
            MethodTracer.i(1187);
            Logz.tag(SplashAdManager.this.tag).i("kmr  下载完成，Id=" + item.splashId + ",   url=" + item.url);
            SplashAdPreloadStorage dataDao = SplashAdPreloadStorage.getInstance();
            if (dataDao != null) {
                if ("AD_IMAGE".equals(tag)) {
                    dataDao.updateImageState(item.splashId, 4);
                } else if ("AD_VIDEO".equals(tag)) {
                    dataDao.updateVideoState(item.splashId, 4);
                }
            }
            if (nextListener != null) {
                nextListener.onStartNext(tag);
            }
            MethodTracer.o(1187);
        }

        @Override
        public void onFailed(String url, DownloadException e) {
            // Records state 3 and still advances the queue, so one failing file does not stop the
            // files behind it.
            MethodTracer.i(1190);
            Logz.tag(SplashAdManager.this.tag).i("kmr  下载失败，Id=" + item.splashId + ",   url=" + item.url + ",   md5=" + SplashAdUtils.getMd5(item.url) + ",   Message=" + e.getMessage() + ",   Code=" + e.getErrorCode());
            SplashAdPreloadStorage dataDao = SplashAdPreloadStorage.getInstance();
            if (dataDao != null) {
                if ("AD_IMAGE".equals(tag)) {
                    dataDao.updateImageState(item.splashId, 3);
                } else if ("AD_VIDEO".equals(tag)) {
                    dataDao.updateVideoState(item.splashId, 3);
                }
            }
            if (nextListener != null) {
                nextListener.onStartNext(tag);
            }
            MethodTracer.o(1190);
        }

        @Override
        public void onStarted(String url) {
            // Records state 1 for the file; the queue is not advanced here, only when this
            // download ends.
            MethodTracer.i(1186);
            Logz.tag(SplashAdManager.this.tag).i("kmr  开始下载，Id=" + item.splashId + ",   url=" + item.url);
            SplashAdPreloadStorage dataDao = SplashAdPreloadStorage.getInstance();
            if (dataDao != null) {
                if ("AD_IMAGE".equals(tag)) {
                    dataDao.updateImageState(item.splashId, 1);
                } else if ("AD_VIDEO".equals(tag)) {
                    dataDao.updateVideoState(item.splashId, 1);
                }
            }
            MethodTracer.o(1186);
        }

        @Override
        public void onConnecting(String url) {

        }

        @Override
        public void onProgress(String url, long downloadedLength, long totalLength, int percent) {

        }

        @Override
        public void onDownloadPaused(String url) {
            // Records state 2 but does not call onStartNext, so the queue stays idle until another
            // completion, failure or prepareDownloadQueues call starts it again.
            MethodTracer.i(1188);
            Logz.tag(SplashAdManager.this.tag).i("kmr  暂停下载，Id=" + item.splashId + ",   url=" + item.url + ",   md5=" + SplashAdUtils.getMd5(item.url));
            SplashAdPreloadStorage dataDao = SplashAdPreloadStorage.getInstance();
            if (dataDao != null) {
                if ("AD_IMAGE".equals(tag)) {
                    dataDao.updateImageState(item.splashId, 2);
                } else if ("AD_VIDEO".equals(tag)) {
                    dataDao.updateVideoState(item.splashId, 2);
                }
            }
            MethodTracer.o(1188);
        }

        @Override
        public void onDownloadCanceled(String url) {
            // Writes the same state 2 as a pause and likewise leaves the queue idle.
            MethodTracer.i(1189);
            Logz.tag(SplashAdManager.this.tag).i("kmr  下载停止，Id=" + item.splashId + ",   url=" + item.url + ",   md5=" + SplashAdUtils.getMd5(item.url));
            SplashAdPreloadStorage dataDao = SplashAdPreloadStorage.getInstance();
            if (dataDao != null) {
                if ("AD_IMAGE".equals(tag)) {
                    dataDao.updateImageState(item.splashId, 2);
                } else if ("AD_VIDEO".equals(tag)) {
                    dataDao.updateVideoState(item.splashId, 2);
                }
            }
            MethodTracer.o(1189);
        }
    }

    /**********************************************************************************************
     *                                     3-其他
     **********************************************************************************************/
    public void insertDebugSplashAd() {
        // Builds one entry with a video URL and an active window from now until two days later: 2
        // * 24 * 60 * 60 * 1000 = 172,800,000 ms added to the start time.
        MethodTracer.i(1200);
        // 开屏广告测试数据
        long startTimestamp = System.currentTimeMillis();
        SplashAdPreloadData newData = new SplashAdPreloadData(
                1728983435800L, "", "https://cdn.media-host.example/public/manager/2024/10/12/1f6d8715e95a7d18499574cfabc118fc.mp4",
                2, 1.777f, "", "",
                startTimestamp, startTimestamp + 2 * 24 * 60 * 60 * 1000, "1",
                0, 0, 0x14c0
        );
        List<SplashAdPreloadData> newSplashAdList = new ArrayList<>();
        newSplashAdList.add(newData);
        // The test entry is saved as new data, which also queues it for download.
        prepareDownloadQueues(newSplashAdList, null);
        MethodTracer.o(1200);
    }

}
