/*
 * Drives a full-screen preview where already picked images can be paged through, removed, loaded
 * at full size and saved to the device album, reporting every visible state to an
 * IRemovePresenter. showItem is the single place that pushes the shown item's title, delete, done,
 * progress and local flags, and the download callbacks call it again only while their item is
 * still on screen. The list passed to the constructor is kept as is, so removeCurrent and release
 * change the caller's list. After release the list, presenter and activity are null, and showItem,
 * loadOriginalImage and removeCurrent then return without doing anything.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.removemodel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress.InputStreamReadCallback;
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.PreviewModel;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：PreviewRemoveModel预览并移除图片
 */
public class PreviewRemoveModel extends PreviewModel {
    private Activity activity;
    private IRemovePresenter presenter;
    /**
     * Raw list whose elements are PreviewItemMedia; each read casts them back.
     */
    private List mediaList;
    /**
     * Index of the item on screen, set by showItem and clamped by removeCurrent; download
     * callbacks compare their own position with it.
     */
    private int currentPosition;
    /**
     * Never changed in this class, so the select bar stays hidden in remove mode.
     */
    private boolean showSelectBar = false;
    private boolean showTitleBar = true;
    /**
     * Bound to the main looper so onRead can post its refresh and the presenter calls from
     * showItem run on that looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Renders the starting item before the bar visibility is sent, so the presenter has title and
     * flags at once.
     */
    public PreviewRemoveModel(Activity activity, IRemovePresenter presenter, List<PreviewItemMedia> mediaList,int showPosition) {
        this.activity = activity;
        this.presenter = presenter;
        this.mediaList = mediaList;
        this.currentPosition = showPosition;
        showItem(currentPosition);
        presenter.isShowSelectBar(showSelectBar);
        presenter.isShowTitleBar(showTitleBar);
    }

    @Override
    public void showItem(int position) {
        MethodTracer.i(77405);
        this.currentPosition = position;
        if(mediaList != null && mediaList.size() > position){
            PreviewItemMedia previewItemMedia = (PreviewItemMedia) mediaList.get(position);
            BaseMedia baseMedia = previewItemMedia.media;
            presenter.setTitleData(position + 1 + "/" + mediaList.size());
            boolean isMediaDelete = baseMedia.isDelete;
            presenter.isDelete(isMediaDelete);
            presenter.hasOriginalCache(!TextUtils.isEmpty(previewItemMedia.originalPath));
            if(!isMediaDelete){
                presenter.isDone(previewItemMedia.done);
                //当前是否正在下载
                presenter.progress(previewItemMedia.loading ? previewItemMedia.progress + "%" : ResUtil.getString(R.string.look_original, FileUtils.formatFileSize(previewItemMedia.media.size)));
                presenter.isLoading(previewItemMedia.loading);
                String displayUrl = baseMedia.getPath();
                // An empty path or one containing ImageUtils.cacheDir counts as local, and only
                // non-local items reach the done check below.
                boolean isLocalImage = TextUtils.isEmpty(displayUrl) || displayUrl.contains(ImageUtils.cacheDir);
                if(!isLocalImage){
                    // A remote item with size 0 is reported as done, replacing the isDone value
                    // sent above; otherwise the same done flag is sent again.
                    if(previewItemMedia.media.size == 0){
                        presenter.isDone(true);
                    }else{
                        presenter.isDone(previewItemMedia.done);
                    }
                }
                presenter.isLocal(isLocalImage);
            }
        }
        MethodTracer.o(77405);
    }

    @Override
    public void release() {
        MethodTracer.i(77407);
        if(activity != null){
            activity = null;
        }
        if(presenter != null){
            presenter = null;
        }
        if(mediaList != null){
            mediaList.clear();
            mediaList = null;
        }
        MethodTracer.o(77407);
    }

    @Override
    public void finish() {
        MethodTracer.i(77406);
        showTitleBar = !showTitleBar;
        if(presenter != null){
            presenter.isShowTitleBar(showTitleBar);
        }
        MethodTracer.o(77406);
    }

    /**
     * 功能：加载原图
     * @param position 指定的下标
     * 依赖： mediaList
     */
    public void loadOriginalImage(final int position) {
        MethodTracer.i(77411);
        if(mediaList != null && mediaList.size() > position){
            final PreviewItemMedia previewItemMedia = (PreviewItemMedia) mediaList.get(position);
            final BaseMedia baseMedia = previewItemMedia.media;
            if(!TextUtils.isEmpty(baseMedia.thumbPath)){
                previewItemMedia.loading = true;
                // Strips every "_<width>x<height>" part from the thumbnail URL, e.g.
                // "pic_200x300.jpg" becomes "pic.jpg".
                final String originalUrl = baseMedia.thumbPath.replaceAll("_\\d+x\\d+", "");
                previewItemMedia.progress = 0;
                showItem(currentPosition);
                //加载原图
                GlideImageLoader.getInstance().loadImageWithProgress(activity, originalUrl, position, new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        MethodTracer.i(77299);
                        // Storing the full-size URL in thumbPath means later loads of this item
                        // use it; the adapter is refreshed for all items, the detail panel only if
                        // this item is still shown.
                        previewItemMedia.media.thumbPath = originalUrl;
                        previewItemMedia.markDone();
                        if(presenter != null){
                            presenter.notifyAdapterDataSetChanged();
                            if(position == currentPosition){
                                showItem(currentPosition);
                            }
                        }
                        MethodTracer.o(77299);
                    }

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {

                    }

                    @Override
                    public void onDownLoadStart() {
                        MethodTracer.i(77298);
                        if (position == currentPosition) {
                            showItem(currentPosition);
                        }
                        MethodTracer.o(77298);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        MethodTracer.i(77300);
                        // Progress is reset whether or not the item is on screen; the toast and
                        // refresh only happen for the shown item.
                        previewItemMedia.resetProgress();
                        if(position == currentPosition){
                            if(Build.VERSION.SDK_INT >= 23){
                                // A result of -1 is PERMISSION_DENIED, which selects the
                                // missing-permission message instead of the generic one.
                                if(activity != null && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1){
                                    Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed_lack_permission, Toast.LENGTH_SHORT).show();
                                    showItem(currentPosition);
                                    MethodTracer.o(77300);
                                    return;
                                }
                            }
                            Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed, Toast.LENGTH_SHORT).show();
                            showItem(currentPosition);
                        }
                        MethodTracer.o(77300);
                    }
                }, new InputStreamReadCallback() {
                    @Override
                    public void onRead(int currentRead, long totalSize) {
                        MethodTracer.i(77381);
                        // The check skips division by zero when the size is unknown. The 100L
                        // makes the product long, so large files don't overflow int: 512000 of
                        // 1024000 bytes gives 50.
                        if(totalSize > 0){
                            previewItemMedia.progress = (int)(currentRead * 100L / totalSize);
                        }
                        if(position == currentPosition) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MethodTracer.i(77301);
                                    showItem(currentPosition);
                                    MethodTracer.o(77301);
                                }
                            });
                        }
                        MethodTracer.o(77381);
                    }
                });
            }
        }
        MethodTracer.o(77411);
    }

    /**
     * 功能：删除当前item
     * 依赖： mediaList
     */
    public void removeCurrent() {
        MethodTracer.i(77412);
        // After a removal currentPosition is clamped to the new last index, e.g. removing index 2
        // of 3 leaves 2 items with currentPosition 1 and title "2/2".
        if(mediaList != null && mediaList.size() > currentPosition){
            // currentPosition is kept, so afterwards it points at the item that followed
            // the removed one, or at the new last item when the last one was removed.
            mediaList.remove(currentPosition);
            if(mediaList.size() > 0 && currentPosition >= mediaList.size()){
                currentPosition = mediaList.size() - 1;
            }
            // When the last item goes, an empty list is reported through
            // LzImagePickerImpl.notifyImageSelected and the activity closes; the presenter gets no
            // update in that case.
            if(mediaList.size() == 0){
                ArrayList<BaseMedia> baseMedias = new ArrayList<>();
                LzImagePickerImpl.notifyImageSelected(baseMedias);
                activity.finish();
            }else{
                presenter.setTitleData(currentPosition + 1 + "/" + mediaList.size());
                presenter.notifyAdapterDataSetChanged();
            }
        }
        MethodTracer.o(77412);
    }

    /**
     * 功能： 保存到相册
     */
    public void saveToAlbum(PreviewItemMedia previewItemMedia) {
        MethodTracer.i(77408);
        if (previewItemMedia == null) {
            MethodTracer.o(77408);
            return;
        }
        final BaseMedia baseMedia = previewItemMedia.media;
        String imageUrl = baseMedia.getPath();
        //判断是否是本地图片
        if (baseMedia.isInStorageRoot()) {
            saveLocalImage(imageUrl);
        }else{
            downloadAndSaveImage(imageUrl);
        }
        MethodTracer.o(77408);
    }

    /**
     * 功能： 本地图片复制到相册
     * @param path 图片路径
     */
    private void saveLocalImage(final String path) {
        // If FileUtils.checkSdcardAvailable is false nothing is saved and no message is shown.
        MethodTracer.i(77410);
        if (FileUtils.checkSdcardAvailable()) {
            RxDB.load(new RxDB.RxGetDBDataListener() {

                @Override
                public Object getData() {
                    MethodTracer.i(77290);
                    File copyFile = loadFile();
                    MethodTracer.o(77290);
                    return copyFile;
                }

                @Override
                public void onSucceed(Object copyFile) {
                    MethodTracer.i(77289);
                    notifySaved((File) copyFile);
                    MethodTracer.o(77289);
                }

                // A failed copy produces no message.
                @Override
                public void onFail() {

                }

                public File loadFile() {
                    MethodTracer.i(77287);
                    File pictureFile = new File(path);
                    // The copy itself is made by FileUtils.copyFileWithTimestamp from the file at
                    // the given path.
                    File copyFile = FileUtils.copyFileWithTimestamp(pictureFile);
                    MethodTracer.o(77287);
                    return copyFile;
                }
                // The file argument is not used; only the saved toast is shown.
                public void notifySaved(File file) {
                    MethodTracer.i(77288);
                    Toast.makeText(ApplicationUtil.getContext(), R.string.save_system_photo_album, Toast.LENGTH_SHORT).show();
                    MethodTracer.o(77288);
                }
            });
        }
        MethodTracer.o(77410);
    }


    /**
     * 功能： 网络图片异步下载到相册
     * @param imageUrl 图片路径
     */
    private void downloadAndSaveImage(final String imageUrl) {
        MethodTracer.i(77409);
        // Only the File success and the failure callbacks act; start and Bitmap callbacks are
        // ignored.
        GlideImageLoader.getInstance().downLoadImage(activity, imageUrl, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                MethodTracer.i(77285);
                // The downloaded file goes to notifyMediaScanner before the saved toast.
                notifyMediaScanner(file);
                //提示保存到相册成功
                Toast.makeText(ApplicationUtil.getContext(), R.string.save_system_photo_album, Toast.LENGTH_SHORT).show();
                MethodTracer.o(77285);

            }

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {

            }

            @Override
            public void onDownLoadStart() {

            }


            @Override
            public void onDownLoadFailed() {
                MethodTracer.i(77286);
                // Same permission rule as in loadOriginalImage, but with no position check since
                // saving is not tied to the shown item.
                if(Build.VERSION.SDK_INT >= 23){
                    if(activity != null && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1){
                        Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed_lack_permission, Toast.LENGTH_SHORT).show();
                        MethodTracer.o(77286);
                        return;
                    }
                }
                Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed, Toast.LENGTH_SHORT).show();
                MethodTracer.o(77286);
            }
        });
        MethodTracer.o(77409);
    }
}
