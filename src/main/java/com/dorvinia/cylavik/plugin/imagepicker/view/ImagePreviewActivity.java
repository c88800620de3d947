/*
 * Full-screen pager that previews a list of media items and hands a selection result back to the
 * activity that started it. intentFor packs the list and the options into an Intent and starts
 * this activity for a result with REQUEST_PREVIEW. onCreate inflates the layout, binds the views,
 * wires the click listeners and then builds a PreviewViewModel around a PhotoPreviewAdapter that
 * feeds the pager. Clicks and the back key are forwarded to that view model. The static
 * LzImagePickerImpl.mediaList is shared with other code: onNewIntent reloads the pager from it,
 * and onDestroy clears it unless the preview is in big-data mode.
 */
package com.dorvinia.cylavik.plugin.imagepicker.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.BaseActivity;
import com.dorvinia.cylavik.plugin.imagepicker.LzImagePickerImpl;
import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.adapter.PhotoPreviewAdapter;
import com.dorvinia.cylavik.plugin.imagepicker.viewmodel.PreviewViewModel;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.plugin.imagepicker.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code given to startActivityForResult, so the caller can recognise this preview's
     * result in its onActivityResult.
     */
    public static final int REQUEST_PREVIEW = 68;
    public static final String EXTRA_SELECT_ORIGIN_MODEL = "extra_select_origin_model";
    public static final String EXTRA_ENABLE_SELECT_ORIGIN = "extra_enable_select_origin";
    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    public static final String EXTRA_BIG_DATA_MODEL = "big_data";
    public static final String OUTPUT_LIST = "outputList";
    public static final String OUTPUT_SELECT_ORIGIN = "selectOrigin";
    public static final String OUTPUT_ISDONE = "isDone";

    public PreviewViewPager mPreviewViewPager;
    public LinearLayout mOriginImageLayout; //原图选择,预览页面才有
    public IconFontTextView mOriginImageSelector; //原图选择
    public FrameLayout mSelectLayout;//选择框
    public IconFontTextView mDownloadView;
    public IconFontTextView mCancelView; //for编辑用
    public TextView mTitleView;//for编辑用
    public TextView mSelectTextView; //选择的id
    public IconFontTextView mBackView; //返回
    public TextView mTvOriginImageSelector;
    public TextView mDoneView;  //完成
    public IconFontTextView mDeleteView; //删除
    public RelativeLayout mToolBar; //顶部bar
    public RelativeLayout mSelectedBar; //底部bar
    public RelativeLayout mProgressLayout;//进度，编辑页面消失
    public TextView mProgressShow; //显示进度
    public ProgressBar mProgressBar; //进度bar


    /**
     * Created in initData and null before that, which is why onClick, onKeyDown, onDestroy and
     * refreshPreviewList all check it first.
     */
    private PreviewViewModel previewViewModel;

    static {
        // Runs once when the class loads, before any instance inflates a layout, so vector
        // drawables from resources are available to AppCompat when the views are built.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * @param model          整合那两个数据的标志
     * @param selectDataList 预览列表，按item对象把请求的确定值传输下来，减少消耗，主要是预览
     * @param selectOrigin   对于返回的参数是否选中原图
     */
    public static void intentFor(Activity activity,
                                 int model,
                                 List<BaseMedia> selectDataList,
                                 int maxSelectNum,
                                 int position,
                                 boolean selectOrigin,
                                 boolean bigData,
                                 boolean enableSelectOrigin,
                                 boolean enableGif,
                                 boolean enableAnimWebp,
                                 boolean showSelectNum) {
        Intent localIntent = new Intent(activity, ImagePreviewActivity.class);
        // The list is stored as a Serializable extra only when it is an ArrayList, so any other
        // List type, or null, is left out and the preview starts without a select list.
        if (selectDataList instanceof ArrayList) {
            localIntent.putExtra(EXTRA_PREVIEW_SELECT_LIST, (ArrayList) selectDataList);
        }

        // These keys are plain literals rather than constants, so the reading side must use
        // exactly the same strings.
        localIntent.putExtra("position", position);
        localIntent.putExtra(EXTRA_BIG_DATA_MODEL, bigData);
        localIntent.putExtra(EXTRA_SELECT_ORIGIN_MODEL, selectOrigin);
        localIntent.putExtra("maxSelectNum", maxSelectNum);

        localIntent.putExtra("preview_model", model);

        localIntent.putExtra(EXTRA_ENABLE_SELECT_ORIGIN, enableSelectOrigin);

        localIntent.putExtra("extra_enable_gif", enableGif);
        localIntent.putExtra("extra_enable_anim_webp", enableAnimWebp);
        localIntent.putExtra("extra_enable_show_select_num", showSelectNum);
        if (activity != null) {
            activity.startActivityForResult(localIntent, REQUEST_PREVIEW);
        }
    }

    /**
     * 运行中刷新预览数据，并且把arrayList的数据整到模型里
     */
    private void refreshPreviewList(List list) {
        // Does nothing until initData has created the view model, or when the list is null.
        if (previewViewModel != null && list != null) {
            //刷新预览数据
            previewViewModel.setMediaList(list);
            // After the adapter is notified, the page at currentPosition is shown again, falling
            // back to item 0 when the index is past the end. For example, position 5 with a new
            // list of 3 shows item 0, position 2 stays 2, and an empty list also gives 0.
            previewViewModel.notifyAdapterDataSetChanged();
            //显示页面。
            previewViewModel.functionModel.showItem(previewViewModel.currentPosition >= list.size() ? 0 : previewViewModel.currentPosition);
        }

    }


    /**
     * Sends seven views to onClick; the cancel and title views get no listener here. It must run
     * after initView, because these fields are null before that.
     */
    private void initListener() {
        mDownloadView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mDoneView.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
        mOriginImageLayout.setOnClickListener(this);
        mSelectLayout.setOnClickListener(this);
        mProgressLayout.setOnClickListener(this);
    }

    /**
     * The adapter is attached to the pager before setCurrentItem, so the view model's
     * currentPosition refers to a page that exists. The page listener then reports swipes back to
     * the view model.
     */
    private void initData() {
        PhotoPreviewAdapter photoPreviewAdapter = new PhotoPreviewAdapter(this);
        previewViewModel = new PreviewViewModel(this, photoPreviewAdapter);
        mPreviewViewPager.setAdapter(photoPreviewAdapter);
        mPreviewViewPager.setCurrentItem(previewViewModel.currentPosition);
        mPreviewViewPager.addOnPageChangeListener(previewViewModel.getPageChangeListener());
        mPreviewViewPager.setPageMargin(10);
    }

    /**
     * Fills the view fields from the layout, so it must run after setContentView. A field stays
     * null if the layout has no view with that id.
     */
    public void initView() {
        mPreviewViewPager = findViewById(R.id.preview_pager);
        mDownloadView = findViewById(R.id.download_tv);
        mBackView = findViewById(R.id.ic_back);
        mDoneView = findViewById(R.id.tv_done);
        mDeleteView = findViewById(R.id.delete_text);
        mOriginImageLayout = findViewById(R.id.ll_origin_image);
        mSelectLayout = findViewById(R.id.fl_select);
        mProgressLayout = findViewById(R.id.show_progress_layout);
        mProgressBar = findViewById(R.id.pb);
        mSelectedBar = findViewById(R.id.select_bar_layout);
        mToolBar = findViewById(R.id.toolbar);
        mOriginImageSelector = findViewById(R.id.ic_origin_image_selector);
        mTvOriginImageSelector = findViewById(R.id.tv_origin_image_selector);
        mProgressShow = findViewById(R.id.tv_show);
        mCancelView = findViewById(R.id.cancel_iftv);
        mTitleView = findViewById(R.id.title_text);
        mSelectTextView = findViewById(R.id.tv_select_text);
    }


    /**
     * Does nothing until initData has run. Back calls finishSelect(false) and done calls
     * finishSelect(true). As written, the download view maps to onSelectCurrent and the progress
     * layout maps to onDownloadClick.
     */
    @Override
    public void onClick(View v) {
        if (previewViewModel == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ic_back) {
            previewViewModel.finishSelect(false);
        } else if (id == R.id.tv_done) {
            previewViewModel.finishSelect(true);
        } else if (id == R.id.delete_text) {
            previewViewModel.dispatchRemove();
        } else if (id == R.id.ll_origin_image) {
            previewViewModel.refreshSelection();
        } else if (id == R.id.fl_select) {
            previewViewModel.resetSelection();
        } else if (id == R.id.show_progress_layout) {//进度上，同时预览界面即将消失
            previewViewModel.onDownloadClick();
        } else if (id == R.id.download_tv) {//下载
            previewViewModel.onSelectCurrent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window unless
        // LzImagePickerImpl.getConfig().isEnableScreenshot() returns true; it is set before
        // setContentView.
        if (!LzImagePickerImpl.getConfig().isEnableScreenshot()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        setContentView(R.layout.activity_image_preview);
        // initView must come first, because initListener and initData dereference the fields it
        // assigns.
        initView();
        initListener();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewViewModel != null) {
            // The load is left alone only in select mode (2).
            if (previewViewModel.previewModel != 2) {
                previewViewModel.cancelLoad();
            }
            // LzImagePickerImpl.mediaList is static, so it would keep the list alive after this
            // activity is gone unless cleared here; it is kept only for a big-data preview.
            if (!previewViewModel.bigData) {
                /**
                 * previewList涉及大数据，这里需要郑重的手动置空
                 */
                LzImagePickerImpl.mediaList = null;
            }
            // destroy is called last, after previewModel and bigData have been read for the two
            // checks above.
            previewViewModel.destroy();
        }
    }

    /**
     * Both branches return super.onKeyDown, so the back key still gets its default handling after
     * finishSelect(false) has been called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (previewViewModel != null) {
                previewViewModel.finishSelect(false);
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The Glide memory cache is dropped when the system reports low memory. Images are then
        // reloaded from disk or source when they are shown again.
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent's extras are not read; the list comes only from the static
        // LzImagePickerImpl.mediaList, and a null list leaves the pager unchanged.
        refreshPreviewList(LzImagePickerImpl.mediaList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Adds nothing to the saved state, so the view model's current position is not stored here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
