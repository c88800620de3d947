/*
 * Shows a photo picker dialog that leads to camera capture or single-image gallery selection
 * through SafeImagePicker. Separately, it turns raw activity results for camera photos, gallery
 * photos and videos into calls on a CaptureSuccessHandler. For camera results the photo path is
 * read back from the app's shared preferences under LOCAL_IMAGE_URI, so the path must already be
 * stored there, otherwise the handler receives null. Gallery results are copied from the returned
 * content Uri into a new temp file under FileModel's temp directory. openCamera and openGallery
 * both fall back to a maximum width of 640 when the given one is not above zero.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.listeners.SafeImagePicker;
import com.dorvinia.cylavik.common.base.models.bean.Bug;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;

public class CameraController {
    /**
     * 拍照后的图片文件，相册的Path
     */
    private static final String LOCAL_IMAGE_URI = "local_image_uri";

    /**
     * Opens the preferences through ApplicationContext's app context rather than the passed
     * context, so every caller sees the same private preferences file.
     */
    private static SharedPreferences getPreferences(Context context) {
        MethodTracer.i(55345);
        SharedPreferences sharePreferences = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE);
        MethodTracer.o(55345);
        return sharePreferences;
    }

    /**
     * 获取拍照的图片文件
     */
    private static File getLocalImageFile(Context context) {
        MethodTracer.i(55347);
        // Returns null when no path was saved. The file's existence is not checked, so a stale
        // path still yields a File object.
        String imagePath = getPreferences(context).getString(LOCAL_IMAGE_URI, null);
        File imageFile = null;
        if (imagePath != null) {
            imageFile = new File(imagePath);
        }
        MethodTracer.o(55347);
        return imageFile;
    }

    /**
     * Both callbacks are empty by default, so a subclass overrides only the one that matches the
     * ActionType it passes to handleCaptureResult.
     */
    public static abstract class CaptureSuccessHandler {
        public void onPhotoResult(File imageFile) {

        }

        public void onVideoResult(Uri videoUri) {

        }
    }

    public enum ActionType {
        PHOTO_FROM_CAMERA, PHOTO_FROM_GALLERY, VIDEO
    }

    /**
     * 处理拍照的结果
     *
     * @param context        context
     * @param actionType     选择照相机，还是相册，还是视频
     * @param resultCode     result code
     * @param data           返回的数据
     * @param successHandler 回调接口
     */
    public static void handleCaptureResult(Context context, ActionType actionType, int resultCode, Intent data,
                                           CaptureSuccessHandler successHandler) {
        MethodTracer.i(55356);
        // Camera cancel only deletes the pending file. The gallery case always calls
        // onPhotoResult, with null on failure or on a non-OK result. Video calls onVideoResult
        // only on RESULT_OK.
        switch (actionType) {
            case PHOTO_FROM_CAMERA:
                File localImageFile = getLocalImageFile(context);
                // A cancelled capture deletes the photo file that was set aside, but the saved
                // preference path itself is left in place.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // user cancelled
                    if (localImageFile != null) {
                        localImageFile.delete();
                    }
                } else if (resultCode == Activity.RESULT_OK) {
                    // The handler may receive null here when no path was saved. Result codes other
                    // than OK and CANCELED fall through with no callback.
                    successHandler.onPhotoResult(localImageFile);
                }
                break;
            case PHOTO_FROM_GALLERY:
                File imageFile = null;
                if (resultCode == Activity.RESULT_OK) {
                    // success
                    File tempFile = null;
                    try {
                        // data must be non-null here. A null data throws NullPointerException,
                        // which the catch below logs, so the handler gets null.
                        Uri uri = data.getData();
                        // createTempFile adds a unique middle part after the tmp prefix, so
                        // repeated picks get distinct files. It throws if the temp directory does
                        // not exist, and that lands in the catch below.
                        tempFile = File.createTempFile("tmp", ".jpg", new File(FileModel.getInstance().getTempFileDir()));
                        // The handler receives whatever copyUriToFile returns.
                        imageFile = IOUtils.copyUriToFile(context, uri, tempFile);
                    } catch (Exception e) {
                        // the error is logged, the incomplete temp copy is removed and the handler
                        // gets null
                        Logz.e(e);
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                    }
                }
                // This runs even for a cancelled or failed pick, so handlers must accept a null
                // file.
                successHandler.onPhotoResult(imageFile);
                break;
            case VIDEO:
                // Intent.getData() may be null, and the handler then receives null as is. A
                // cancelled video produces no callback at all.
                if (resultCode == Activity.RESULT_OK) {
                    // success
                    successHandler.onVideoResult(data.getData());
                }
                break;
            // With all three ActionType values handled, this branch runs only if a value is added
            // to the enum without a matching case.
            default:
                Bug bug = new Bug();
                // The exit trace is recorded before throwing. Every exit path closes the entry
                // MethodTracer.i call with the same number, and a new early return should do the
                // same.
                MethodTracer.o(55356);
                throw bug;
        }
        MethodTracer.o(55356);
    }

    /**
     * 显示图片选择的dialog，带删除按钮
     *
     * @param deleteActionRunnable  点击删除按钮事执行的runnable
     */
    public static void showPickerDialogWithDismiss(final BaseActivity activity,
                                                   String title,
                                                   final int maxWidth,
                                                   final ImagePickerSelectListener listener,
                                                   final Runnable deleteActionRunnable) {
        MethodTracer.i(55348);
        // Passes null as the dismiss action and the given runnable as the delete action, so the
        // three-item dialog appears with no dismiss callback.
        showPickerDialogWithDelete(activity,
                title,
                maxWidth,
                listener,
                null,
                deleteActionRunnable);
        MethodTracer.o(55348);
    }

    /**
     * 显示图片选择的dialog
     *
     * @param dismissActionRunnable 关闭dialog事执行的runnable
     * @param deleteActionRunnable  点击删除按钮事执行的runnable
     */
    public static void showPickerDialogWithDelete(final BaseActivity activity,
                                                  String title,
                                                  final int maxWidth,
                                                  final ImagePickerSelectListener listener,
                                                  final Runnable dismissActionRunnable,
                                                  final Runnable deleteActionRunnable) {
        MethodTracer.i(55352);
        // The item order fixes the which indices tested below: 0 is the camera, 1 is the gallery
        // and 2 is delete.
        String[] photoActionItem = new String[]{activity.getString(R.string.take_photo),
                activity.getString(R.string.choose_gallery), activity.getString(R.string.choose_gallery_delete)};
        Dialog photoActionDialog = CommonDialog
                .createChoiceDialogNoSelection(activity, title, photoActionItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MethodTracer.i(55340);
                        if (which == 0) {
                            openCamera(activity, maxWidth, listener);
                        } else if (which == 1) {
                            openGallery(activity, maxWidth, listener);
                        } else {
                            // Any index other than 0 or 1, which here means the delete item, runs
                            // the delete action only when one was given.
                            if (deleteActionRunnable != null) {
                                deleteActionRunnable.run();
                            }
                        }
                        MethodTracer.o(55340);
                    }
                });
        // The dismiss action runs whenever the dialog is dismissed, and only if one was supplied.
        photoActionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MethodTracer.i(55341);
                if (dismissActionRunnable != null) {
                    dismissActionRunnable.run();
                }
                MethodTracer.o(55341);
            }
        });
        new SafeDialog(activity, photoActionDialog).showSafely();
        MethodTracer.o(55352);
    }

    /**
     * 显示图片选择的dialog
     *
     * @param activity      显示dialog的activity
     * @param title         dialog的标题
     * @param maxWidth      选择图片的最大宽度
     * @param listener      选择图片的回调
     */
    public static void showPickerDialog(final BaseActivity activity, String title, final int maxWidth,
                                        final ImagePickerSelectListener listener) {
        MethodTracer.i(55349);
        String[] photoActionItem = new String[]{activity.getString(R.string.take_photo),
                activity.getString(R.string.choose_gallery)};
        Dialog photoActionDialog = CommonDialog
                .createChoiceDialogNoSelection(activity, title, photoActionItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MethodTracer.i(55339);
                        // There are only two items, so index 0 opens the camera and any other
                        // index opens the gallery.
                        if (which == 0) {
                            openCamera(activity, maxWidth, listener);
                        } else {
                            openGallery(activity, maxWidth, listener);
                        }
                        MethodTracer.o(55339);
                    }
                });
        new SafeDialog(activity, photoActionDialog).showSafely();
        MethodTracer.o(55349);
    }

    /**
     * 相机
     *
     * @param context       context
     * @param maxWidth      选择图片的最大宽度
     * @param listener      选择图片的回调
     */
    public static void openCamera(final Context context, final int maxWidth, final ImagePickerSelectListener listener) {
        MethodTracer.i(55350);
        // Compression is on and rotation is off. A maxWidth of 0 or below falls back to 640: for
        // example, -1 gives 640 while 1080 stays 1080.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCompress(true)
                .setEnableRotate(false)
                .setMaxWidth(maxWidth > 0 ? maxWidth : 640)
                .build();
        // The camera path calls selectImage, while openGallery calls selectImageSafely on the same
        // SafeImagePicker instance.
        SafeImagePicker.getInstance().selectImage(context, functionConfig, listener);
        MethodTracer.o(55350);
    }

    /**
     * 相册
     *
     * @param context       context
     * @param maxWidth      选择图片的最大宽度
     * @param listener      选择图片的回调
     */
    public static void openGallery(final Context context, final int maxWidth, final ImagePickerSelectListener listener) {
        MethodTracer.i(55351);
        // Uses the same compression and width rule as openCamera, adds GIF display, and uses
        // single selection so the listener gets one image.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCompress(true)
                .setEnableRotate(false)
                .setShowGif(true)
                .setSelectMode(SelectMode.SELECT_MODE_SINGLE)
                .setMaxWidth(maxWidth > 0 ? maxWidth : 640)
                .build();
        SafeImagePicker.getInstance().selectImageSafely(context, functionConfig, listener);
        MethodTracer.o(55351);
    }
}
