/*
 * Shows song rows with per-item download controls and keeps a running download's progress up to
 * date in each row. getView reuses or creates a DownloadSongItem and binds it, and bindData picks
 * the visible controls, subtitle and progress state from DownloadSongInfo.downloadStatus. A click
 * on a row with a nonzero status changes that status locally, rebinds, and then asks the shared
 * download service to pause or resume. When status 1 is bound, the row posts DownloadProgressTask
 * on itself, and the task polls the download manager every 500 ms until the download is complete,
 * no data comes back, the network drops or the row is rebound.
 */
package com.zentezo.zalnera.record.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.fragments.SimpleSongItem;
import com.dorvinia.cylavik.common.base.models.bean.DownloadSongInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IMaterialDownloadManagerService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.widget.AnimProgressButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.pay.utils.ToastUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;
import com.dorvinia.cylavik.voicedownload.DownloadingData;
import com.dorvinia.cylavik.voicedownload.model.Download;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadSongListAdapter extends SongListAdapter {

    /**
     * One service reference, read once when the class loads and shared by every adapter and row
     * for pause and resume calls.
     */
    private static IMaterialDownloadManagerService downloadService = ModuleServiceUtil.HostService.materialDownloadManager;
    /**
     * Kept here so getView can hand the same listener to every row it binds.
     */
    private SimpleSongItem.OnItemSelectListener itemSelectListener;

    public DownloadSongListAdapter(Context context, SimpleSongItem.OnItemSelectListener listener) {
        super(context, listener);
        itemSelectListener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        DownloadSongItem item;
        // A recycled view is cast straight to DownloadSongItem, so this adapter relies on only
        // ever having produced rows of that type.
        if (view == null) {
            item = new DownloadSongItem(parent.getContext(), null);
        } else {
            item = (DownloadSongItem) view;
        }

        // Every reuse rebinds, which resets visibility and starts or stops polling for the new
        // item, so a recycled row does not keep showing or polling its old song.
        item.bindData((SimpleSongItem.SongItemData) getItem(position), itemSelectListener);
        return item;
    }

    /**
     * List row that adds download controls and progress polling on top of SimpleSongItem, falling
     * back to the superclass binding for plain items.
     */
    public static class DownloadSongItem extends SimpleSongItem {
        private static Executor executor = Executors.newSingleThreadExecutor();

        private TextView titleView;
        private TextView timeView;
        private IconFontTextView uncheckIcon;
        private IconFontTextView checkIcon;
        private IconFontTextView downloadButton;
        private AnimProgressButton progressButton;

        private SongItemData itemData;
        private OnItemSelectListener itemSelectListener;
        private String materialId;

        /**
         * One task per row: the same instance is posted and removed, so removeCallbacks cancels
         * exactly this row's polling, and because it reads itemData when it runs, it follows
         * whatever item was bound last.
         */
        private DownloadProgressTask progressTask = new DownloadProgressTask();

        public DownloadSongItem(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DownloadSongItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            titleView = (TextView) findViewById(R.id.music_title);
            timeView = (TextView) findViewById(R.id.music_time);
            uncheckIcon = (IconFontTextView) findViewById(R.id.unCheck_item);
            checkIcon = (IconFontTextView) findViewById(R.id.isCheck_item);
            downloadButton = (IconFontTextView) findViewById(R.id.download_btn);
            progressButton = (AnimProgressButton) findViewById(R.id.download_item_progress);

        }

        @Override protected int getLayoutId() {
            return R.layout.item_download_material_song_list;
        }

        /**
         * Only DownloadSongInfo items get download handling. Any other song info, or status 0 and
         * unknown statuses, hides the download controls and defers to the superclass.
         */
        @Override public void bindData(SimpleSongItem.SongItemData itemData, OnItemSelectListener listener) {
            this.itemData = itemData;
            itemSelectListener = listener;
            if (itemData.songInfo instanceof DownloadSongInfo) {
                DownloadSongInfo info = (DownloadSongInfo) itemData.songInfo;
                materialId = info.mMaterialInfo.materialId;
                titleView.setText(this.itemData.songInfo.name);

                // Any nonzero status hides both check icons and shows the download controls.
                // Status 0 leaves the check icons for super.bindData to set.
                if (info.downloadStatus != 0) {
                    uncheckIcon.setVisibility(View.GONE);
                    checkIcon.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    progressButton.setVisibility(View.VISIBLE);
                } else {
                    downloadButton.setVisibility(View.GONE);
                    progressButton.setVisibility(View.GONE);
                }
                // Fallback bar fill, kept when no size fraction can be computed (total size 0, or
                // current size not below total), so the bar shows 10 rather than 0 or full.
                float percent = 10;
                switch (info.downloadStatus) {
                    case 0:
                        // Polling stops before handing the row back to the superclass, so a row
                        // reused for a finished item stops updating.
                        stopProgressUpdates();
                        downloadButton.setVisibility(View.GONE);
                        progressButton.setVisibility(View.GONE);
                        super.bindData(itemData, listener);
                        break;
                    case 2:
                        stopProgressUpdates();
                        // The subtitle is first set without a size argument and is overwritten
                        // below when a download record exists.
                        timeView.setText(getContext().getString(R.string.audio_download_waiting_subtitle));
                        Download download = ModuleServiceUtil.HostService.materialDownloadManager.getDownload(info.mMaterialInfo.materialId);
                        int totalSize = 0;
                        if (download != null) {
                            // Prefers the size the downloader reports and falls back to the
                            // catalogue size. For example 5242880 bytes / 1024 / 1024 is 5.0
                            // MB.
                            totalSize = download.size > 0 ? download.size : info.size;
                            // The fraction is taken only while the current size is strictly below
                            // the total. For example, 2621440 of 5242880 bytes gives 50.0.
                            if (download.size > 0 && download.size > download.currentSize) {
                                percent = download.currentSize * 100.0f / download.size;
                            }

                            timeView.setText(getContext().getString(R.string.audio_download_waiting_subtitle,
                                    totalSize / 1024f / 1024));
                        } else {
                            // With no download record there is nothing to measure, so the bar is
                            // shown empty.
                            percent = 0;
                        }
                        progressButton.setState(1);
                        progressButton.setProgress(percent);
                        progressButton.invalidate();
                        break;
                    case 1:
                        // The subtitle and progress are left to the first poll, which runs as soon
                        // as the posted task executes.
                        progressButton.setState(2);
                        startProgressUpdates();
                        break;
                    // Status 3 keeps only the visibility set above: no superclass binding, and
                    // polling is neither started nor stopped.
                    case 3:
                        break;
                    case 4:
                        stopProgressUpdates();
                        titleView.setText(info.name);
                        Download download2 = ModuleServiceUtil.HostService.materialDownloadManager.getDownload(info.mMaterialInfo.materialId);
                        // Without a download record, the progress button and subtitle keep
                        // whatever they showed before.
                        if (download2 != null) {
                            int size = download2.size > 0 ? download2.size : info.size;
                            timeView.setText(getContext().getString(R.string.audio_download_pause_subtitle,
                                    size / 1024f / 1024));

                            if (download2.size > 0 && download2.size > download2.currentSize) {
                                percent = download2.currentSize * 100.0f / download2.size;
                            }
                            progressButton.setState(4);
                            progressButton.setProgress(percent);
                            progressButton.invalidate();
                        }

                        break;
                    // Same display as status 0, but polling is not stopped here.
                    default:
                        downloadButton.setVisibility(View.GONE);
                        progressButton.setVisibility(View.GONE);
                        super.bindData(itemData, listener);
                        break;
                }
            } else {
                downloadButton.setVisibility(View.GONE);
                progressButton.setVisibility(View.GONE);
                super.bindData(itemData, listener);
            }
        }

        /**
         * For a download item with a nonzero status, the click never reaches super.handleClick.
         * Status 4 goes to 2 and resumes, 1 or 2 goes to 4 and pauses, and 3 only notifies the
         * listener. The status is changed and the row rebound before the service call, so the row
         * updates at once.
         */
        @Override protected void handleClick() {
            if (itemData != null && itemData.songInfo instanceof DownloadSongInfo) {

                DownloadSongInfo info = (DownloadSongInfo) itemData.songInfo;
                if (info.downloadStatus != 0) {
                    switch (info.downloadStatus) {
                        case 4:
                            // Resuming needs a network. When offline, the status stays unchanged
                            // and a toast is shown.
                            if (NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                                info.downloadStatus = 2;
                                bindData(itemData, itemSelectListener);
                                // The service resume call needs a BaseActivity. With any other
                                // context, the status is still set to 2, but no resume is
                                // requested.
                                if (getContext() instanceof BaseActivity) {
                                    downloadService.resume(((BaseActivity) getContext()), info.mMaterialInfo);
                                }
                            }else {
                                ToastUtils.showToast(getContext(), getContext().getString(R.string.network_fail));
                            }
                            break;
                        case 2:
                        case 1:
                            info.downloadStatus = 4;
                            // Rebinding with status 4 runs stopProgressUpdates, so polling ends
                            // before pause is requested.
                            bindData(itemData, itemSelectListener);
                            downloadService.pause(info.mMaterialInfo);
                            break;
                    }
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelect(false, itemData.songInfo);
                    }
                    return;
                }
            }
            super.handleClick();
        }

        private void startProgressUpdates() {

            // post queues the task on this view's UI message queue. Later runs are scheduled by
            // updateProgressView.
            post(progressTask);
        }

        private void stopProgressUpdates() {
            // Removes every pending post of this row's task, including the 500 ms reschedule.
            removeCallbacks(progressTask);

        }

        private class DownloadProgressTask implements Runnable {

            /**
             * Each tick first checks the network. When offline, it stops polling and pauses the
             * download, but leaves downloadStatus as it is.
             */
            @Override public void run() {

                if (NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                    fetchDownloadingData();
                } else {
                    stopProgressUpdates();
                    if (itemData.songInfo instanceof DownloadSongInfo) {
                        DownloadSongInfo info = (DownloadSongInfo) itemData.songInfo;
                        downloadService.pause(info.mMaterialInfo);
                    }
                }
            }

            /**
             * Values filled by fetchDownloadingData and read by updateProgressView in the same
             * tick.
             */
            private float totalMb;
            private float downloadedMb;
            private int percent;
            private float progressPercent;

            private void fetchDownloadingData() {
                DownloadingData downloadingData = null;

                if (itemData.songInfo instanceof DownloadSongInfo) {
                    downloadingData = ModuleServiceUtil.HostService.materialDownloadManager.getDownloadingData(
                            ((DownloadSongInfo) itemData.songInfo).mMaterialInfo);
                }
                if (downloadingData != null && itemData.songInfo instanceof DownloadSongInfo) {
                    ((DownloadSongInfo) itemData.songInfo).size = downloadingData.size;
                        totalMb = downloadingData.size / 1024.0f / 1024.0f;
                        downloadedMb = downloadingData.currentSize / 1024.0f / 1024.0f;
                        // The speed value, truncated to an int, is the second format argument of
                        // the downloading subtitle.
                        percent = (int) downloadingData.speed;
                        // For example, 1048576 of 4194304 bytes gives 25.0. When size is 0 or the
                        // download is complete, the value is 10.
                        progressPercent = downloadingData.size > 0 && downloadingData.size > downloadingData.currentSize
                                ? (downloadingData.currentSize * 100.0f / downloadingData.size) : 10;
                    updateProgressView();

                } else {
                    // A null result, or an item that is no longer a DownloadSongInfo, ends
                    // polling.
                    stopProgressUpdates();
                }
            }

            private void updateProgressView() {
                timeView.setText(getContext().getString(R.string.audio_downloading_subtitle, totalMb,
                        percent));

                // Polling is rescheduled every 500 ms while the downloaded MB is below the total;
                // for example, 1.0 of 4.0 continues. At equality, including a total of 0, the bar
                // is hidden and polling stops.
                if (totalMb - downloadedMb > 0) {
                    progressButton.setVisibility(View.VISIBLE);
                    progressButton.setState(2);
                    progressButton.setProgress(progressPercent);
                    progressButton.invalidate();
                    postDelayed(progressTask, 500);
                } else {
                    progressButton.setVisibility(View.GONE);
                    stopProgressUpdates();
                }
            }
        }

    }
}
