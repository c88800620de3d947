/*
 * Drives an image-picker screen: it reads options from the launching intent, sets up footer views,
 * loads gallery folders into the folder and image adapters, and reacts to grid clicks, camera
 * captures, and preview and crop results. Every finishing path compresses the chosen media with
 * one of two ImageUtils batch routines. On success it passes the list to
 * LzImagePickerImpl.notifyImageSelected and finishes the activity. The constructor parses the
 * intent before touching views or adapters, because both read the parsed fields. The static
 * currentImages list is shared by all instances and is cleared in destroy.
 */
package com.dorvinia.cylavik.plugin.imagepicker.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.ViewModel;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.ALbumFolderAdapter;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.ImageListAdapter;
import com.dorvinia.cylavik.plugin.imagepicker.contentprovider.LzImagePickerFileProvider;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.LocalMediaFolder;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ApplicationUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.FileUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.GalleryTools;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ImageUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.permissions.EasyPermission;
import com.dorvinia.cylavik.plugin.imagepicker.view.ImageCropActivity;
import com.dorvinia.cylavik.plugin.imagepicker.view.ImagePreviewActivity;
import com.dorvinia.cylavik.plugin.imagepicker.view.ImageSelectorActivity;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectorViewModel implements ViewModel {
    /**
     * Label text read from resources when the instance is created; nothing in this class changes
     * it after that.
     */
    public String allImageText = ResUtil.getString(R.string.all_image);
    /**
     * Defaults to the resource title; readIntentExtras replaces it with the configured title when
     * that title is non-empty.
     */
    public String titleText = ResUtil.getString(R.string.select_title);
    /**
     * Starts true only when origin images are enabled and the intent asks for it by default;
     * preview results can overwrite it. confirmSelected uses it to choose between compressImages
     * and compressImagesFallback.
     */
    public boolean selectOrigin;
    /**
     * Set by openCamera just before the capture activity starts, and read back in onActivityResult
     * when request code 67 returns.
     */
    public String cameraImagePath;
    /**
     * Static, so every instance shares it. readIntentExtras replaces it with a new list, destroy
     * sets it to null, and switchFolder recreates it when null.
     */
    static List currentImages;
    /**
     * Holds the spinner shown during compression; each compress call overwrites it and
     * dismissDialogs clears it.
     */
    private ProgressDialog progressDialog;
    private AlertDialog permissionDialog;
    /**
     * Read from the intent. Mode 0 forces crop off, any other mode forces preview off, mode 1
     * hides the footer, and mode 2 skips loading the grid.
     */
    private int selectMode;
    private int maxSelectNum = 9;
    private boolean showCamera = true;
    private boolean enablePreview = true;
    private boolean enableCrop = false;
    private boolean enableOriginImage;
    private boolean enableGif = false;
    private boolean enableAnimWebp;
    private boolean showSelectNum;
    /**
     * Separate from progressDialog: it covers only folder loading and is cleared by the load
     * callback or destroy.
     */
    private ProgressDialog loadingDialog = null;

    private final ImageSelectorActivity activity;
    private final ImageListAdapter imageAdapter;
    private final ALbumFolderAdapter folderAdapter;

    public SelectorViewModel(ImageSelectorActivity activity,
                             ImageListAdapter imageAdapter,
                             ALbumFolderAdapter folderAdapter) {
        this.activity = activity;
        this.imageAdapter = imageAdapter;
        this.folderAdapter = folderAdapter;

        // Order matters: initViews and the adapter setup read fields that only readIntentExtras
        // fills.
        readIntentExtras(activity);
        initViews();
        updateOriginImageView();

        // Mode 2 leaves the adapter unconfigured and loads no folders, so that screen shows no
        // grid from this code.
        if (selectMode != 2) {
            imageAdapter.setConfig(maxSelectNum, selectMode, showCamera, enablePreview);
            // A folder with id -1 and the main flag set is the starting request; loadFolder acts
            // only on main folders.
            LocalMediaFolder allFolder = new LocalMediaFolder();
            allFolder.setFolderId(-1);
            allFolder.setMain(true);
            loadFolder(activity, allFolder);
        }
    }

    private void readIntentExtras(ImageSelectorActivity activity) {
        MethodTracer.i(84435);
        Intent intent = activity.getIntent();
        selectMode = intent.getIntExtra("SelectMode", 0);
        currentImages = new ArrayList();
        maxSelectNum = intent.getIntExtra("maxSelectNum", 9);
        showCamera = intent.getBooleanExtra("ShowCamera", true);
        enablePreview = intent.getBooleanExtra("EnablePreview", true);
        enableCrop = intent.getBooleanExtra("EnableCrop", false);
        enableOriginImage = intent.getBooleanExtra("extra_enable_select_origin", false);
        boolean defaultSelectOrigin = intent.getBooleanExtra("extra_default_select_origin", false);
        enableGif = intent.getBooleanExtra("extra_enable_gif", false);
        enableAnimWebp = intent.getBooleanExtra("extra_enable_anim_webp", false);
        showSelectNum = intent.getBooleanExtra("extra_enable_show_select_num", true);

        // The global config may be null here, so it is checked before getTitle is read.
        if (LzImagePickerImpl.getConfig() != null) {
            String configTitle = LzImagePickerImpl.getConfig().getTitle();
            if (!TextUtils.isNullOrEmpty(configTitle)) {
                titleText = configTitle;
            }
        }
        if (enableOriginImage && defaultSelectOrigin) {
            selectOrigin = true;
        }
        // Preview and crop never stay enabled together. Mode 0 keeps preview and drops crop, and
        // the other modes do the reverse.
        if (selectMode != 0) {
            enablePreview = false;
        } else {
            enableCrop = false;
        }
        MethodTracer.o(84435);
    }

    private void initViews() {
        MethodTracer.i(84434);
        // The footer is hidden only in mode 1; the origin toggle and the preview button follow
        // their own flags.
        activity.rlFootLayout.setVisibility(selectMode == 1 ? View.GONE : View.VISIBLE);
        activity.llOriginImage.setVisibility(enableOriginImage ? View.VISIBLE : View.GONE);
        activity.tvPreview.setVisibility(enablePreview ? View.VISIBLE : View.GONE);
        activity.tvTitle.setText(titleText);
        MethodTracer.o(84434);
    }

    private void loadFolder(ImageSelectorActivity activity, LocalMediaFolder folder) {
        MethodTracer.i(84436);
        // Its result is held as isFinished and chooses the cached-list branch below when no fresh
        // load is needed.
        boolean isFinished = GalleryTools.checkAndSetFolderId(activity.hashCode());
        // A fresh load happens only for a main folder, and only when GalleryTools reports no more
        // images pending.
        boolean needLoad = folder.isMain() && !GalleryTools.hasMoreImages();

        if (needLoad) {
            // An older loading dialog is dismissed before the field is replaced, so it does not
            // stay on screen without a reference.
            if (loadingDialog != null) loadingDialog.dismiss();
            loadingDialog = ProgressDialog.show(activity, null,
                    ResUtil.getString(R.string.image_loading), true, false);
            // The callback fills the adapters through setFolders and then closes and clears the
            // loading dialog.
            GalleryTools.loadFolderImages(ApplicationUtil.getContext(), folder, enableGif, enableAnimWebp, new GalleryTools.LocalMediaLoadListener() {
                @Override
                public void loadComplete(List folders) {
                    MethodTracer.i(83530);
                    setFolders(folders);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    MethodTracer.o(83530);
                }
            });
        } else if (!isFinished && folder.isMain()) {
            setFolders(GalleryTools.folderList);
        }
        MethodTracer.o(84436);
    }

    private void setFolders(List folders) {
        MethodTracer.i(84437);
        // A null list is ignored. Otherwise the first folder is shown at once; for example, with
        // three folders the grid shows folder 0.
        if (folders != null) {
            if (folderAdapter != null) {
                folderAdapter.setFolders(folders);
            }
            if (folders.size() > 0) {
                switchFolder((LocalMediaFolder) folders.get(0));
            }
        }
        MethodTracer.o(84437);
    }

    public void switchFolder(LocalMediaFolder imageFolder) {
        MethodTracer.i(84438);
        if (imageFolder != null && imageFolder.getImages() != null) {
            // destroy sets the static list to null, so a later switch must rebuild it before
            // clearing.
            if (currentImages == null) {
                currentImages = new ArrayList();
            }
            // Clearing and refilling keeps the same list instance that setNewData was given
            // earlier.
            currentImages.clear();
            currentImages.addAll(imageFolder.getImages());
            imageAdapter.setCurrentFolder(imageFolder);
            imageAdapter.setNewData(currentImages);
            imageAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(84438);
    }

    public ImageListAdapter.OnImageSelectChangedListener createSelectChangeListener() {
        MethodTracer.i(84439);
        ImageListAdapter.OnImageSelectChangedListener listener = new ImageListAdapter.OnImageSelectChangedListener() {
            @Override
            public void onChange(List selectImages) {
                MethodTracer.i(83858);
                // Done and Preview are enabled only with at least one selection; for example, two
                // selected items make the label the preview_num string filled with "2".
                boolean hasSelect = selectImages.size() != 0;
                activity.tvDone.setEnabled(hasSelect);
                activity.tvDone.setTextColor(ResUtil.getColor(hasSelect
                        ? R.color.color_ffffff
                        : R.color.color_4cffffff));
                activity.tvPreview.setEnabled(hasSelect);
                activity.tvPreview.setText(hasSelect
                        ? ResUtil.getString(R.string.preview_num,
                        String.valueOf(selectImages.size()))
                        : ResUtil.getString(R.string.preview));
                MethodTracer.o(83858);
            }

            @Override
            public void onLoadMore(LocalMediaFolder imageFolder, int page) {
                MethodTracer.i(83860);
                loadFolder(activity, imageFolder);
                MethodTracer.o(83860);
            }

            @Override
            public void onPictureClick(ImageView ivPicture,
                                       BaseMedia image,
                                       int position) {
                MethodTracer.i(83861);
                // Preview wins when it is enabled. Otherwise a non-empty path goes to crop, unless
                // crop is off or the file is a GIF, in which case it is returned directly as a
                // single photo.
                if (enablePreview) {
                    openPreview(position);
                } else if (image != null && !TextUtils.isNullOrEmpty(image.getPath())) {
                    String path = image.getPath();
                    if (enableCrop && !ImageUtils.isGifPath(path)) {
                        startCrop(path);
                    } else {
                        handleSinglePhoto(path);
                    }
                }
                MethodTracer.o(83861);
            }

            @Override
            public void onTakePhoto() {
                MethodTracer.i(83859);
                // Only requests the camera permission with request code 1; the capture itself is
                // started by onTakePhotoClick.
                EasyPermission.with(activity)
                        .rationale(ResUtil.getString(R.string.rationale_camera))
                        .requestCode(1)
                        .permissions(Manifest.permission.CAMERA)
                        .request();
                MethodTracer.o(83859);
            }
        };
        MethodTracer.o(84439);
        return listener;
    }

    public void onTakePhotoClick() {
        MethodTracer.i(84440);
        // When no camera is available, the user sees a dialog that links to system settings
        // instead.
        if (ApplicationUtil.isCameraAvailable()) {
            openCamera();
        } else {
            showPermissionDialog();
        }
        MethodTracer.o(84440);
    }

    private void openCamera() {
        MethodTracer.i(84441);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles image capture, or no file can be created, the method does nothing
        // and the user gets no message.
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File imageFile = FileUtils.createCameraImageFile(activity);
            if (imageFile != null) {
                cameraImagePath = imageFile.getAbsolutePath();
                // The camera app writes the photo through a content URI
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        LzImagePickerFileProvider.getUri(activity, imageFile));
                // Read and write grants let the camera app write into the provider URI given in
                // EXTRA_OUTPUT.
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Request code 67 is matched in onActivityResult to process the photo saved at
                // cameraImagePath.
                activity.startActivityForResult(captureIntent, 67);
            }
        }
        MethodTracer.o(84441);
    }

    private void showPermissionDialog() {
        MethodTracer.i(84442);
        // The dialog is built lazily and reused, but dismissDialogs sets it to null, so the next
        // call builds a new one.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(activity)
                    .setMessage(ResUtil.getString(R.string.permission_tips))
                    .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialogInterface, int i) {
                            MethodTracer.i(84041);
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            activity.startActivity(intent);
                            MethodTracer.o(84041);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialogInterface, int i) {

                        }
                    }).create();
        }
        permissionDialog.show();
        MethodTracer.o(84442);
    }

    public void openPreview(int position) {
        MethodTracer.i(84443);
        // Opens preview at the clicked position over the current selection; openPreviewAll passes
        // position 0 and false instead of true.
        ImagePreviewActivity.intentFor(activity, 2,
                imageAdapter.getSelectedItems(), maxSelectNum, position, selectOrigin, true, enableOriginImage,
                enableGif, enableAnimWebp, showSelectNum);
        MethodTracer.o(84443);
    }

    public void openPreviewAll() {
        MethodTracer.i(84444);
        ImagePreviewActivity.intentFor(activity, 2,
                imageAdapter.getSelectedItems(), maxSelectNum, 0, selectOrigin, false, enableOriginImage,
                enableGif, enableAnimWebp, showSelectNum);
        MethodTracer.o(84444);
    }

    public void startCrop(String path) {
        MethodTracer.i(84445);
        ImageCropActivity.startCrop(activity, path);
        MethodTracer.o(84445);
    }

    public void confirmSelected() {
        MethodTracer.i(84446);
        // Glide's memory cache is cleared before compression starts.
        Glide.get(activity).clearMemory();
        List images = imageAdapter.getSelectedItems();
        // The first selected item whose origin file is missing stops the whole confirmation with a
        // toast. For example, with three items where the second is missing, only the first gets
        // isOrigin set and nothing is compressed.
        for (int i = 0; i < images.size(); i++) {
            BaseMedia media = (BaseMedia) images.get(i);
            media.isOrigin = selectOrigin;
            File originFile = new File(media.originPath);
            if (!originFile.exists()) {
                Toast.makeText(ApplicationUtil.getContext(),
                        ResUtil.getString(R.string.origin_image_not_exist), 0).show();
                MethodTracer.o(84446);
                return;
            }
        }
        images.toString();
        // When the origin option is on, compressImages runs; otherwise the size-based fallback
        // runs.
        if (selectOrigin) {
            compressImages(images);
        } else {
            compressImagesFallback(images);
        }
        MethodTracer.o(84446);
    }

    private void handleSinglePhoto(String imagePath) {
        MethodTracer.i(84450);
        Glide.get(activity).clearMemory();
        List result = new ArrayList();
        // The config also decides below whether the single photo goes through compressImages or
        // compressImagesFallback.
        FunctionConfig config = LzImagePickerImpl.getConfig();
        // For an empty path the result list stays empty, yet it is still passed to compression and
        // then to finishWithResult.
        if (!TextUtils.isNullOrEmpty(imagePath)) {
            BaseMedia media = GalleryTools.createMediaFromPath(imagePath);
            if (media != null) {
                // config is dereferenced without a null check, so handleSinglePhoto requires
                // LzImagePickerImpl.getConfig() to be non-null. The rotate setting decides
                // both the isOrigin flag and the compression path.
                media.isOrigin = config.isEnableRotate();
                result.add(media);
            }
        }
        if (config.isEnableRotate()) {
            compressImages(result);
        } else {
            compressImagesFallback(result);
        }
        MethodTracer.o(84450);
    }

    private void compressImages(List files) {
        MethodTracer.i(84448);
        // This shows a non-cancelable indeterminate spinner with empty text; a new call replaces
        // the field without dismissing an older dialog.
        progressDialog = ProgressDialog.show(activity, null, "", true, false);
        ImageUtils.compressBatch(files, new ImageUtils.BatchCompressCallBack() {
            @Override
            public void onSuccess(List files) {
                MethodTracer.i(84290);
                Objects.toString(files);
                dismissDialogs();
                finishWithResult(files);
                MethodTracer.o(84290);
            }

            @Override
            public void onFailed() {
                MethodTracer.i(84291);
                dismissDialogs();
                MethodTracer.o(84291);
            }
        });
        MethodTracer.o(84448);
    }

    private void compressImagesFallback(List files) {
        MethodTracer.i(84447);
        progressDialog = ProgressDialog.show(activity, null, "", true, false);
        // Same flow as compressImages, but the batch goes through compressBatchBySize.
        ImageUtils.compressBatchBySize(files, new ImageUtils.BatchCompressCallBack() {
            @Override
            public void onSuccess(List files) {
                MethodTracer.i(84044);
                Objects.toString(files);
                dismissDialogs();
                finishWithResult(files);
                MethodTracer.o(84044);
            }

            @Override
            public void onFailed() {
                MethodTracer.i(84045);
                dismissDialogs();
                MethodTracer.o(84045);
            }
        });
        MethodTracer.o(84447);
    }

    /**
     * The permission dialog is closed here too, so this also suits teardown in destroy.
     */
    private void dismissDialogs() {
        MethodTracer.i(84449);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        MethodTracer.o(84449);
    }

    /**
     * Listeners are notified before the activity finishes.
     */
    private void finishWithResult(List result) {
        MethodTracer.i(84451);
        LzImagePickerImpl.notifyImageSelected(result);
        activity.finish();
        MethodTracer.o(84451);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodTracer.i(84452);
        // Results other than OK are ignored, except a cancel in mode 2, which closes the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 67) {
                // The file is rebuilt from the path saved by openCamera, and a media-scan
                // broadcast asks the system to index the new photo.
                File imageFile = new File(cameraImagePath);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(imageFile)));
                if (enableCrop) {
                    startCrop(cameraImagePath);
                } else {
                    handleSinglePhoto(cameraImagePath);
                }
            } else if (requestCode == 68) {
                // The extras isDone, outputList and selectOrigin are read from the returned data.
                boolean isConfirm = data.getBooleanExtra("isDone", false);
                List selectedImages = (List) data.getSerializableExtra("outputList");
                selectOrigin = data.getBooleanExtra("selectOrigin", false);
                // The origin icon is refreshed at once, because the returned flag may differ from
                // the current one.
                updateOriginImageView();

                // When no list comes back, the selection is left unchanged and isDone is ignored.
                if (selectedImages != null) {
                    imageAdapter.setSelectedItems(selectedImages);
                    if (isConfirm) {
                        confirmSelected();
                    }
                }
            } else if (requestCode == 69) {
                // The cropped file's path goes through the same single-photo finish as a direct
                // pick.
                String croppedPath = data.getStringExtra("outputPath");
                handleSinglePhoto(croppedPath);
            }
        } else if (resultCode == Activity.RESULT_CANCELED && selectMode == 2) {
            activity.finish();
        }
        MethodTracer.o(84452);
    }

    public void updateOriginImageView() {
        MethodTracer.i(84454);
        // The icon glyph and both text colors follow selectOrigin, so this must run after every
        // change to it.
        activity.icOriginImage.setText(ResUtil.getString(selectOrigin
                ? R.string.iconfont_origin_image
                : R.string.iconfont_origin_image_unselect));
        activity.icOriginImage.setTextColor(ResUtil.getColor(selectOrigin
                ? R.color.color_fe5353
                : R.color.color_ffffff));
        activity.tvOriginImage.setTextColor(ResUtil.getColor(selectOrigin
                ? R.color.color_fe5353
                : R.color.color_ffffff));
        MethodTracer.o(84454);
    }

    @Override
    public void destroy() {
        MethodTracer.i(84453);
        // Teardown closes the compression and permission dialogs, then the loading dialog, and
        // last releases the shared image list.
        dismissDialogs();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (currentImages != null) {
            currentImages.clear();
            currentImages = null;
        }
        MethodTracer.o(84453);
    }
}
