/*
 * Wraps the image picker singleton so that each selection call also creates a restore handle
 * around the caller's listener, stores it in the restore field, and returns it. Only the latest
 * handle is kept: each select call that gets past its null checks replaces it, and cancel detaches
 * it. When this object is passed to the picker as the listener, results arrive in onImageSelected
 * and are forwarded to that latest handle. selectImage and selectImages instead hand the caller's
 * listener to the picker directly.
 */
package com.dorvinia.cylavik.common.base.listeners;

import android.app.Activity;
import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPPermissionHelper;
import com.dorvinia.cylavik.common.IRestoreImagePicker;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.middleware.imagepicker.LizhiImagePicker;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.List;

import kotlin.Unit;

public class SafeImagePicker implements ImagePickerSelectListener {
    /**
     * Callers that go through getInstance share this object's restore field, so a newer selection
     * replaces an older one's handle.
     */
    private static SafeImagePicker instance = new SafeImagePicker();
    private SafeImagePickerRestore restore;

    public SafeImagePicker() {
    }

    public static SafeImagePicker getInstance() {
        return instance;
    }

    /**
     * Storing the handle here is what lets onImageSelected and cancel reach the most recent
     * caller.
     */
    private IRestoreImagePicker createRestore(ImagePickerSelectListener listener) {
        MethodTracer.i(54751);
        restore = new SafeImagePickerRestore(listener);
        MethodTracer.o(54751);
        return restore;
    }

    /**
     * Exceptions from detach are logged instead of propagating. The restore field still holds the
     * handle afterwards.
     */
    public void cancel() {
        MethodTracer.i(54752);
        try {
            if (restore != null) {
                restore.detach();
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(54752);
    }

    public IRestoreImagePicker selectImage(Context context, FunctionConfig functionConfig, ImagePickerSelectListener listener) {
        MethodTracer.i(54748);
        // Any null argument returns null and starts nothing, leaving the previous handle in place.
        if (listener == null || context == null || functionConfig == null) {
            MethodTracer.o(54748);
            return null;
        }
        LizhiImagePicker.getInstance().selectImage(context, functionConfig, listener);
        IRestoreImagePicker picker = createRestore(listener);
        MethodTracer.o(54748);
        return picker;
    }

    public IRestoreImagePicker selectImageSafely(Context context, FunctionConfig functionConfig, ImagePickerSelectListener listener) {
        MethodTracer.i(54746);
        if (listener == null || context == null || functionConfig == null) {
            MethodTracer.o(54746);
            return null;
        }
        // Camera mode skips the permission request and passes this object as the listener. Picked
        // images then reach the caller through onImageSelected and the handle.
        if (functionConfig.getSelectMode() == SelectMode.SELECT_MODE_CAMERA.getValue()) {
            LizhiImagePicker.getInstance().selectMultipleImages(context, functionConfig, this);
            IRestoreImagePicker picker = createRestore(listener);
            MethodTracer.o(54746);
            return picker;
        }
        // Non-camera modes ask for permission first and start the picker from the callback
        if (context instanceof Activity) {
            // The grant callback starts the picker later. Null is passed for the other callback.
            PPPermissionHelper.INSTANCE.requestStoragePermissionWithCallbacks(
                    (Activity) context,
                    () -> {
                        startPicker(context, functionConfig);
                        return Unit.INSTANCE;
                    },
                    null
            );
        } else {
            // A context that is not an Activity gets no permission request and no picker, only a
            // null return.
            MethodTracer.o(54746);
            return null;
        }
        // The handle is created at once, before any permission result, so it exists even if the
        // grant callback never runs.
        IRestoreImagePicker picker = createRestore(listener);
        MethodTracer.o(54746);
        return picker;
    }

    /**
     * The lambda above returns Unit.INSTANCE itself and ignores this return value.
     */
    private Unit startPicker(Context context, FunctionConfig functionConfig) {
        MethodTracer.i(54753);
        LizhiImagePicker.getInstance().selectMultipleImages(context, functionConfig, this);
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(54753);
        return unit;
    }

    public IRestoreImagePicker selectImages(Context context, FunctionConfig functionConfig,
                                            List mediaList, ImagePickerSelectListener listener) {
        MethodTracer.i(54747);
        if (listener == null || context == null || functionConfig == null) {
            MethodTracer.o(54747);
            return null;
        }
        // Sets the picker's plugin package name from the app's package name only when
        // EmptyUtils.isEmpty2 reports it as empty. An existing name is kept.
        if (EmptyUtils.isEmpty2(LizhiImagePicker.getInstance().getPluginPackageName())
                && ApplicationContext.getPackageName() != null) {
            LizhiImagePicker.getInstance().setPluginPackageName(ApplicationContext.getPackageName());
        }
        // The caller's listener goes to the picker directly, and this object is not passed, so
        // results take that listener's path.
        LizhiImagePicker.getInstance().previewImagesWithListener(context, functionConfig, mediaList, listener);
        IRestoreImagePicker picker = createRestore(listener);
        MethodTracer.o(54747);
        return picker;
    }

    /**
     * Preview only: no listener is passed and no handle is created, so the previous handle stays
     * in place.
     */
    public void editImages(Context context, FunctionConfig functionConfig, List mediaList) {
        MethodTracer.i(54749);
        if (mediaList == null || context == null || functionConfig == null) {
            MethodTracer.o(54749);
            return;
        }

        LizhiImagePicker.getInstance().previewImages(context, functionConfig, mediaList);
        MethodTracer.o(54749);
    }

    @Override
    public void onImageSelected(List list) {
        MethodTracer.i(54750);
        if (restore != null) {
            restore.onImageSelected(list);
        }
        MethodTracer.o(54750);
    }

}
