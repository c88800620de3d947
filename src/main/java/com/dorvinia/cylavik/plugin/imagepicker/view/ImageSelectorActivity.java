/*
 * Grid picker that lists local images in three columns and lets the user switch album folders from
 * a popup, toggle original-image mode, open a preview and confirm. onCreate requests a media scan
 * of external storage, binds the views and then asks for permissions. In select mode 2 it asks for
 * the camera permission with code 1; otherwise it asks for storage with code 3. The adapters, the
 * popup and the full SelectorViewModel are built, and the listeners registered, only after the
 * storage permission is granted. In camera mode the view model is created at once without adapters
 * and opens the camera on grant. Leaving through back reports an empty list through
 * LzImagePickerImpl.notifyImageSelected.
 */
package com.dorvinia.cylavik.plugin.imagepicker.view;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.plugin.imagepicker.BaseActivity;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.ALbumFolderAdapter;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.ImageListAdapter;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.LocalMediaFolder;
import com.dorvinia.cylavik.plugin.imagepicker.utils.GalleryTools;
import com.dorvinia.cylavik.plugin.imagepicker.utils.GridSpacingItemDecoration;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ResUtil;
import com.dorvinia.cylavik.plugin.imagepicker.utils.ScreenUtils;
import com.dorvinia.cylavik.plugin.imagepicker.utils.permissions.EasyPermission;
import com.dorvinia.cylavik.plugin.imagepicker.viewmodel.SelectorViewModel;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ui.ViewUtils;

import java.util.Collections;
import java.util.List;

public final class ImageSelectorActivity extends BaseActivity
        implements EasyPermission.PermissionCallback, View.OnClickListener {
    public static final int REQUEST_IMAGE = 66; //打开图片相关
    public static final int REQUEST_CAMERA = 67;//打开拍照相关
    public static final String REQUEST_OUTPUT = "outputList";
    /**
     * Bundle key under which the pending camera file path is saved in onSaveInstanceState and read
     * back in onCreate.
     */
    public static final String BUNDLE_CAMERA_PATH = "CameraPath";
    public RecyclerView rvPictureList;
    public RelativeLayout rlToolBar;
    public LinearLayout llFolder; //持周围图片数据的桶
    public TextView tvFolderName; //持周围图片数据的桶名字
    public TextView tvTitle;//预览，编辑时使用的标题
    public IconFontTextView icBack;//返回
    public LinearLayout llOriginImage;//原图
    public IconFontTextView icOriginImage; //是否原图的文字图标
    public TextView tvOriginImage;//是否原图的文字表示
    public TextView tvDone; //选择按钮
    public TextView tvPreview; //预览页面进入按钮
    public RelativeLayout rlFootLayout; // 预览bar

    /**
     * These stay null until initData runs after the storage grant, and it never runs in camera
     * mode.
     */
    private ImageListAdapter imageListAdapter;
    private ALbumFolderAdapter albumFolderAdapter;
    private AlbumPopupWindow albumPopupWindow; //用来展示所有图片桶
    private SelectorViewModel selectorViewModel;   //所有相册类的指挥官


    private void initData() {
        imageListAdapter = new ImageListAdapter(); //显示图片列表的操作类
        // Fixed size means item changes do not make the RecyclerView measure itself again.
        rvPictureList.setHasFixedSize(true);
        // The decoration's column count of 3 must match the GridLayoutManager's span count below,
        // or the 2dp gaps are spread unevenly. ScreenUtils converts the 2dp to pixels.
        rvPictureList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dpToPx(this, 2.0F), false));
        rvPictureList.setLayoutManager(new GridLayoutManager(this, 3));
        rvPictureList.setAdapter(imageListAdapter);
        albumFolderAdapter = new ALbumFolderAdapter(this); //专用显示桶列表的操作类
        albumPopupWindow = new AlbumPopupWindow(this, albumFolderAdapter);
        // The view model is created last because it takes both adapters.
        selectorViewModel = new SelectorViewModel(this, imageListAdapter, albumFolderAdapter); //初始化指挥操作

    }


    private void initDataOnPermission() {
        initData();
    }

    /**
     * Starts a scan of the external storage root with no MIME types and no callback, so onCreate
     * does not wait for it. Any exception is logged and swallowed, so a failed scan never stops
     * the activity from opening.
     */
    private void scanExternalStorage() {
        try {
            String path = Environment.getExternalStorageDirectory().toString();

            MediaScannerConnection.scanFile(ApplicationContext.getAppContext(), new String[]{path}, null, null);

        } catch (Exception e) {
            Logz.e(e);
        }
    }

    /**
     * Must run after setContentView. Listeners are attached separately in registerListener once
     * the permission is granted.
     */
    public void initView() {
        rvPictureList = findViewById(R.id.rv);
        icBack = findViewById(R.id.ic_back);
        llOriginImage = findViewById(R.id.ll_origin_image);
        tvDone = findViewById(R.id.tv_done);
        tvPreview = findViewById(R.id.tv_preview);
        llFolder = findViewById(R.id.ll_folder);
        rlToolBar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_select_title);
        tvFolderName = findViewById(R.id.tv_folder_name);
        rlFootLayout = findViewById(R.id.rl_foot);
        icOriginImage = findViewById(R.id.ic_origin_image_selector);
        tvOriginImage = findViewById(R.id.tv_origin_image_selector);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (selectorViewModel != null) {
            // Every result, from the preview or from the camera, is forwarded to the view model.
            // Results are dropped while it is still null, which happens in storage mode before the
            // permission is granted.
            selectorViewModel.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The empty list is reported after super has finished the activity, so the caller sees a
        // back press as a cancel.
        LzImagePickerImpl.notifyImageSelected(Collections.emptyList());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            LzImagePickerImpl.notifyImageSelected(Collections.emptyList());
            finish();
        } else if (id == R.id.ll_origin_image) {
            if (selectorViewModel != null) {
                // Flips the flag first, so updateOriginImageView draws the new state.
                selectorViewModel.selectOrigin = !selectorViewModel.selectOrigin;
                selectorViewModel.updateOriginImageView();
            }
        } else if (id == R.id.tv_done) {
            if (selectorViewModel != null) {
                selectorViewModel.confirmSelected();
            }
        } else if (id == R.id.tv_preview) {
            if (selectorViewModel != null) {
                selectorViewModel.openPreviewAll();
            }
        } else if (id == R.id.ll_folder) {
            if (albumPopupWindow != null && !albumPopupWindow.isShowing()) {
                // The popup opens only with more than one folder, since a single folder offers
                // nothing to switch to. It drops 36dp below the toolbar.
                if (albumFolderAdapter.getItemCount() > 1)
                    albumPopupWindow.showAsDropDown(rlToolBar, 0, ViewUtils.dpToPx(36.0F));
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanExternalStorage();
        setContentView(R.layout.activity_image_selector);
        initView();
        // Only mode 2 takes the camera path; a missing extra defaults to 0, which is the storage
        // path.
        int select_mode = getIntent().getIntExtra("SelectMode", 0);
        if (select_mode == 2) {
            // Created without adapters so that onTakePhotoClick and onActivityResult have a
            // target. initData and registerListener never run in this mode.
            selectorViewModel = new SelectorViewModel(this, null, null);
            EasyPermission.with(this)
                    .rationale(ResUtil.getString(R.string.rationale_camera))
                    .requestCode(1)
                    .permissions(Manifest.permission.CAMERA)
                    .request();
        } else {
            EasyPermission.with(this)
                    .rationale(ResUtil.getString(R.string.rationale_external))
                    .requestCode(3)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
        }
        //如果保存了相机
        if (savedInstanceState != null && selectorViewModel != null) {
            // This applies only if the view model already exists: always in mode 2, and otherwise
            // only if the permission request has already led to initData.
            selectorViewModel.cameraImagePath = savedInstanceState.getString(BUNDLE_CAMERA_PATH);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed before the activity goes away, so its window is not left
        // attached, and the reference is cleared.
        if (albumPopupWindow != null) {
            albumPopupWindow.dismiss();
            albumPopupWindow = null;
        }
        if (selectorViewModel != null) {
            selectorViewModel.destroy();
        }
        GalleryTools.reset(this.hashCode());
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // Either denial shows a toast naming what is needed and then closes the picker. Other
        // request codes are ignored.
        switch (requestCode) {
            case 1:
                Toast.makeText(ImageSelectorActivity.this,
                        ImageSelectorActivity.this.getString(R.string.rationale_camera_and_external),
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 3:
                Toast.makeText(ImageSelectorActivity.this,
                        ImageSelectorActivity.this.getString(R.string.rationale_external),
                        Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1:
                if (selectorViewModel != null) {
                    selectorViewModel.onTakePhotoClick(); //打开相机
                }
                break;
            // initData must come before registerListener, which dereferences imageListAdapter,
            // albumPopupWindow and selectorViewModel created there.
            case 3:
                initDataOnPermission();
                registerListener();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // EasyPermission turns the raw grant results into calls to onPermissionGranted or
        // onPermissionDenied on this activity.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        if (selectorViewModel != null) {
            // Keeps the pending camera file path so onCreate can put it back on the view model if
            // the activity is recreated.
            outState.putString(BUNDLE_CAMERA_PATH, selectorViewModel.cameraImagePath);
        }
    }

    /**
     * Called only from the storage grant, after initData. Calling it earlier would throw, because
     * the adapter, popup and view model would still be null.
     */
    public void registerListener() {
        icBack.setOnClickListener(this);

        llOriginImage.setOnClickListener(this);

        tvDone.setOnClickListener(this);

        tvPreview.setOnClickListener(this);

        llFolder.setOnClickListener(this);
        //注入指挥软工
        imageListAdapter.setSelectChangedListener(selectorViewModel.createSelectChangeListener());
        //注入桶软工
        albumPopupWindow.setOnItemClickListener(new ALbumFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LocalMediaFolder folder, List list) {
                // The popup closes first. The folder's name is then stored in allImageText, shown
                // in the toolbar, and the grid is switched to that folder. The list argument is
                // not used.
                albumPopupWindow.dismiss();
                if (selectorViewModel != null) {
                    selectorViewModel.allImageText = folder.getName();
                    tvFolderName.setText(selectorViewModel.allImageText);
                    selectorViewModel.switchFolder(folder);
                }
            }
        });
    }
}
