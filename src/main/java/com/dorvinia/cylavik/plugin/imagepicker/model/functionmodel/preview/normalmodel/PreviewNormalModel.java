/*
 * Drives the preview of a list of PreviewItemMedia through an INormalPresenter. showItem is the
 * main render path: it records the current position and pushes that item's title, delete, cache,
 * progress, local and thumbnail state to the presenter. loadOriginal fetches an item's full-size
 * image and updates its fields from loader callbacks and ProgressCallback, and it re-renders the
 * page only when the updated index is the one on screen. saveMedia copies a local file, or
 * downloads a remote one, into the gallery. After release the references are null, so late
 * callbacks fall into showItem's early return.
 */
package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.normalmodel;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.imageloader.GlideImageLoader;
import com.dorvinia.cylavik.plugin.imagepicker.listener.ImageDownLoadCallBack;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.PreviewModel;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 预览普通图片的Model
 */
public class PreviewNormalModel extends PreviewModel {

    private Activity activity;
    private INormalPresenter presenter;
    /**
     * Raw list whose entries are cast to PreviewItemMedia on read. It is the caller's list itself,
     * so release empties that list for the caller too.
     */
    private List items;
    /**
     * Index currently shown. It is package-private so ProgressRunnable can compare it with its own
     * index.
     */
    int position;
    /**
     * Fixed defaults that the constructor pushes to the presenter once.
     */
    private boolean showSelectBar = false;
    private boolean showTitleBar = true;
    private boolean showPosition;//是否显示顶部位置

    public PreviewNormalModel(final Activity activity, final INormalPresenter view, List<PreviewItemMedia> mediaList, final int position,
                              boolean showPosition) {
        this.activity = activity;
        this.presenter = view;
        this.items = mediaList;
        this.position = position;
        this.showPosition = showPosition;
        // presenter must be assigned before this call, because showItem returns early while it is
        // null.
        showItem(position);
        view.isShowSelectBar(showSelectBar);
        view.isShowTitleBar(showTitleBar);
    }


    /**
     * 保存到系统相册
     */
    private void downloadToAlbum(String url) {
        MethodTracer.i(76871);
        // Without available storage, nothing happens and no message is shown.
        if (FileUtils.checkSdcardAvailable()) {
            GlideImageLoader.getInstance().downLoadImage(activity, url, new ImageDownLoadCallBack() {
                @Override
                public void onDownLoadStart() {
                }

                @Override
                public void onDownLoadFailed() {
                    MethodTracer.i(76099);
                    //安卓6.0以上缺少外部存储写入权限时，提示缺少权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null
                            && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed_lack_permission, Toast.LENGTH_SHORT).show();
                        MethodTracer.o(76099);
                        return;
                    }
                    // Any other failure, including on API levels below 23, gets the generic
                    // message.
                    Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed, Toast.LENGTH_SHORT).show();
                    MethodTracer.o(76099);
                }

                // Only the File result is used here; bitmap results are ignored.
                @Override
                public void onDownLoadSuccess(Bitmap bitmap) {

                }


                @Override
                public void onDownLoadSuccess(File file) {
                    MethodTracer.i(76098);
                    notifyMediaScanner(file);
                    Toast.makeText(ApplicationUtil.getContext(), R.string.save_system_photo_album, Toast.LENGTH_SHORT).show();
                    MethodTracer.o(76098);
                }
            });
        }
        MethodTracer.o(76871);

    }

    /**
     * 将本地照片复制到系统相册
     */
    private void copyLocalToAlbum(final String path) {
        MethodTracer.i(76872);
        if (FileUtils.checkSdcardAvailable()) {
            // The empty string only seeds the chain, so the copy in map runs on the io scheduler
            // and the result toast runs on the main thread.
            Observable.just("")
                    .observeOn(Schedulers.io())
                    .map(new Function<String, Boolean>() {

                        @Override
                        public Boolean apply(String s) {
                            MethodTracer.i(76110);
                            // A null copy maps to false, and false shows no toast, so a failed
                            // copy ends without any message.
                            File file = FileUtils.copyFileWithTimestamp(new File(path));
                            if (file == null) {
                                MethodTracer.o(76110);
                                return false;
                            } else {
                                notifyMediaScanner(file);
                                MethodTracer.o(76110);
                                return true;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            MethodTracer.i(76104);
                            if (aBoolean) {
                                Toast.makeText(ApplicationUtil.getContext(), R.string.save_system_photo_album, Toast.LENGTH_SHORT).show();
                            }
                            MethodTracer.o(76104);
                        }
                    });
        }
        MethodTracer.o(76872);

    }


    /**
     * @param position 要显示的位置
     */
    @Override
    public void showItem(final int position) {
        MethodTracer.i(76867);
        // position is updated before the guard, so it changes even when nothing is rendered.
        this.position = position;
        // Returns early after release, when items and presenter are null, or when position is at
        // or past the end of the list.
        if (items == null || items.size() <= position || presenter == null) {
            MethodTracer.o(76867);
            return;
        }
        final PreviewItemMedia media = (PreviewItemMedia) items.get(position);
        BaseMedia baseMedia = media.media;

        if (showPosition) {
            // For example, position 2 of 10 items shows "3/10".
            presenter.setTitleData((position + 1) + "/" + items.size());
        }
        boolean isDelete = baseMedia.isDelete;
        presenter.isDelete(isDelete);
        presenter.hasOriginalCache(!TextUtils.isNullOrEmpty(media.originalPath));

        // Deleted items skip the progress, loading, done and local updates; they get only the
        // delete, cache and thumbnail flags.
        if (!isDelete) {
            // While loading, the text is the percent, for example "45%"; otherwise it is the
            // look-original string with the formatted file size.
            presenter.progress(media.loading ? media.progress + "%" : ResUtil.getString(R.string.look_original, FileUtils.formatFileSize(media.media.size)));
            presenter.isLoading(media.loading);
            // 路径为空，或者是未被选为原图的缓存路径时，视为非本地图
            // A network path is not local either: its original is offered through the progress layout.
            String local = baseMedia.getPath();
            // For example, a path containing ImageUtils.cacheDir counts as local only when it
            // equals originalPath; an http path or an empty path never counts as local.
            boolean isLocal = !(TextUtils.isNullOrEmpty(local) || local.startsWith("http") || (!local.equals(media.originalPath) && local.contains(ImageUtils.cacheDir)));
            if (!isLocal) {
                // Done state is sent only for non-local items, and a size of 0 always reports
                // done, whatever media.done holds.
                if (media.media.size == 0) {
                    presenter.isDone(true);
                } else {
                    presenter.isDone(media.done);
                }

            }
            presenter.isLocal(isLocal);


        }
        // Sent for every item, deleted or not. It is true only when thumbPath is non-empty and
        // starts with http.
        presenter.isHttpThumb(!TextUtils.isNullOrEmpty(baseMedia.thumbPath) && baseMedia.thumbPath.startsWith("http"));
        MethodTracer.o(76867);

    }

    @Override
    public void release() {
        MethodTracer.i(76869);
        // Nulling these turns later showItem, loadOriginal and finish calls into no-ops, and that
        // includes download callbacks that arrive after release.
        if (activity != null) {
            activity = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        MethodTracer.o(76869);

    }

    @Override
    public void finish() {
        MethodTracer.i(76868);
        if (activity != null) {
            activity.finish();
        }
        MethodTracer.o(76868);

    }

    /**
     * 下载原图
     */
    public void loadOriginal(final int index) {
        MethodTracer.i(76873);
        // An out-of-range index, a released model or an item without a thumbPath starts no
        // download.
        if (items == null || items.size() <= index) {
            MethodTracer.o(76873);
            return;
        }
        final PreviewItemMedia media = (PreviewItemMedia) items.get(index);
        BaseMedia baseMedia = media.media;
        if (TextUtils.isNullOrEmpty(baseMedia.thumbPath)) {
            MethodTracer.o(76873);
            return;
        }
        // loading and progress are set before showItem so the page shows 0% right away. The call
        // re-renders position, the page on screen, which may differ from index.
        media.loading = true;
        // 去掉缩略图尺寸后缀得到原图地址
        final String originalUrl = baseMedia.thumbPath.replaceAll("_\\d+x\\d+", "");
        media.progress = 0;
        showItem(position);
        // Per-chunk progress goes through ProgressCallback, which posts to the main thread, where
        // ProgressRunnable sets media.progress and refreshes if index is still current.
        GlideImageLoader.getInstance().loadImageWithProgress(activity, originalUrl, index, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadStart() {
                MethodTracer.i(76123);
                // Each callback compares index with position because position may have moved to
                // another item since the download began.
                if (index == position) {
                    showItem(position);
                }
                MethodTracer.o(76123);
            }

            @Override
            public void onDownLoadFailed() {
                MethodTracer.i(76125);
                media.resetProgress(); //需要重置为未加载状态
                // The toast and refresh happen only if the failed item is still shown; otherwise
                // the next showItem for that index picks up the reset fields.
                if (index == position) {
                    //安卓6.0以上缺少外部存储写入权限时，提示缺少权限
                    if (Build.VERSION.SDK_INT >= 23 && activity != null
                            && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed_lack_permission, Toast.LENGTH_SHORT).show();
                        showItem(position);
                        MethodTracer.o(76125);
                        return;
                    }
                    Toast.makeText(ApplicationUtil.getContext(), R.string.down_load_failed, Toast.LENGTH_SHORT).show();
                    showItem(position);
                }
                MethodTracer.o(76125);

            }

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
            }

            @Override
            public void onDownLoadSuccess(File file) {
                MethodTracer.i(76124);
                // The original URL replaces thumbPath, so later renders and isHttpThumb use it,
                // and a repeat loadOriginal finds no suffix left to strip.
                media.media.thumbPath = originalUrl;
                media.markDone();
                // presenter is null after release, so a late success still marks the item done but
                // updates no UI. The adapter refresh runs whichever page is shown.
                if (presenter != null) {
                    presenter.notifyAdapterDataSetChanged();
                    if (index == position) {
                        showItem(position);
                    }
                }
                MethodTracer.o(76124);
            }

        }, new ProgressCallback(this, media, index));
        MethodTracer.o(76873);

    }


    public void saveMedia(PreviewItemMedia itemMedia) {
        MethodTracer.i(76870);
        if (itemMedia == null) {
            MethodTracer.o(76870);
            return;
        }
        BaseMedia baseMedia = itemMedia.media;
        String path = baseMedia.getPath();
        // Files in the storage root are copied locally; any other item goes to downloadToAlbum,
        // with its path used as the download URL.
        if (baseMedia.isInStorageRoot()) {
            copyLocalToAlbum(path);
        } else {
            downloadToAlbum(path);
        }
        MethodTracer.o(76870);
    }


}
