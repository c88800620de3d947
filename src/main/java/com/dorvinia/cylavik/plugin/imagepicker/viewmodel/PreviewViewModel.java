/*
 * Runs the image preview screen. On construction it reads the launching Intent and fills a list of
 * PreviewItemMedia wrappers. It then builds one of three function models chosen by the preview
 * mode, wires the pager adapter and sets the starting visibility of the activity's views. The
 * model reports state back through the presenter callbacks. Each callback stores a flag, and the
 * download button and progress layout are recomputed from all the flags together. Activity actions
 * such as download, delete, select, save and finish are routed to the active model through
 * instanceof checks, and the same mediaList object is handed to the model and the adapter.
 */
package com.dorvinia.cylavik.plugin.imagepicker.viewmodel;

import android.content.Intent;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.ViewModel;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.PhotoPreviewAdapter;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.PreviewModel;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.normalmodel.INormalPresenter;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.normalmodel.PreviewNormalModel;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.removemodel.IRemovePresenter;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.removemodel.PreviewRemoveModel;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.selectmodel.ISelectPresenter;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.selectmodel.PreviewSelectModel;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;
import com.dorvinia.cylavik.plugin.imagepicker.view.ImagePreviewActivity;
import com.dorvinia.cylavik.plugin.imagepicker.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as presenter for all three preview models, so one instance answers every callback. Only the
 * callbacks that make sense for the current mode are expected to fire.
 */
public class PreviewViewModel implements ViewModel,
        INormalPresenter,
        IRemovePresenter,
        ISelectPresenter {
    private final ImagePreviewActivity activity;
    private final PhotoPreviewAdapter adapter;
    // 1: 普通预览, 2: 选择, 3: 删除
    public int previewModel;
    /**
     * Index of the page on screen. It is set from the intent, updated on each page selection, and
     * used by cancel, download and save.
     */
    public int currentPosition;
    /**
     * When true, the list is taken from SelectorViewModel.currentImages and never from the intent.
     */
    public boolean bigData;
    public PreviewModel functionModel;

    /**
     * These flags are written only by model callbacks, except hasHttpOriginal, which is also
     * copied from the selected item's thumbFinished on page change and load completion. No flag is
     * cleared when the page changes.
     */
    private boolean loading = false;
    private boolean done = false;
    private boolean deleting = false;
    private boolean httpThumb = false;
    private boolean local = false;
    private boolean hasHttpOriginal = false;
    private boolean enableOriginal = true;
    private boolean originalCached = false;
    private boolean enableSelectOrigin;
    /**
     * Holds PreviewItemMedia wrappers, not BaseMedia. The list is raw, so readers cast each
     * element.
     */
    private List mediaList = new ArrayList();
    private boolean showSelectNum = true;


    public PreviewViewModel(ImagePreviewActivity activity, PhotoPreviewAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        initData();
    }

    /**
     * Shows the button only outside select mode, with originals enabled, not mid-delete, and with
     * an original reachable as cached, local or remote. For example, mode 1 with local true gives
     * VISIBLE, while the same flags in mode 2 give GONE.
     */
    private void updateDownloadView() {
        MethodTracer.i(83452);
        activity.mDownloadView
                .setVisibility(this.previewModel != 2
                        && enableOriginal
                        && !deleting
                        && (originalCached || local || hasHttpOriginal)
                        ? View.VISIBLE : View.GONE);
        MethodTracer.o(83452);
    }

    private void updateProgressLayout() {
        MethodTracer.i(83453);
        // A non-HTTP thumbnail always hides the layout, whatever the other flags say.
        if (!httpThumb) {
            activity.mProgressLayout.setVisibility(View.GONE);
            MethodTracer.o(83453);
            return;
        }

        // Every condition must hold. For example, an HTTP thumb with hasHttpOriginal true but done
        // true stays GONE.
        activity.mProgressLayout.setVisibility(previewModel != 2
                && !deleting
                && !local
                && !done
                && hasHttpOriginal
                ? View.VISIBLE : View.GONE);
        MethodTracer.o(83453);
    }

    private PreviewItemMedia getPreviewMedia(int position) {
        MethodTracer.i(83461);
        // Out-of-range positions return null instead of throwing, so every caller null-checks the
        // result.
        if (position < 0 || position >= mediaList.size()) {
            MethodTracer.o(83461);
            return null;
        }

        PreviewItemMedia itemMedia = (PreviewItemMedia) mediaList.get(position);
        MethodTracer.o(83461);
        return itemMedia;
    }

    /**
     * Order matters here. readIntent sets previewModel and currentPosition, which setMediaList,
     * initModel and setupAdapter all read, and the visibility pass needs the model chosen.
     */
    private void initData() {
        MethodTracer.i(83449);
        Intent intent = activity.getIntent();
        readIntent(intent);
        initModel(intent);
        setupAdapter();
        updateViewVisibility();
        MethodTracer.o(83449);
    }

    private void readIntent(Intent intent) {
        MethodTracer.i(83451);
        // A missing "position" extra falls back to the first page, and a missing mode falls back
        // to 1, normal preview.
        final int targetPosition = intent.getIntExtra("position", 0);
        currentPosition = targetPosition;
        previewModel = intent.getIntExtra("preview_model", 1);
        // In select mode neither the position notice nor the config read happens. enableOriginal
        // keeps its default true there, but the download view is hidden in mode 2 anyway.
        if (previewModel != 2) {
            LzImagePickerImpl.notifyImageSelectedPosition(targetPosition);
            //选择原图配置
            enableOriginal = LzImagePickerImpl.getConfig().isEnableOriginal();
        }
        bigData = intent.getBooleanExtra("big_data", false);
        enableSelectOrigin = intent.getBooleanExtra("extra_enable_select_origin", false);
        showSelectNum = intent.getBooleanExtra("extra_enable_show_select_num", true);

        List dataList;
        // With big_data set, the list comes from SelectorViewModel.currentImages and never from
        // the intent. Otherwise the intent list wins, then LzImagePickerImpl.mediaList, then
        // LizhiImagePicker.images.
        if (bigData) {
            dataList = SelectorViewModel.currentImages;
        } else {
            ArrayList<? extends BaseMedia> selectList
                    = intent.getParcelableArrayListExtra("previewSelectList");
            if (selectList == null) {
                if (LzImagePickerImpl.mediaList != null) {
                    dataList = LzImagePickerImpl.mediaList;
                } else {
                    dataList = LizhiImagePicker.images;
                }
            } else {
                dataList = selectList;
            }
        }
        // If every source is null, setMediaList returns early and the list stays empty.
        setMediaList(dataList);
        MethodTracer.o(83451);
    }

    private void initModel(Intent intent) {
        MethodTracer.i(83455);
        // In mode 2, previewSelectList is read again as the already-selected set, and the limit
        // defaults to 9. Any other mode value leaves functionModel null, and only the item click
        // listener checks for that.
        switch (previewModel) {
            case 2:
                ArrayList<BaseMedia> selectList
                        = intent.getParcelableArrayListExtra("previewSelectList");
                int maxSelectNum = intent.getIntExtra("maxSelectNum", 9);
                boolean selectOrigin = intent.getBooleanExtra("extra_select_origin_model", false);
                functionModel = new PreviewSelectModel(activity, this, mediaList,
                        selectList, maxSelectNum, currentPosition, selectOrigin);
                break;
            case 1:
                functionModel = new PreviewNormalModel(activity, this, mediaList,
                        currentPosition, showSelectNum);
                break;
            case 3:
                functionModel = new PreviewRemoveModel(activity, this, mediaList,
                        currentPosition);
                break;
            default:
                break;
        }
        MethodTracer.o(83455);
    }

    private void updateViewVisibility() {
        MethodTracer.i(83450);
        // The original-image switch depends only on the intent flag, not on the mode.
        activity.mOriginImageLayout.setVisibility(enableSelectOrigin ? View.VISIBLE : View.GONE);
        activity.mSelectLayout.setVisibility(previewModel == 2
                ? View.VISIBLE : View.GONE);
        activity.mDeleteView.setVisibility(previewModel == 3
                ? View.VISIBLE : View.GONE);
        updateDownloadView();
        updateProgressLayout();
        MethodTracer.o(83450);
    }

    /**
     * Unwraps each item to the BaseMedia copy it holds, keeping list order. The remove mode uses
     * this to report the items still in the list.
     */
    private ArrayList toMediaList(List<PreviewItemMedia> mediaItemList) {
        MethodTracer.i(83459);
        ArrayList<BaseMedia> mediaList = new ArrayList<>();
        for (PreviewItemMedia item : mediaItemList) {
            mediaList.add(item.media);
        }
        MethodTracer.o(83459);
        return mediaList;
    }

    @Override
    public void destroy() {
        MethodTracer.i(83462);
        // The model is released when the screen is torn down. This assumes a mode of 1, 2 or 3
        // built one.
        functionModel.release();
        MethodTracer.o(83462);
    }

    /**
     * Each call builds a new listener, and every listener shares this instance's state.
     */
    public PreviewViewPager.OnPageChangeListener getPageChangeListener() {
        MethodTracer.i(83460);
        PreviewViewPager.SimpleOnPageChangeListener listener = new PreviewViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                MethodTracer.i(83424);
                if (previewModel != 2) {
                    //设置选中position
                    LzImagePickerImpl.notifyImageSelectedPosition(i);
                }
                // currentPosition is updated before showItem, so callbacks fired while showing the
                // item see the new page.
                currentPosition = i;
                functionModel.showItem(i);

                PreviewItemMedia itemMedia = getPreviewMedia(i);

                boolean isLoading = false;
                if (itemMedia != null) {
                    // The new page's thumbFinished replaces the previous page's value before the
                    // two views are recomputed.
                    hasHttpOriginal = itemMedia.thumbFinished;
                    updateDownloadView();
                    updateProgressLayout();
                    // The spinner shows while the original is unfinished, the file is outside
                    // storage root, it is not deleted and not done. Items resolved from cache in
                    // setMediaList have done true, so they never spin.
                    isLoading = ((!itemMedia.originalFinished
                            && !itemMedia.media.isInStorageRoot()
                            && !itemMedia.media.isDelete
                            && !itemMedia.done));
                    activity.mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
                MethodTracer.o(83424);
            }
        };
        MethodTracer.o(83460);
        return listener;
    }

    public void cancelLoad() {
        MethodTracer.i(83464);
        // Acts only while a download is in flight, as reported by isLoading. The download is
        // cancelled by position, the item's progress is reset, and the page is redrawn.
        if (loading) {
            GlideImageLoader.getInstance().cancelDownLoad(currentPosition);
            PreviewItemMedia previewItem = getPreviewMedia(currentPosition);
            if (previewItem != null) {
                previewItem.resetProgress();
            }
            functionModel.showItem(currentPosition);
        }
        MethodTracer.o(83464);
    }

    @Override
    public void hasOriginalCache(boolean has) {
        MethodTracer.i(83481);
        this.originalCached = has;
        updateDownloadView();
        MethodTracer.o(83481);
    }

    @Override
    public void isDelete(boolean deleting) {
        MethodTracer.i(83473);
        this.deleting = deleting;
        updateDownloadView();
        updateProgressLayout();
        MethodTracer.o(83473);
    }

    @Override
    public void isDone(boolean done) {
        MethodTracer.i(83476);
        this.done = done;
        updateDownloadView();
        updateProgressLayout();
        MethodTracer.o(83476);
    }

    @Override
    public void isHttpThumb(boolean httpThumb) {
        MethodTracer.i(83472);
        this.httpThumb = httpThumb;
        updateProgressLayout();
        MethodTracer.o(83472);
    }

    @Override
    public void isLoading(boolean loading) {
        MethodTracer.i(83475);
        PreviewViewModel.this.loading = loading;
        activity.mCancelView.setVisibility(loading ? View.VISIBLE : View.GONE);
        MethodTracer.o(83475);
    }

    @Override
    public void isLocal(boolean local) {
        MethodTracer.i(83478);
        this.local = local;
        updateDownloadView();
        updateProgressLayout();
        MethodTracer.o(83478);
    }

    @Override
    public void isShowSelectBar(boolean selectNumShow) {
        MethodTracer.i(83479);
        activity.mSelectedBar.setVisibility(selectNumShow ? View.VISIBLE : View.GONE);
        MethodTracer.o(83479);
    }

    @Override
    public void isShowTitleBar(boolean titleVisible) {
        MethodTracer.i(83480);
        activity.mToolBar.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        MethodTracer.o(83480);
    }

    /**
     * The normal and remove models load originals through differently named methods. The select
     * model has no original loading, so nothing happens there.
     */
    public void refreshModelItem(int position) {
        MethodTracer.i(83470);
        if (functionModel instanceof PreviewNormalModel) {
            ((PreviewNormalModel) functionModel).loadOriginal(position);
        } else if (functionModel instanceof PreviewRemoveModel) {
            ((PreviewRemoveModel) functionModel).loadOriginalImage(position);
        }
        MethodTracer.o(83470);
    }


    @Override
    public void notifyAdapterDataSetChanged() {
        MethodTracer.i(83477);
        adapter.notifyDataSetChanged();
        MethodTracer.o(83477);
    }

    /**
     * Removal applies only in remove mode, and other modes ignore the call.
     */
    public void dispatchRemove() {
        MethodTracer.i(83469);
        if (functionModel instanceof PreviewRemoveModel) {
            ((PreviewRemoveModel) functionModel).removeCurrent();
        }
        MethodTracer.o(83469);
    }

    @Override
    public void onSelectNumChange(boolean hasSelect, String number) {
        MethodTracer.i(83486);
        activity.mSelectTextView.setText(number);
        activity.mSelectTextView
                .setBackgroundResource(hasSelect
                        ? R.drawable.shape_solid_fe5353_corners_2dp
                        : R.drawable.shape_album_image_uncheck_bg);
        MethodTracer.o(83486);
    }

    /**
     * The select model builds its own result and receives back. In remove mode the surviving items
     * are reported before finishing, while normal mode just finishes.
     */
    public void finishSelect(boolean back) {
        MethodTracer.i(83468);
        if (functionModel instanceof PreviewSelectModel) {
            ((PreviewSelectModel) functionModel).finishWithResult(back);
        } else {
            if (previewModel == 3) {
                LzImagePickerImpl.notifyImageSelected(toMediaList(mediaList));
            }
            activity.finish();
        }
        MethodTracer.o(83468);
    }

    @Override
    public void progress(String value) {
        MethodTracer.i(83474);
        activity.mProgressShow.setText(value);
        MethodTracer.o(83474);
    }

    public void onSelectCurrent() {
        MethodTracer.i(83471);
        // The current item is saved through whichever model can save. The select model has no
        // save, and the save-button notice is also skipped in mode 2.
        PreviewItemMedia previewItemMedia = getPreviewMedia(currentPosition);

        //保存到相册
        if (previewItemMedia != null) {
            if (functionModel instanceof PreviewNormalModel) {
                ((PreviewNormalModel) functionModel).saveMedia(previewItemMedia);
            } else if (functionModel instanceof PreviewRemoveModel) {
                ((PreviewRemoveModel) functionModel).saveToAlbum(previewItemMedia);
            }
        }

        if (previewModel != 2) {
            // 保存图片
            LzImagePickerImpl.notifySaveImageButtonClick();
        }
        MethodTracer.o(83471);
    }

    public void onDownloadClick() {
        MethodTracer.i(83487);
        // One button toggles. While loading it cancels, otherwise it starts loading the current
        // page's original, and each path sends its own notice outside select mode.
        if (loading) {
            cancelLoad();
            if (previewModel != 2) {
                // 取消加载原图
                LzImagePickerImpl.notifyCancelDownloadOriginButtonClick();
            }
        } else {
            refreshModelItem(currentPosition);
            if (previewModel != 2) {
                // 点击下载原图
                LzImagePickerImpl.notifyLookOriginButtonClick();
            }
        }
        MethodTracer.o(83487);
    }

    /**
     * Toggles the current item's selected state, only in select mode.
     */
    public void resetSelection() {
        MethodTracer.i(83466);
        if (functionModel instanceof PreviewSelectModel) {
            ((PreviewSelectModel) functionModel).toggleCurrentSelected();
        }
        MethodTracer.o(83466);
    }

    /**
     * Enables the done view and switches its text colour with the selection state.
     */
    @Override
    public void setHasSelectState(boolean select) {
        MethodTracer.i(83483);
        activity.mDoneView.setEnabled(select);
        activity.mDoneView.setTextColor(ResUtil.getColor(select ? R.color.color_ffffff : R.color.color_4cffffff));
        MethodTracer.o(83483);
    }

    @Override
    public void setOriginSelectState(boolean select) {
        MethodTracer.i(83484);
        activity.mOriginImageSelector.setText(ResUtil.getString(select ? R.string.iconfont_origin_image : R.string.iconfont_origin_image_unselect));
        activity.mOriginImageSelector.setTextColor(ResUtil.getColor(select ? R.color.color_fe5353 : R.color.color_66625b));
        activity.mTvOriginImageSelector.setTextColor(ResUtil.getColor(select ? R.color.color_fe5353 : R.color.color_66625b));
        MethodTracer.o(83484);
    }

    @Override
    public void setOriginSize(String number) {
        MethodTracer.i(83482);
        activity.mTvOriginImageSelector.setText(number);
        MethodTracer.o(83482);
    }

    @Override
    public void setTitleData(String title) {
        MethodTracer.i(83485);
        activity.mTitleView.setText(title);
        MethodTracer.o(83485);
    }

    /**
     * Toggles whether originals are chosen, only in select mode.
     */
    public void refreshSelection() {
        MethodTracer.i(83467);
        if (functionModel instanceof PreviewSelectModel) {
            ((PreviewSelectModel) functionModel).toggleOrigin();
        }
        MethodTracer.o(83467);
    }

    public void setupAdapter() {
        MethodTracer.i(83456);
        // 设置初始数据
        if (adapter == null) {
            MethodTracer.o(83456);
            return;
        }

        if (previewModel != 2) {
            // Load stage events are wired only outside select mode. Events for pages other than
            // the current one are ignored.
            adapter.setLoadStageListener(new PhotoPreviewAdapter.LoadStageListener() {
                @Override
                public void onBigImageLoadComplete(int position) {
                    MethodTracer.i(83101);
                    if (position == currentPosition) {
                        PreviewItemMedia item = getPreviewMedia(position);
                        if (item != null) {
                            hasHttpOriginal = item.thumbFinished;
                            updateDownloadView();
                            updateProgressLayout();
                            activity.mProgressBar.setVisibility(View.GONE);
                        }
                    }
                    MethodTracer.o(83101);
                }

                @Override
                public void onThumbLoading(int position) {
                    MethodTracer.i(83102);
                    if (position == currentPosition) {
                        activity.mProgressBar.setVisibility(View.VISIBLE);
                    }
                    MethodTracer.o(83102);
                }
            });
        }
        adapter.setMode(previewModel);
        // Tapping an item asks the model to finish. The null check covers an unknown mode, where
        // no model was built.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                MethodTracer.i(83380);
                CobraClickReport.startTrace(view);
                if (functionModel != null) {
                    functionModel.finish();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(83380);
            }
        });
        adapter.setMediaList(mediaList);
        MethodTracer.o(83456);
    }

    /**
     * A null argument keeps the current contents. Otherwise the list is cleared and rebuilt,
     * skipping null entries and wrapping a copy of each media item.
     */
    public void setMediaList(List data) {
        MethodTracer.i(83458);
        if (data == null) {
            MethodTracer.o(83458);
            return;
        }
        mediaList.clear();
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            BaseMedia baseMedia = (BaseMedia) iterator.next();
            if (baseMedia != null) {
                PreviewItemMedia item = new PreviewItemMedia();
                item.media = baseMedia.copy();
                // previewModel must already be set, because thumbnail rewriting is skipped in
                // select mode.
                if (previewModel != 2) {
                    if (item.media != null && item.media.thumbPath != null) {
                        item.media.thumbPath = item.media.thumbPath
                                .replaceFirst("^file://", "");
                        // 路径不含该标记且有文件大小时,尝试使用缓存路径
                        if (!item.media.thumbPath.contains(GlideImageLoader.EXTERNAL_STORAGE_PATH)) {
                            // A size of zero skips the cache lookup.
                            if (item.media.size != 0) {
                                String localPath = GlideImageLoader.getInstance()
                                        .getCachedFilePath(item.media.thumbPath);
                                // A cache hit points both paths at the cached file and marks the
                                // item done, so it never shows the loading spinner.
                                if (localPath != null) {
                                    item.media.thumbPath = localPath;
                                    item.originalPath = localPath;
                                    item.done = true;
                                }
                            }
                        }
                    }
                }
                mediaList.add(item);

            }
        }

        MethodTracer.o(83458);
    }

}
