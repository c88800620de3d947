/*
 * Loads device images from MediaStore in pages of at most 150 and groups them into album folders
 * held in static state. loadFolderImages is the entry point. On the calling thread it prepares the
 * projection and the aggregate "all images" folder. On an RxJava io thread PhotoTools then queries
 * the content resolver from the current offset, builds BaseMedia entries and passes them to
 * addMedias, which files each one into its bucket folder and into the aggregate folder. The shared
 * folderList reaches the listener on the main thread, and folderMap, folderList, allFolder and the
 * pending subscription persist between calls until reset clears them.
 */
package com.dorvinia.cylavik.plugin.imagepicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.LocalMediaFolder;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;
import com.zxy.tiny.core.ExifCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryTools {
    /**
     * Column list for the query. It stays null until initProjection runs, which loadFolderImages
     * does before any query.
     */
    private static String[] projection = null;

    //目录数据
    public static SparseArray folderMap = new SparseArray();

    /**
     * Folders in display order: the aggregate folder is inserted at index 0, and bucket folders
     * are appended in the order their first image is met. This same list instance is what
     * listeners receive.
     */
    public static List folderList = new ArrayList();

    /**
     * Aggregate folder holding every loaded image. Its post field counts them and becomes the
     * paging offset for the next load. It is null before the first load and after reset.
     */
    private static LocalMediaFolder allFolder;

    /**
     * Folder id last recorded by checkAndSetFolderId. reset clears state only when this is null or
     * equals the id passed in.
     */
    private static Integer currentFolderId;

    /**
     * Builds one "mime_type=?" clause per MIME type joined by " or ", so the placeholders line up
     * with the mimeTypes array passed as selection arguments. Three types give three clauses and
     * two " or "s; an empty array gives an empty string.
     */
    private static String buildMimeTypeSelection(String[] mimeTypes) {
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < mimeTypes.length; i++) {
            selection.append(MediaStore.Images.ImageColumns.MIME_TYPE);
            selection.append("=?");
            if (i < mimeTypes.length - 1) {
                selection.append(" or ");
            }
        }
        return selection.toString();
    }

    /**
     * Fills the shared projection with the id, bucket, path, date and dimension columns that
     * queryImages reads.
     */
    private static void initProjection() {
        projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
        };
    }


    public static class PhotoTools {

        /**
         * Returns up to 150 images starting at row offset of the sorted result. It skips files no
         * longer on disk and, on API 28 and later with showAnimatedWebp off, animated WebP files.
         * isGif picks which string-array resource of MIME types filters the query. Any exception
         * is logged, and the images gathered so far are returned.
         */
        private static List queryImages(Context context, int offset, final boolean isGif, boolean showAnimatedWebp) {
            List temps = new ArrayList();
            String[] mimeTypes = isGif ? ResUtil.getStringArray(R.array.image_format_array_2) : ResUtil.getStringArray(R.array.image_format_array);
            String selection = buildMimeTypeSelection(mimeTypes);
            Cursor cursor = null;
            try {
                String buketName, path;
                int picWidth, picHeight;
                // 无拍摄时间时按修改时间（秒转毫秒）排序
                cursor = MediaStore.Images.Media.query(
                        context.getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        mimeTypes,
                        "CASE WHEN datetaken > 0 THEN datetaken ELSE date_modified * 1000 END DESC, date_added DESC");
                // A null cursor yields an empty list.
                if (cursor == null) {
                    return temps;
                }

                int targetCount = 0;
                // Positioning on offset - 1 makes the first moveToNext land on row offset. For
                // example, offset 150 moves to row 149, so reading starts at row 150, the first
                // row after a full first page.
                if (offset != 0) {
                    cursor.moveToPosition(offset - 1);
                }
                while (cursor.moveToNext()) {

                    int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    buketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    picWidth = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                    picHeight = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    File file = new File(path);
                    // Missing files are skipped without counting toward the 150 limit.
                    if (!file.exists()) {
                        if (targetCount >= 150) {
                            break;
                        }
                        continue;
                    }
                    // 未开启时跳过动态 webp
                    if (Build.VERSION.SDK_INT >= 28 && !showAnimatedWebp) {
                        // The cheap suffix check runs first, so only .webp paths have their header
                        // read from disk.
                        if (ImageUtils.isWebpPath(path) && ImageUtils.isAnimatedWebp(file)) {
                            continue;
                        }
                    }
                    BaseMedia pickImage;
                    // When MediaStore reports both dimensions, those are used and only the EXIF
                    // rotation is read from the file. Otherwise createMedia decodes the file
                    // bounds to get dimensions and format.
                    if (picWidth > 0 && picHeight > 0) {
                        pickImage = createMedia(file, false);
                        int degree = ExifCompat.getExifRotateDegree(pickImage.getPath());
                        // A 90 or 270 degree EXIF rotation means the image displays transposed, so
                        // width and height are swapped. A stored 4000x3000 photo rotated 90
                        // becomes 3000 wide and 4000 high.
                        if (degree == 90 || degree == 270) {
                            pickImage.width = picHeight;
                            pickImage.height = picWidth;
                        } else {
                            pickImage.width = picWidth;
                            pickImage.height = picHeight;
                        }
                    } else {
                        pickImage = createMedia(file, true);
                    }
                    pickImage.bucketId = bucketId;
                    pickImage.bucketName = buketName;
                    temps.add(pickImage);
                    targetCount++;
                    // Added images stop at 150, the page size that addMedias compares against to
                    // detect the end.
                    if (targetCount >= 150) {
                        break;
                    }

                }
            } catch (Exception e) {
                Ln.debugThrowable(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return temps;
        }


        /**
         * Queries the page starting at folder.post and merges it into the shared folders. It
         * returns folderList in every case, unchanged if the query found nothing or threw.
         */
        private static List loadImagesInternal(Context context, LocalMediaFolder folder, final boolean isGif, final boolean showAnimatedWebp) {
            try {
                List temps = queryImages(context, folder.post, isGif, showAnimatedWebp);
                if (temps != null && temps.size() > 0) {
                    addMedias(temps);
                }
            } catch (Exception e) {
                Ln.debugThrowable(e);
            }
            return folderList;
        }


    }

    /**
     * Files each image under its bucket folder, creating the folder on first sight, and also adds
     * it to the aggregate folder. Entries that are null or report size 0 are skipped. This relies
     * on allFolder having been created by loadFolderImages; any exception is logged and stops
     * processing the rest of the list.
     */
    private static void addMedias(List paths) {
        try {
            Iterator iterator = paths.iterator();
            while (iterator.hasNext()) {
                BaseMedia pickImage = (BaseMedia) iterator.next();
                if (pickImage == null || pickImage.size == 0) {
                    continue;
                }
                LocalMediaFolder folder = (LocalMediaFolder) folderMap.get(pickImage.bucketId);
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    folder.setMain(false);
                    folder.setImages(new ArrayList());
                    folder.setFolderId(pickImage.bucketId);
                    folder.setName(pickImage.bucketName);
                    folder.setFirstImagePath(pickImage.originPath);
                    folderMap.put(pickImage.bucketId, folder);
                    // A new bucket folder starts its count at 1.
                    folder.setPost(1);
                    folder.getImages().add(pickImage);
                    folder.isEnd = true;
                    folderList.add(folder);
                } else {
                    folder.getImages().add(pickImage);
                    // post counts the images in the bucket: it is set to 1 for the first image and
                    // incremented for each later one.
                    folder.post++;
                }

                // The aggregate folder's cover is the first image added across all pages.
                if (TextUtils.isNullOrEmpty(allFolder.getFirstImagePath())) {
                    allFolder.setFirstImagePath(pickImage.originPath);
                }
                allFolder.getImages().add(pickImage);
                allFolder.post++;

            }
            // A page shorter than 150 means the query ran out of rows, so the aggregate folder is
            // flagged as ended. For example, a page of 37 images sets isEnd.
            if (paths.size() < 150) {
                allFolder.isEnd = true;
            }
        } catch (Exception e) {
            Ln.debugThrowable(e);
        }

    }

    /**
     * Returns null when the file is null or missing. With flag false, only path and size are
     * filled. With flag true, the header is also decoded for width, height and format.
     */
    public static BaseMedia createMedia(File imageFile, boolean flag) {

        if (imageFile != null && imageFile.exists()) {
            BaseMedia pickImage = new BaseMedia();
            pickImage.originPath = imageFile.getAbsolutePath();
            pickImage.size = imageFile.length();
            if (flag) {
                // 取得图片格式、尺寸等信息，这种方式获取图片信息很快，而且不贴到内存中。
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options); // 此时返回 bm 为空，才能获宽高
                pickImage.height = options.outHeight;
                pickImage.width = options.outWidth;
                String mimeType = options.outMimeType;
                if (TextUtils.isNullOrEmpty(mimeType)) {
                    pickImage.format = "jpg";
                } else {
                    // Strips the 6-character "image/" prefix, so "image/png" becomes "png" and
                    // "image/jpeg" becomes "jpeg" before the normalization below.
                    String imageFormat = mimeType.substring(6, mimeType.length());
                    // jpeg 统一为 jpg
                    pickImage.format = imageFormat.equals("jpeg") ? "jpg" : imageFormat;
                }
            }
            return pickImage;
        } else {
            return null;
        }
    }

    /**
     * Builds a fully populated entry, including dimensions and format, for any path. It returns
     * null if the file does not exist.
     */
    public static BaseMedia createMediaFromPath(String path) {
        return createMedia(new File(path), true);
    }

    /**
     * Returns true when folderId equals the id already recorded. Otherwise it records the id and
     * returns false, so a second call with the same id returns true.
     */
    public static boolean checkAndSetFolderId(int folderId) {
        if (currentFolderId != null && currentFolderId == folderId) {
            return true;
        } else {
            currentFolderId = folderId;
            return false;
        }
    }

    /**
     * Pending load subscription. It is disposed when a new load starts or on reset, so only the
     * latest load delivers.
     */
    private static Disposable disposable;

    /**
     * Listener for the pending load. It is cleared after being notified once.
     */
    private static LocalMediaLoadListener listener;

    /**
     * Starts loading the next page. Any unfinished load is disposed first and its listener
     * replaced. A null context does nothing, and the listener is never called.
     */
    public static void loadFolderImages(final Context context, final LocalMediaFolder folder, final boolean isGif, final boolean showAnimatedWebp, LocalMediaLoadListener mListener) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        listener = mListener;
        if (context != null) {
            disposable = Observable.just(true)
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean integer) throws Exception {
                            initProjection();
                            // The first load creates the aggregate folder from the requested
                            // folder's post and id. Later loads overwrite folder's post with the
                            // count loaded so far, which becomes the query offset; after a first
                            // page of 150 images, the next call queries from row 150.
                            if (folderList.size() == 0) {
                                //初始化全部图片目录
                                allFolder = new LocalMediaFolder();
                                allFolder.setMain(true);
                                allFolder.setName(context.getResources()
                                        .getString(R.string.all_image));
                                allFolder.setImages(new ArrayList());
                                allFolder.setPost(folder.getPost());
                                allFolder.setFolderId(folder.getFolderId());
                                folderList.add(0, allFolder);
                            } else {
                                folder.setPost(getAllImageCount());
                            }


                        }
                    })
                    .observeOn(Schedulers.io())
                    .map(new Function<Boolean, List>() {
                        // Runs on an io thread because the content resolver query and the file
                        // checks touch disk.
                        @Override
                        public List apply(Boolean integer) throws Exception {
                            return PhotoTools.loadImagesInternal(context, folder, isGif, showAnimatedWebp);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            // Each listener is notified at most once and then cleared. The error
                            // path delivers null instead of a list.
                            if (listener != null) {
                                listener.loadComplete((List) object);
                                listener = null;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (listener != null) {
                                listener.loadComplete(null);
                                listener = null;
                            }
                        }
                    });
        }
    }

    /**
     * Number of images in the aggregate folder so far, or 0 before the first load.
     */
    public static int getAllImageCount() {
        if (allFolder != null) {
            return allFolder.getPost();
        }
        return 0;
    }

    /**
     * Returns the aggregate folder's isEnd flag, which is set once a page came back with fewer
     * than 150 images. Returns false before the first load.
     */
    public static boolean hasMoreImages() {

        if (allFolder != null) {
            return allFolder.isEnd;
        }
        return false;
    }

    /**
     * Does nothing when a different folder id is recorded. Otherwise it drops the listener, clears
     * the folders and disposes the pending load. currentFolderId itself is left unchanged.
     */
    public static void reset(int currentFolderId) {
        if (GalleryTools.currentFolderId != null && GalleryTools.currentFolderId != currentFolderId) {
            return;
        }
        listener = null;
        folderMap.clear();
        folderList.clear();
        if (allFolder != null) {
            allFolder = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
