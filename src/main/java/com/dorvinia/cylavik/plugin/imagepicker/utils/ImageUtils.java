/*
 * Checks image types by file header or by path suffix, and shrinks picked images before they are
 * used. Header checks hand a file stream to Glide's registered header parsers. Both batch methods
 * share one flow: pick the entries that exceed the configured limits, compress only those as one
 * Tiny batch, write the output paths back into the same BaseMedia objects, recompute size and
 * dimensions with scaleMedia, and report the whole input list through the callback. compressBatch
 * replaces originPath and also limits file size, while compressBatchBySize keeps originPath,
 * writes thumbPath and uses the configured JPEG quality.
 */
package com.dorvinia.cylavik.plugin.imagepicker.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.core.CompressKit;
import com.zxy.tiny.core.FileKit;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {

    /**
     * Cache directory path, computed once when the class loads, from the application context's
     * cache dir.
     */
    public static String cacheDir = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + "/183/AcmeApp/imagepicker/";

    /**
     * 是否是动态webp
     */
    public static boolean isAnimatedWebp(File file) {
        // Reads the file header through Glide's registered parsers. A missing file or parser error
        // is printed and yields false, and the stream is closed in every case.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            Glide glide = Glide.get(ApplicationUtil.getContext());
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(glide.getRegistry().getImageHeaderParsers(), fis, glide.getArrayPool());
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fis);
        }
        return false;
    }

    /**
     * 是否是动态图GIF
     */
    public static boolean isGifFile(File file) {
        // Same header check as isAnimatedWebp, but it matches GIF and logs failures under the
        // picker tag.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            Glide glide = Glide.get(ApplicationUtil.getContext());
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(glide.getRegistry().getImageHeaderParsers(), fis, glide.getArrayPool());
            return imageType == ImageHeaderParser.ImageType.GIF;
        } catch (Exception e) {
            Log.e("[AcmeImagePicker]",e.toString());
        } finally {
            FileUtils.closeQuietly(fis);
        }
        return false;
    }

    /**
     * 根据图片路径判断图片是否GIF格式图片
     */
    public static boolean isGifPath(String path) {
        // Only all-lowercase or all-uppercase suffixes match, so "a.Gif" returns false. An empty
        // or null path also returns false.
        if (TextUtils.isEmpty(path)){
            return false;
        }
        return path.endsWith(".GIF")||path.endsWith(".gif");
    }

    /**
     * 根据图片路径判断图片是否Webp格式图片
     */
    public static boolean isWebpPath(String path) {
        // Same suffix rule as isGifPath: only ".webp" or ".WEBP" match.
        if (TextUtils.isEmpty(path)){
            return false;
        }
        return path.endsWith(".WEBP")||path.endsWith(".webp");
    }

    public interface CompressCallBack {

        void onSuccess(BaseMedia pickImage);

        void onFailed();

    }

    public interface BatchCompressCallBack {

        void onSuccess(List<BaseMedia> pickImages);

        void onFailed();
    }

    /**
     * 图片压缩
     */

    public static void compressBatch(List imagePaths, BatchCompressCallBack batchCompressCallBack) {
        // A null or empty list fails synchronously, before any work is done.
        if (imagePaths == null || imagePaths.isEmpty()) {

            batchCompressCallBack.onFailed();
            return;
        }

        try {
            // The shared CompressKit.maxSideLength is set to the configured max width, which is then also
            // used as the pixel size limit below.
            int newSize = CompressKit.maxSideLength = LzImagePickerImpl.getConfig().getMaxWidth();
            final FunctionConfig config = LzImagePickerImpl.getConfig();

            final List<BaseMedia> imagePathsReduction = new ArrayList<>();

            // An image is compressed when either side exceeds the configured max width or its size
            // exceeds the max file size. With a max width of 1080, a 4000x2000 image qualifies
            // whatever its size. Every entry gets its format set from its path, whether selected
            // or not.
            for (BaseMedia image : (List<BaseMedia>) imagePaths) {
                if (image.width > config.getMaxWidth()
                        || image.height > config.getMaxWidth()
                        || image.size > config.getMaxFileSize()) { //判断是否需要压缩

                    imagePathsReduction.add(image);

                }
                image.format = FileUtils.getImageFormat(image.originPath);
            }

            // When nothing exceeds the limits, success is reported synchronously with the
            // untouched list.
            if (imagePathsReduction.size() <= 0) {

                batchCompressCallBack.onSuccess(imagePaths);
                return;
            }

            //数据转换
            String[] compressData = new String[imagePathsReduction.size()];
            for (int index = 0; index < imagePathsReduction.size(); index++) {
                compressData[index] = imagePathsReduction.get(index).getPath();
            }

            final int finalNewSize = newSize;
            // Quality is fixed at 100 and bitmaps are decoded as RGB_565. The side limit is the
            // CompressKit.maxSideLength value set above.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.quality = 100;
            options.config = Bitmap.Config.RGB_565;
            Tiny.getInstance()
                    .source(compressData)
                    .batchAsFile()
                    .withOptions(options)
                    .batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile) {
                            // Output paths are matched to the selected images by index, so
                            // outfile[i] belongs to imagePathsReduction[i]. The callback then
                            // reports the full input list, whose selected entries were updated in
                            // place.
                            if (isSuccess) {
                                //成功
                                for (int index = 0; index < imagePathsReduction.size(); index++) {
                                    if (imagePathsReduction.size() > index) {
                                        BaseMedia pickImage = imagePathsReduction.get(index);
                                        pickImage.originPath = outfile[index];
                                        scaleMedia(pickImage, finalNewSize);
                                    }
                                }
                                batchCompressCallBack.onSuccess(imagePaths);
                            } else {
                                batchCompressCallBack.onFailed();
                            }
                        }
                    });


        } catch (Exception e) {
            // An exception while preparing the batch is logged and reported as failure.
            batchCompressCallBack.onFailed();
            Log.e("[AcmeImagePicker]",e.toString());
        }

    }

    /**
     * Variant that selects images by dimensions only. It keeps originPath, stores the compressed
     * copy in thumbPath and compresses at the configured JPEG quality.
     */
    public static void compressBatchBySize(List imagePaths, BatchCompressCallBack batchCompressCallBack) {

        if (imagePaths == null || imagePaths.isEmpty()) {

            batchCompressCallBack.onFailed();
            return;
        }

        try {

            int newSize = CompressKit.maxSideLength = LzImagePickerImpl.getConfig().getMaxWidth();
            final FunctionConfig config = LzImagePickerImpl.getConfig();

            final List<BaseMedia> imagePathsReduction = new ArrayList<>();

            for (BaseMedia image : (List<BaseMedia>) imagePaths) {
                if (image.width > config.getMaxWidth()
                        || image.height > config.getMaxWidth()) { //判断是否需要压缩

                    imagePathsReduction.add(image);

                }
                image.format = FileUtils.getImageFormat(image.originPath);
                // thumbPath starts as the original path, so entries that are not compressed still
                // carry a usable thumbnail path.
                image.thumbPath = image.originPath;
            }

            if (imagePathsReduction.size() <= 0) {

                batchCompressCallBack.onSuccess(imagePaths);
                return;
            }

            //数据转换
            String[] compressData = new String[imagePathsReduction.size()];
            for (int index = 0; index < imagePathsReduction.size(); index++) {
                compressData[index] = imagePathsReduction.get(index).getPath();
            }

            final int finalNewSize = newSize;
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.config = Bitmap.Config.RGB_565;
            options.quality = config.getJpegQuality();
            Tiny.getInstance()
                    .source(compressData)
                    .batchAsFile()
                    .withOptions(options)
                    .batchCompress(new FileBatchCallback() {
                        @Override
                        public void callback(boolean isSuccess, String[] outfile) {
                            if (isSuccess) {
                                //成功
                                for (int index = 0; index < imagePathsReduction.size(); index++) {
                                    if (imagePathsReduction.size() > index) {
                                        BaseMedia pickImage = imagePathsReduction.get(index);
                                        pickImage.thumbPath = outfile[index];
                                        scaleMedia(pickImage, finalNewSize);

                                    }
                                }
                                batchCompressCallBack.onSuccess(imagePaths);
                            } else {
                                batchCompressCallBack.onFailed();
                            }
                        }
                    });


        } catch (Exception e) {
            batchCompressCallBack.onFailed();
            Log.e("[AcmeImagePicker]",e.toString());
        }

    }

    /**
     * Refreshes size from the file at getPath() and fits the longer side to newSize while keeping
     * the aspect ratio. Images already within newSize keep their dimensions. For newSize 1080, a
     * 4000x2000 image has ratio 2.0 and becomes 1080x540, and a 2000x4000 image becomes 540x1080.
     */
    private static void scaleMedia(BaseMedia pickImage, int newSize) {
        pickImage.size = FileKit.fileSize(pickImage.getPath());

        int width = pickImage.width;
        int height = pickImage.height;
        float ratio = (float) width / (float) height;

        // Landscape images are limited by width, and portrait and square ones by height. The int
        // casts truncate, so fractional results round down.
        if (width > height && width > newSize) {

            pickImage.width = newSize;
            pickImage.height = (int) (pickImage.width / ratio);

        } else if (width <= height && height > newSize) {

            pickImage.height = newSize;
            pickImage.width = (int) (pickImage.height * ratio);
        }
    }

}
