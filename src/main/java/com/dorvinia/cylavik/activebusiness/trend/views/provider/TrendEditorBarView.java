/*
 * A tool bar for starting a new trend post, either by tapping the bar itself or by tapping its
 * camera button. init inflates the layout, sets padding and background, binds the camera click
 * through ButterKnife, and makes a tap on the bar open the publish screen with no media. The
 * camera button opens a two-choice dialog, and both the photo path and the gallery path end in
 * launchPublish with the media the picker returns. launchPublish sends a user who is not logged in
 * to login, and otherwise opens PubTrendActivity only when the host is a BaseActivity and the
 * account passes the configured auth level check.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.PubTrendActivity;
import com.dorvinia.cylavik.activities.settings.accountsecurity.AccountSecurityManager;
import com.dorvinia.cylavik.commonbusiness.login.component.router.LoginIntentFactory;
import com.dorvinia.cylavik.common.base.listeners.ImagePickerManager;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;
import com.dorvinia.cylavik.middleware.imagepicker.model.SelectMode;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;

import java.util.List;

/**
 * 快速资源输入工具栏
 */
public class TrendEditorBarView extends FrameLayout {

    public TrendEditorBarView(Context context) {
        this(context, null);
    }

    public TrendEditorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendEditorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Falls back to match-parent width and wrap-content height when no layout params have been set
     * on the view yet, so setLayoutParams always gets a non-null value.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        inflate(getContext(), R.layout.item_trend_editor, this);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // DensityUtils converts 8 dp to pixels for the screen, and the padding is applied on the
        // left and right only.
        int padding = DensityUtils.dpToPx(getContext(), 8.0F);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(params);
        setBackgroundResource(R.color.color_f5f5f5);
        // Binding has to come after inflate, because TrendEditorBarView_ViewBinding looks up the
        // camera button inside the inflated layout and throws if it is missing.
        ButterKnife.bind(this);
        // A tap anywhere on the bar outside the camera button records the release-click event and
        // opens the publish screen with a null media list.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(getContext(), "EVENT_MOMENT_RELEASE_CLICK");
                launchPublish(null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * There are three outcomes. A user who is not logged in goes to login, with the context cast
     * to Activity. A user who is logged in but whose host is not a BaseActivity, or who fails the
     * level check, gets nothing from this method. Only the remaining case starts PubTrendActivity
     * for result with 151, so the result comes back to the host activity. medias is null when the
     * call comes from a bar tap.
     */
    private void launchPublish(List<BaseMedia> medias) {
        if (!AppComponents.getComponents().getAccountComponent().isLogin()) {
            LoginIntentFactory.startLoginForResult((Activity) getContext(), 4098);
        } else if(getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            if (AccountSecurityManager.getInstance().isUserLevelAboveAuthLevel(activity, AppConfig.getInstance().getAuthLevel())) {
                ((Activity) getContext()).startActivityForResult(
                        PubTrendActivity.intentFor(getContext(), medias),
                        151);
            }
        }
    }

    /**
     * Called through the debounced listener in TrendEditorBarView_ViewBinding. The dialog reports
     * the picked row as which: 0 means take a photo, and any other index means the gallery. The
     * dialog is shown through SafeDialog.showSafely, and the camera-click event is recorded after
     * that.
     */
    @OnClick({R.id.trend_editor_camera})
    void selectPicture() {
        final BaseActivity activity = (BaseActivity) getContext();
        Dialog dialog = CommonDialog.create(
                activity,
                getResources().getString(R.string.choose_photo_title),
                new String[]{
                        activity.getString(R.string.take_photo),
                        activity.getString(R.string.choose_gallery)
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickFromGallery();
                        }
                    }
                });
        SafeDialog activityDialogHelper = new SafeDialog(activity, dialog);
        activityDialogHelper.showSafely();
        UmsAgent.onEvent(getContext(), "EVENT_MOMENT_RELEASE_CAMERA_CLICK");
    }

    private void takePhoto() {
        // Capture settings: no original-size option, compression on, and 2500 passed as the
        // maximum image size.
        FunctionConfig functionConfig = new FunctionConfig.Builder().setShowOriginal(false).setCompress(true).setMaxImageSize(2500).build();
        ImagePickerManager.getInstance().capturePhoto(getContext(), functionConfig, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> medias) {
                // Camera results go through handleSelectedMedia, so an empty capture shows a
                // failure toast and does not open the publish screen.
                handleSelectedMedia(medias);
            }
        });
    }

    /**
     * A null or empty list shows the take-photo failure toast. Any non-empty list goes on to
     * launchPublish, which still runs its login and level checks.
     */
    private void handleSelectedMedia(List<BaseMedia> medias) {
        if (medias != null && !medias.isEmpty()) {
            launchPublish(medias);
        } else {
            ToastUtils.showToast(getContext(),
                    getResources().getString(R.string.take_photo_fail_promt));
        }
    }

    private void pickFromGallery() {
        // Gallery settings: multiple selection up to 9 items, a camera entry inside the picker,
        // the original toggle, preview and compression, with the same 2500 size setting as
        // capture.
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setShowCamera(true)
                .setShowOriginal(true)
                .setMaxImageSize(2500)
                .setSelectMode(SelectMode.SELECT_MODE_MULTIPLE)
                .setShowPreview(true).setCompress(true).setMaxSelectCount(9).build();
        ImagePickerManager.getInstance().pickMedia(getContext(), functionConfig, new ImagePickerSelectListener() {
            @Override
            public void onImageSelected(List<BaseMedia> medias) {
                // The gallery result is passed to launchPublish as it is, with no empty-list
                // check.
                launchPublish(medias);
            }
        });
    }

}
