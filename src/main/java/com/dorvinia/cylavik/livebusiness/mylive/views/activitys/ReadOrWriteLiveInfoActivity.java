/*
 * Lets a host create or edit a scheduled live broadcast, or jump straight into an already running
 * one. onCreate registers for three network ops and requests the user's lives.
 * handleMyLivesResponse then either opens MyLiveStudioActivity or fills this screen through
 * applyLiveState, which is also the only place click listeners get bound. Up to three fragments
 * (read, write, date selection) share one container, and switchPage shows one of them while hiding
 * the others. Saves go through requestSaveLive and finish in end(), where startLiveAfterSave and
 * finishAfterSave decide what happens after a successful save.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CameraController;
import com.dorvinia.cylavik.common.base.utils.FragmentUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.utils.ImageUtils2;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.zalnera.common.biz.share.manager.ShareManager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.bean.PubLive;
import com.dorvinia.cylavik.livebusiness.common.base.utils.GiftReportUtils;
import com.zentezo.zalnera.live.service.roomShare.contract.LiveShareInfoComponent;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LivePrice;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LiveShareInfoBean;
import com.dorvinia.cylavik.livebusiness.common.models.network.responses.PubLiveRequest;
import com.dorvinia.cylavik.livebusiness.common.presenters.LiveSharePresenter;
import com.dorvinia.cylavik.livebusiness.common.utils.EggStatUtils;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.views.fragments.ReadLiveInfoFragment;
import com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment;
import com.dorvinia.cylavik.livebusiness.common.views.share.LiveShareBuilder;
import com.dorvinia.cylavik.livebusiness.mylive.base.cache.BulletinCache;
import com.dorvinia.cylavik.livebusiness.mylive.base.cache.LiveTagStore;
import com.dorvinia.cylavik.livebusiness.mylive.base.events.LiveTagSelectEvent;
import com.dorvinia.cylavik.livebusiness.mylive.bean.CommonUseLiveTag;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.responses.GetMyLivesResponse;
import com.zentezo.zalnera.live.service.roomStartLive.mvvm.viewmodel.OpenLiveRequest;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scenes.GetMyLivesScene;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scenes.OpenLiveScene;
import com.dorvinia.cylavik.livebusiness.mylive.models.network.scenes.SavePubLiveScene;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.OpenLiveConfig;
import com.dorvinia.cylavik.livebusiness.mylive.views.fragments.WriteLiveInfoFragment;
import com.dorvinia.cylavik.middleware.imagepicker.listener.ImagePickerSelectListener;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.platforms.interfs.IThirdPlatformManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * HEAD
 * |—— bottomLayout、写直播信息或者查看 ReadOrWriteLiveInfoActivity
 */
@NBSInstrumented
public class ReadOrWriteLiveInfoActivity extends NeedLoginOrRegisterActivity
        implements LiveShareInfoComponent.IView,
                   SelectLiveDateFragment.OnSelectLiveDateListener,
                   WriteLiveInfoFragment.OnWriteFragmentListener,
                   ITNetSceneEnd {

    /**
     * Tracing handle for the instrumentation hooks that wrap the lifecycle callbacks below.
     */
    public NBSTraceUnit _nbs_trace;

    private Header header;

    private View fragmentLayout;
    private ReadLiveInfoFragment readFragment;
    private WriteLiveInfoFragment writeFragment;
    private SelectLiveDateFragment selectDateFragment;
    private TextView makeLiveNowButton;

    private TextView makeLiveEditSaveButton;
    private TextView saveNowButton;
    private TextView shareLiveButton;
    private TextView authCategoryText;
    private LinearLayout bottomLayout;
    private TextView liveTagTip;
    /**
     * 是否进来的时候即是编辑界面
     */
    private boolean editMode;

    /**
     * Always derived from myLive by setLiveAndConfig or rebuilt from a save response; null means
     * no live exists yet, which switches saves to create mode (from 1) instead of update (from 2).
     */
    private Live live = null;
    private MyLive myLive;
    private OpenLiveConfig openLiveConfig;
    /**
     * Set when a new cover image was copied into the cover file; buildPubLive only uploads an
     * image while this is true, and a successful save clears it.
     */
    private boolean coverChanged;

    /**
     * Only the most recent request of each kind is kept, so end() can ignore results from scenes
     * that were replaced.
     */
    private GetMyLivesScene myLivesScene;
    private OpenLiveScene openLiveScene;
    private SavePubLiveScene savePubLiveScene;

    private BaseMedia selectedMedia;

    // start the live once the pending save succeeds
    private boolean startLiveAfterSave = false;
    // leave the page once the pending save succeeds
    private boolean finishAfterSave = false;
    /**
     * Page currently shown by switchPage: -1 before the first switch, 0 read, 1 write, 2 date
     * selection.
     */
    private int currentPage = -1;
    /**
     * Filled from the my-lives response; onLiveTagSelectEvent shows the default tag tip while this
     * is false.
     */
    private boolean authorized;
    /**
     * JSON action text from the my-lives response, parsed and launched when the auth category text
     * is tapped.
     */
    private String authAction;

    private LiveSharePresenter sharePresenter;
    private IThirdPlatformManager shareManager;
    /**
     * Last share info delivered by the presenter; share() uses it and may pass null before the
     * first callback.
     */
    private LiveShareInfoBean shareInfo;

    /**
     * Packs the config and live item as parcelables inside one nested bundle stored under
     * "INTENT_BUNDLE"; onSaveInstanceState writes the same layout.
     */
    public static Intent intentFor(Context context, MyLive liveItem, OpenLiveConfig config) {
        Intent it = new Intent(context, ReadOrWriteLiveInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_config", config);
        bundle.putParcelable("intent_live", liveItem);

        it.putExtra("INTENT_BUNDLE", bundle);

        return it;
    }

    public static Intent intentFor(Context context) {
        return new IntentBuilder(context, ReadOrWriteLiveInfoActivity.class).build();
    }

    /**
     * The "intent_edit" flag becomes editMode in onCreate. It hides fragment controls, swaps the
     * bottom bar for the edit-save button, and keeps a running live on this screen instead of
     * opening the studio.
     */
    public static Intent intentForEdit(Context context) {
        IntentBuilder builder = new IntentBuilder(context, ReadOrWriteLiveInfoActivity.class);
        builder.putExtra("intent_edit", true);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // On API 21 and above, the content is laid out behind transparent status and navigation
        // bars.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // These listeners must be registered before requestMyLives sends op 372, or its result
        // would not reach end(); onDestroy removes the same three.
        NetSceneManager.getSceneQueue().addSceneEndListener(373, this);
        NetSceneManager.getSceneQueue().addSceneEndListener(374, this);
        NetSceneManager.getSceneQueue().addSceneEndListener(372, this);

        setContentView(R.layout.activity_read_or_write_live_info, false);
        editMode = getIntent().getBooleanExtra("intent_edit", false);
        // Turns the EggStatUtils flag on only when isLiveSupported passes its version check (240
        // or higher).
        if (isLiveSupported()) {
            EggStatUtils.setEggEnabled(true);
        } else {
            EggStatUtils.setEggEnabled(false);
        }
        FragmentUtils.cleanFragments(getSupportFragmentManager());

        // Despite its name, this does not finish right away. It shows a cancelable progress dialog
        // and sends the my-lives request, and only cancelling that dialog stops the request and
        // closes the page.
        cancelAndFinish();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after the request has been sent, so view fields are looked up here, but click
        // listeners stay unbound until applyLiveState runs on the response.
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void cancelAndFinish() {
        // Cancelling the dialog both drops the pending request and closes the activity; end()
        // dismisses the dialog when op 372 returns.
        showProgressDialog("", true, new Runnable() {
            @Override
            public void run() {
                cancelMyLivesRequest();
                finish();
            }
        });

        requestMyLives();
    }

    /**
     * @see #applyLiveState(MyLive, OpenLiveConfig)
     * 直播间逻辑在{@link ReadOrWriteLiveInfoActivity#handleMyLivesResponse(LZLivePtlbuf.ResponseMyLives)}
     */
    private void requestMyLives() {
        cancelMyLivesRequest();
        // Any earlier my-lives request is cancelled first, so at most one is queued at a time.
        myLivesScene = new GetMyLivesScene(3);
        NetSceneManager.getSceneQueue().send(myLivesScene);
    }

    private void cancelMyLivesRequest() {
        if (myLivesScene != null) {
            NetSceneManager.getSceneQueue().cancel(myLivesScene);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Mirrors the three registrations in onCreate so the scene queue stops calling end() on a
        // destroyed activity.
        NetSceneManager.getSceneQueue().removeSceneEndListener(373, this);
        NetSceneManager.getSceneQueue().removeSceneEndListener(374, this);
        NetSceneManager.getSceneQueue().removeSceneEndListener(372, this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //直播标签选择事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTagSelectEvent(LiveTagSelectEvent event) {
        // The default tip in dim white shows when the first tag is chosen or the user is not
        // authorized. Any other case, including a null event from an authorized user, shows the
        // "choose other" tip in full white.
        if ((event != null && event.firstTagSelected) || !authorized) {
            liveTagTip.setText(getResources().getString(R.string.live_tag_chose_tips));
            liveTagTip.setTextColor(getResources().getColor(R.color.color_4cffffff));
        } else {
            liveTagTip.setText(getResources().getString(R.string.live_tag_chose_other_tips));
            liveTagTip.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    private void setLiveAndConfig(MyLive liveItem, OpenLiveConfig config) {
        myLive = liveItem;
        // Keeps live in step with myLive; a null item leaves both null, which the rest of the
        // class treats as "no live yet".
        live = myLive != null ? myLive.live : null;

        this.openLiveConfig = config;
    }

    /**
     * Only looks up the views and styles the header; bindListeners is called later from
     * applyLiveState, after the server response.
     */
    private void initViews() {
        header = (Header) findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        header.setBackground(null);
        header.setLeftBtnTextColor(R.color.color_ffffff);
        header.setTitleColor(R.color.color_ffffff);
        header.setRightBtnText(R.string.ic_live_bulletin);
        header.setRightBtnTextColor(R.color.color_ffffff);

        fragmentLayout = findViewById(R.id.fragment_layout);
        makeLiveNowButton = (TextView) findViewById(R.id.make_live_now);
        makeLiveNowButton.setVisibility(View.VISIBLE);

        saveNowButton = (TextView) findViewById(R.id.save_now);

        makeLiveEditSaveButton = (TextView) findViewById(R.id.make_live_edit_save);
        shareLiveButton = (TextView) findViewById(R.id.share_live);
        authCategoryText = (TextView) findViewById(R.id.tv_auth_category);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        liveTagTip = (TextView) findViewById(R.id.live_tag_tip);
    }

    private void bindListeners() {
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_ANCHOR_PRELIVE_ANNOUNCEMENT");
                // Passes live id 0 when no live exists yet.
                startActivity(EditBulletinActivity.intentFor(ReadOrWriteLiveInfoActivity.this,
                        live == null ? 0 : live.id));
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        makeLiveNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Reported before startLiveNow, so the event is logged even when validation stops
                // the start.
                GiftReportUtils.reportEvent(
                        ReadOrWriteLiveInfoActivity.this,
                        "EVENT_LIVE_BEGIN_FROM_PHONE",
                        EggStatUtils.isEggEnabled(),
                        live != null && live.isPayLive());

                startLiveNow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        saveNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                saveLive(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        makeLiveEditSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                saveLive(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        shareLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                share();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        authCategoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // Only a non-empty authAction launches anything; a JSON parse failure is logged
                // and the tap does nothing.
                try {
                    if (!StringUtils.isNullOrEmpty(authAction)) {
                        UmsAgent.onEvent(ReadOrWriteLiveInfoActivity.this, "EVENT_START_PLAYING_AUTHENTICATION_CLICK");
                        Action action = Action.parseJson(NBSJSONObjectInstrumentation.init(authAction), "");
                        Intent intent = ModuleServiceUtil.HostService.module.getActionIntent(action,
                                ReadOrWriteLiveInfoActivity.this, "", 0, 0);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    Logger.e(e);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Opens the share sheet with whatever shareInfo is cached, then requests fresh info;
     * callBackLiveShareInfo pushes the result into the open sheet through shareManager.update.
     */
    private void share() {
        if (live != null) {
            shareManager = ShareManager.getPlatformManager();
            LiveShareBuilder builder = new LiveShareBuilder(this, live.id);
            builder.setShareInfo(shareInfo);
            shareManager.share(this, builder, true);
            if (sharePresenter != null) {
                sharePresenter.requestShareInfo(live.id);
            }
            UmsAgent.onEvent(AppContextHolder.getContext(), "LIVE_ANCHOR_PRELIVE_SHARE");
        }
    }

    private void startLiveNow() {
        // On the read page with an existing live there is nothing to save, so the live starts
        // right away. Every other case saves first, and end() calls startLive once op 373
        // succeeds.
        if (currentPage == 0 && live != null) {
            startLive();
            return;
        }
        if (!validateInput()) {
            return;
        }

        // end() reads this flag on a successful save and then clears it on every op 373 result of
        // the current scene.
        startLiveAfterSave = true;
        // With no live, the request creates one (from 1) and buildPubLive(true) gives it the next
        // half-hour slot. Otherwise it updates live.id (from 2) and keeps the selected or existing
        // times.
        requestSaveLive(
                live == null ? 1 : 2,
                buildPubLive(live == null),
                live != null ? live.id : 0);

        showProgressDialog(getString(R.string.read_or_write_live_info_progress_dialog_save), false, null);
    }

    private boolean isLiveSupported() {
        return ErrorCodeChecker.getVersionCode() >= 240;
    }

    /**
     * When the EggStatUtils flag is on but isLiveSupported fails, the user must confirm a warning
     * first, and continuing turns the flag off before the shared startAction runs.
     */
    private void startLive() {
        final Runnable startAction = new Runnable() {
            @Override
            public void run() {
                ignoreSaveResult(live.id, EggStatUtils.isFromEgg());
                showProgressDialog(getString(R.string.read_or_write_live_info_progress_dialog_ready_to_live), false, null);
            }
        };
        if (EggStatUtils.isEggEnabled() && !isLiveSupported()) {
            showPosiNaviDialog(getString(R.string.read_or_write_live_info_dialog_save_live_may_be_not_fun_title),
                    getString(R.string.read_or_write_live_info_dialog_save_live_may_be_not_fun),
                    getString(R.string.read_or_write_live_info_dialog_cancel),
                    getString(R.string.read_or_write_live_info_dialog_continue),
                    new Runnable() {
                        @Override
                        public void run() {
                            EggStatUtils.setEggEnabled(false);
                            startAction.run();
                        }
                    });
        } else {
            startAction.run();
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast. Byte counts use the default
     * charset, UTF-8 on Android, so a title of 30 three-byte CJK characters is 90 bytes and
     * passes, while 31 fails. If writeFragment is null, every check is skipped and true is
     * returned.
     */
    private boolean validateInput() {
        boolean result = false;
        if (writeFragment != null && StringUtils.isEmpty(writeFragment.getTitle().trim())) {
            ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_title_empty));
        } else if (writeFragment != null && writeFragment.getTitle() != null && writeFragment.getTitle().getBytes().length > 90) {
            ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_title_title_too_more));
        } else if (writeFragment != null && writeFragment.getIntro() != null && writeFragment.getIntro().getBytes().length > 12000) {
            ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_title_info_too_more));
        } else if (writeFragment != null
                && !writeFragment.isPriceValid()) {
            ToastUtils.showShortToast(this, getString(R.string.read_or_write_live_info_price_invalid));
        } else if (writeFragment != null
                && !writeFragment.isDiscountValid()) {

            // An invalid discount gets one of two messages, depending on whether it is below the
            // minimum or wrong in some other way.
            if (!writeFragment.isDiscountAboveMinimum()) {
                ToastUtils.showShortToast(this, getString(R.string.read_or_write_live_info_discount_less));
            } else {
                ToastUtils.showShortToast(this, getString(R.string.read_or_write_live_info_discount_invalid));
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onWriteFragmentCoverClick() {
        // Asks the shared picker for one image; the 640 argument is passed through to
        // CameraController unchanged.
        CameraController.selectImage(
                this,
                getString(R.string.choose_photo_title),
                640,
                new ImagePickerSelectListener() {
                    @Override
                    public void onImageSelected(List<BaseMedia> mediaList) {
                        onCoverSelected(mediaList);
                    }
                }
        );
    }

    /**
     * Only the first picked media is used. It is copied over the fixed cover file that
     * buildPubLive later uploads, while the write fragment previews the original path.
     */
    private void onCoverSelected(List<BaseMedia> mediaList) {
        if (mediaList != null && mediaList.size() > 0) {
            selectedMedia = mediaList.get(0);
            if (selectedMedia != null && !StringUtils.isNullOrEmpty(selectedMedia.getPath())) {
                File file = ErrorCodeChecker.getCoverFile();
                // Any earlier cover is deleted, so a new empty file can be created before the
                // copy.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                    FileFilterFactory.copyFile(
                            selectedMedia.getPath(),
                            file.getPath()
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (writeFragment != null) {
                    writeFragment.setCoverUrl(selectedMedia.getPath());
                }

                coverChanged = true;
            }
        } else {
            // An empty or null selection shows the failure toast, and the current cover and
            // coverChanged stay unchanged.
            toastError(getString(R.string.take_photo_fail_promt));
        }
    }

    @Override
    public void onWriteFragmentTimeQuantumClick() {
        // The title, intro and price must validate before the user can move to the date page.
        // Header is shown there and the three bottom buttons are hidden until onBackPressed or
        // onSelectLiveDateSave restores them.
        if (validateInput()) {
            switchPage(2, true);
            updateTitle(1);

            setHeaderVisible(true);
            makeLiveNowButton.setVisibility(View.GONE);
            saveNowButton.setVisibility(View.GONE);
            shareLiveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPayLiveChanged(boolean isPayLive) {

    }

    /**
     * The summary is reported before validation, so it is also counted for input that is then
     * rejected.
     */
    private void saveLive(View v) {
        reportSaveSummary();

        if (!validateInput()) {
            return;
        }

        // An existing live is saved at once. When editMode is true, buildPubLive resets its times
        // to the next half-hour slot. A new live first goes to the date page, and the create
        // request is sent from onSelectLiveDateSave.
        if (live != null) {
            requestSaveLive(2, buildPubLive(editMode), live.id);
            showProgressDialog(getString(R.string.read_or_write_live_info_progress_dialog_save), false, null);
        } else {
            switchPage(2, true);
            updateTitle(1);

            setHeaderVisible(true);
            makeLiveNowButton.setVisibility(View.GONE);
            saveNowButton.setVisibility(View.GONE);
        }
    }

    private void setHeaderVisible(boolean visible) {

        if (visible) {
            header.show();
        } else {
            header.hide();
        }
    }

    private void reportSaveSummary() {

        // Reads writeFragment directly; any price above 0 is reported as type 1, free lives as
        // type 0.
        int type = writeFragment.getPrice() > 0 ? 1 : 0;

        UmsAgent.onEvent(
                this,
                "EVENT_LIVE_SAVE_SUMMARY_FROM_PHONE",
                String.format(Locale.CHINA, "{\"type\":%d}", type)
        );
    }

    /**
     * Asking for the page already shown returns at once, so the refresh flag is ignored in that
     * case.
     */
    private void switchPage(int page, boolean refresh) {
        if (currentPage == page) {
            return;
        }

        currentPage = page;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        switch (currentPage) {
            case 0: {
                // Each fragment is created and added only once and is afterwards just shown or
                // hidden, so the state typed into it survives page switches.
                if (readFragment == null) {
                    readFragment = ReadLiveInfoFragment.newInstance(myLive);
                    ft.add(fragmentLayout.getId(), readFragment, "read");
                }

                makeLiveNowButton.setBackgroundResource(R.drawable.shape_live_fill);
                makeLiveNowButton.setTextColor(getResources().getColor(R.color.color_ffffff));

                // onPageHidden is called before the write fragment is hidden, both here and on the
                // date page.
                if (writeFragment != null) {
                    writeFragment.onPageHidden();
                    ft.hide(writeFragment);
                }
                if (selectDateFragment != null) {
                    ft.hide(selectDateFragment);
                }
                ft.show(readFragment);

                // A fragment added in this same transaction already got myLive through
                // newInstance, so only one that was already attached gets pushed the new data.
                if (readFragment.isAdded() && refresh) {
                    readFragment.setLive(myLive);
                }
            }
            break;

            case 1: {
                if (writeFragment == null) {
                    writeFragment = WriteLiveInfoFragment.newInstance(myLive, openLiveConfig);
                    writeFragment.setListener(this);
                    // Controls are hidden while editMode is true; this is fixed when the fragment
                    // is created, on the first switch to page 1.
                    writeFragment.setHideControls(editMode);
                    ft.add(fragmentLayout.getId(), writeFragment, "write");
                }
                if (readFragment != null) ft.hide(readFragment);

                if (selectDateFragment != null) ft.hide(selectDateFragment);
                ft.show(writeFragment);
                if (writeFragment.isAdded() && refresh) {
                    writeFragment.updateLive(myLive);
                }
            }
            break;

            case 2: {
                // Defaults come from the existing live, or else now until now plus 3,600,000 ms.
                // They become arguments for a new date fragment, or are pushed into an attached
                // one when refresh is true.
                long defaultStartTime;
                if (live != null) {
                    defaultStartTime = live.startTime;
                } else {
                    defaultStartTime = System.currentTimeMillis();
                }

                long defaultEndTime;
                if (live != null) {
                    defaultEndTime = live.endTime;
                } else {
                    // 一个小时
                    defaultEndTime = System.currentTimeMillis() + 60 * 60 * 1000;
                }

                if (selectDateFragment == null) {
                    selectDateFragment = new SelectLiveDateFragment();
                    selectDateFragment.setOnSelectLiveDateListener(this);

                    Bundle selectDateBundle = new Bundle();
                    selectDateBundle.putLong("intent_start_time", defaultStartTime);
                    selectDateBundle.putLong("intent_end_time", defaultEndTime);
                    selectDateFragment.setArguments(selectDateBundle);
                    ft.add(fragmentLayout.getId(), selectDateFragment, "select_date");
                }

                if (readFragment != null) ft.hide(readFragment);
                if (writeFragment != null) {
                    writeFragment.onPageHidden();
                    ft.hide(writeFragment);
                }
                ft.show(selectDateFragment);
                if (selectDateFragment.isAdded() && refresh) {
                    selectDateFragment.setDateRange(defaultStartTime, defaultEndTime);
                }
            }
            break;
        }

        // Committed with state loss allowed, so a switch that happens after onSaveInstanceState,
        // such as one triggered by a late network result, does not throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * 0 sets the main title, 1 the start-time title; other values leave the title unchanged.
     */
    private void updateTitle(int sub) {
        switch (sub) {
            case 0: {
                header.setTitle(R.string.read_or_write_live_info_activity_title);
            }
            break;
            case 1: {
                header.setTitle(R.string.read_or_write_live_info_live_start_time);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the date page returns to the write page instead of leaving, and restores the
        // buttons for whether a live exists yet.
        if (currentPage == 2) {
            switchPage(1, false);
            updateTitle(0);
            makeLiveNowButton.setVisibility(View.VISIBLE);
            saveNowButton.setVisibility(live == null ? View.VISIBLE : View.GONE);
            shareLiveButton.setVisibility(live == null ? View.GONE : View.VISIBLE);

            setHeaderVisible(false);
            return;
        }

        // Leaving the write page for an existing live (not editMode) with unsaved changes triggers
        // an automatic save, and the page then closes in end() after the save succeeds. If the
        // start time has already passed, only a toast is shown and the page stays open.
        if (currentPage == 1 && live != null && !editMode) {
            if (hasUnsavedChanges()) {
                if (isStartTimePassed()) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.illegal_time));
                } else {
                    finishAfterSave = true;
                    requestSaveLive(
                            2,
                            buildPubLive(false),
                            live.id);

                    showProgressDialog(getString(R.string.read_or_write_live_info_progress_dialog_save), false, null);
                }
            } else {
                super.onBackPressed();
            }

            return;
        }

        super.onBackPressed();
    }

    private boolean isStartTimePassed() {
        return live != null && System.currentTimeMillis() > live.startTime;
    }

    @Override
    public void onSelectLiveDateSave() {
        switchPage(1, false);
        updateTitle(0);
        makeLiveNowButton.setVisibility(View.VISIBLE);
        saveNowButton.setVisibility(View.VISIBLE);
        requestSaveLive(
                live != null ? 2 : 1,
                buildPubLive(false),
                live != null ? live.id : 0);

        showProgressDialog(getString(R.string.read_or_write_live_info_progress_dialog_save), false, null);

        setHeaderVisible(false);
    }

    /**
     * Collects the fragment's fields, the session user and radio id, and a start/end time into one
     * request body. Prices are multiplied by 100, so a price of 5 is sent as 500.
     */
    private PubLive buildPubLive(boolean useServerTime) {
        PubLive pubLive = new PubLive();

        if (coverChanged) {
            pubLive.image =
                    ImageUtils2.buildImage(ErrorCodeChecker.getCoverFile().getPath());
        }
        if (writeFragment != null) {
            pubLive.name = writeFragment.getTitle().trim();
            pubLive.text = writeFragment.getIntro();
            pubLive.isPayLive = writeFragment.isPayLive();
            if (pubLive.isPayLive) {
                pubLive.money = writeFragment.getPrice() * 100;
                pubLive.isDiscountEnable = writeFragment.isDiscountEnabled();
                pubLive.discountedMoney = writeFragment.getDiscountedPrice() * 100;
            }
        }
        // Only one tag is sent, built from the fragment's selected tag with its category id, name
        // and id.
        if(writeFragment != null && writeFragment.getLiveTag() != null){
            CommonUseLiveTag tags = writeFragment.getLiveTag();
            pubLive.pubTagNames =  new ArrayList<>();
            LZModelsPtlbuf.pubLiveTag.Builder builder = LZModelsPtlbuf.pubLiveTag.newBuilder();
            builder.setCategoryId(tags.categoryId);
            builder.setName(tags.liveTag.name);
            builder.setId(tags.liveTag.id);
            pubLive.pubTagNames.add(builder.build());
        }
        pubLive.jockey = SessionManager.getSession().getSessionUid();
        pubLive.radioId = SessionManager.getSession().getRadioId();

        // Start is the next :00 or :30 with seconds cleared, and end is one hour later. At 10:17,
        // 13 minutes are added, giving 10:30 to 11:30. At exactly 10:30 the minute is not below
        // 30, so 30 minutes are added, giving 11:00 to 12:00.
        if (useServerTime) {
            // next half hour, lasting one hour
            Calendar testCalendar = Calendar.getInstance();

            testCalendar.add(Calendar.MINUTE, (testCalendar.get(Calendar.MINUTE) < 30) ? (30 - testCalendar.get(Calendar.MINUTE)) : (60 - testCalendar.get(Calendar.MINUTE)));
            testCalendar.set(Calendar.SECOND, 0);
            testCalendar.set(Calendar.MILLISECOND, 0);
            pubLive.startTime = testCalendar.getTime().getTime();
            testCalendar.add(Calendar.HOUR_OF_DAY, 1);
            pubLive.endTime = testCalendar.getTime().getTime();
        } else if (selectDateFragment != null) {
            pubLive.startTime = selectDateFragment.getStartTime().getTime();
            pubLive.endTime = selectDateFragment.getEndTime().getTime();
        } else if (live != null) {
            pubLive.startTime = live.startTime;
            pubLive.endTime = live.endTime;
        }

        return pubLive;
    }

    /**
     * Only the cover flag, the trimmed title and the name of the first tag are compared with the
     * saved live; with no live it always reports no changes.
     */
    private boolean hasUnsavedChanges() {
        if(live == null){return false;}
        if(coverChanged){return true;}
        if(live.name != null && !live.name.equals(writeFragment.getTitle().trim())){
            return true;
        }
        if(writeFragment != null && writeFragment.getLiveTag() != null) {
            if (live.tags != null && live.tags.size() > 0) {
                if (!live.tags.get(0).name.equals(writeFragment.getLiveTag().liveTag.name)) {
                    return true;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    private void requestSaveLive(int from, PubLive pubLive, long liveId) {
        // An in-flight save is cancelled before the new one starts, and end() only handles the
        // scene currently stored in savePubLiveScene.
        if (savePubLiveScene != null) {
            savePubLiveScene.cancel();
        }

        savePubLiveScene = new SavePubLiveScene(
                from,
                pubLive,
                liveId
        );
        NetSceneManager.getSceneQueue().send(savePubLiveScene);
    }

    private void ignoreSaveResult(long id, boolean isFromEgg) {
    }

    @Override
    public void end(int errType,
                    int errCode,
                    String errMsg,
                    ITNetSceneBase scene) {

        // All three registered ops arrive here. A result counts as success only when errType is 0
        // or 4 and errCode is below 246.
        Logger.d(" end errType=%s,errCode=%s,scene=%s", errType, errCode, scene);
        if (scene == null) {
            return;
        }

        switch (scene.getOp()) {
            case 372: {
                GetMyLivesScene scene1 = (GetMyLivesScene) scene;
                dismissProgressDialog();

                // The break inside this block leaves the switch, so a usable response skips
                // showLoadFailedDialog; every other outcome shows that dialog, whose button closes
                // the page.
                if ((errType == 0 || errType == 4)
                        && errCode < 246) {

                    LZLivePtlbuf.ResponseMyLives response = ((GetMyLivesResponse) scene1.reqResp.getResponse()).pbResp;
                    if (response != null && response.hasRcode()) {
                        handleMyLivesResponse(response);

                        break;
                    }
                }

                showLoadFailedDialog();
            }
            break;

            case 373: {
                dismissProgressDialog();

                if ((errType == 0 || errType == 4)
                        && errCode < 246) {
                    PubLiveRequest pubLiveRequest;
                    // A result from a replaced save scene breaks out of the whole switch, so the
                    // flag resets further down do not run for it.
                    if(savePubLiveScene == scene){
                        pubLiveRequest = (PubLiveRequest) savePubLiveScene.reqResp.getResponse();
                    }else{
                        break;
                    }

                    LZLivePtlbuf.ResponsePubLive response = pubLiveRequest.pbResp;
                    if (response != null && response.hasRcode()) {
                        switch (response.getRcode()) {
                            case 0: {
                                // For from 3 the flag is turned on and the page closes. For every
                                // other from, the returned live replaces local state, and the
                                // prices are copied from the request that was sent, in hundredths.
                                if (savePubLiveScene.from == 3) {
                                    EggStatUtils.setEggEnabled(true);
                                    finish();
                                } else {

                                        live = new Live();
                                        live.copyWithProtoBufLive(response.getLive());

                                        if (myLive == null) myLive = new MyLive();
                                        myLive.live = live;
                                        myLive.livePrice = new LivePrice();
                                        myLive.livePrice.money = savePubLiveScene.pubLive.money;
                                        myLive.livePrice.discountedMoney = savePubLiveScene.pubLive.discountedMoney;

                                        // A save started by startLiveNow goes straight to
                                        // startLive. Otherwise the cover url from the response is
                                        // stored in openLiveConfig, the write page is refreshed,
                                        // and Save is swapped for Share.
                                        if (startLiveAfterSave) {
                                            startLive();
                                        } else {
                                            if (openLiveConfig == null) {
                                                if (live.image != null && live.image.original != null && live.image.original.file != null) {
                                                    openLiveConfig = new OpenLiveConfig();
                                                    openLiveConfig.cover = live.image.original.file;
                                                }
                                            } else {
                                                if (live.image != null && live.image.original != null && live.image.original.file != null) {
                                                    openLiveConfig.cover = live.image.original.file;
                                                }
                                            }

                                            refreshAfterSave();

                                            saveNowButton.setVisibility(View.GONE);
                                            shareLiveButton.setVisibility(View.VISIBLE);
                                            ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_save_success));
                                            if (finishAfterSave) {
                                                finish();
                                            }
                                        }

                                }

                                coverChanged = false;
                            }
                            break;
                            case 1: {
                                ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_title_exception));
                            }
                            break;
                            case 2: {
                                ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_text_exception));
                            }
                            break;
                            case 3: {
                                ToastUtils.showToast(this, getString(R.string.read_or_write_live_info_toast_time_exception));
                            }
                            break;
                            case 4: {
                                ToastUtils.showToast(this, response.getText());
                            }
                            break;

                            default: {

                            }
                            break;
                        }

                        // Cleared after any response code is handled, so a failed automatic save
                        // on back does not close the page on a later save.
                        finishAfterSave = false;
                    }
                } else {
                    defaultEnd(errType, errCode, errMsg, scene);
                }
                // Cleared for both success and failure of the current save scene, so a later plain
                // save will not start the live.
                startLiveAfterSave = false;
            }
            break;

            case 374: {
                dismissProgressDialog();

                if ((errType == 0 || errType == 4)
                        && errCode < 246) {
                    // Results are only acted on when the scene is the one stored in openLiveScene.
                    // Rcode 0 closes this page and opens the studio for the returned live, and
                    // rcode 1 shows the server text.
                    if (openLiveScene == scene) {
                        LZLivePtlbuf.ResponseOpenLive response = (
                                (OpenLiveRequest) openLiveScene.reqResp.getResponse()
                        ).pbResp;
                        if (response != null && response.hasRcode()) {
                            switch (response.getRcode()) {
                                case 0: {
                                    finish();

                                    live = new Live();
                                    live.copyWithProtoBufLive(response.getMyLive().getLive());
                                    EggStatUtils.setLiveId(live.id);
                                    startActivity(
                                            MyLiveStudioActivity.intentFor(
                                                    this,
                                                    live.id,
                                                    true,
                                                    EggStatUtils.isEggEnabled()
                                            )
                                    );
                                }
                                break;
                                case 1: {
                                    ToastUtils.showToast(this, response.getText());
                                }
                                break;

                                default: {

                                }
                                break;
                            }
                        }
                    }
                } else {
                    defaultEnd(errType, errCode, errMsg, scene);
                }

            }
            break;
        }
    }

    /**
     * Only the first entry of the response is used. operId falls back to 0 with no session and
     * keys the per-user tag store reset below.
     */
    private void handleMyLivesResponse(LZLivePtlbuf.ResponseMyLives response) {
        MyLive liveItem = null;

        if (response.getMyLivesCount() != 0) {
            liveItem = new MyLive(response.getMyLives(0));
        }

        SessionDBHelper mSessionDBHelper = SessionManager.getSession();
        long operId = mSessionDBHelper.hasSession() ?
                mSessionDBHelper.getSessionUid() :
                0;
        //有开播的直播间，则展示直播间
        if (liveItem != null && liveItem.live != null &&
                liveItem.live.state == 1) {
            if (myLive == null) {
                myLive = liveItem; // write fragment use live detail
            }

            if( !editMode){
                openLiveStudio(myLive);
            }else{
                OpenLiveConfig config = OpenLiveConfig.from(response.getConfig());
                applyEditState(liveItem,config);
             }

        } else {
            // For a live in any other state, or no live, the bulletin from the config is cached
            // before the normal write page is built.
            OpenLiveConfig config = OpenLiveConfig.from(response.getConfig());
            if (config != null && config.bulletin != null) {
                BulletinCache.setBulletin(config.bulletin);
            }
            applyLiveState(liveItem, config);
        }

        // The auth block runs even after openLiveStudio has called finish. The user counts as
        // unauthenticated only when the response has an auth state that is false and also carries
        // an action.
        if (!editMode) {

            //未认证
            if (response.hasAuthState() && !response.getAuthState() && response.hasAction()) {
                authAction = response.getAction();
                authorized = false;
                authCategoryText.setVisibility(View.VISIBLE);
                if (writeFragment != null) {
                    writeFragment.setCategoryVisible(false);
                }
            } else {
                // The tag store is reset only the first time for this operId, then marked
                // initialized so later loads keep the stored tags.
                if (LiveTagStore.isInitialized(operId) == false) {
                    LiveTagStore.reset(operId);
                    LiveTagStore.setInitialized(operId, true);
                }
                authorized = true;
                // Once authorized, the bottom bar is pinned to the parent's bottom and the
                // category picker in the write fragment is shown.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomLayout.setLayoutParams(p);
                authCategoryText.setVisibility(View.GONE);
                if (writeFragment != null) {
                    writeFragment.setCategoryVisible(true);
                }
            }

        }
    }

    /**
     * Order matters: state is set before switchPage so the new write fragment gets myLive and
     * config, and listeners are bound here because the buttons depend on that state.
     */
    private void applyLiveState(MyLive liveItem, OpenLiveConfig openLiveConfig) {
        setLiveAndConfig(liveItem, openLiveConfig);

        bindListeners();

        switchPage(1, true);

        saveNowButton.setVisibility(live == null ? View.VISIBLE : View.GONE);
        shareLiveButton.setVisibility(live != null ? View.VISIBLE : View.GONE);

        if (openLiveConfig != null && openLiveConfig.cover != null) {
            coverChanged = false;
        }
        initSharePresenter();
    }

    private void openLiveStudio(MyLive liveItem) {
        // The studio is started after finish() is called on this activity, so the user does not
        // come back to this screen from the studio.
        finish();
        startActivity(MyLiveStudioActivity.intentFor(this, liveItem.live.id, false, EggStatUtils.isEggEnabled()));
    }


    /**
     * Runs the normal setup first, then overlays the edit layout: a different title, the bottom
     * bar and tag tip hidden, and only the edit-save button shown.
     */
    private void applyEditState(MyLive liveItem, OpenLiveConfig config){
        if (config != null && config.bulletin != null) {
            BulletinCache.setBulletin(config.bulletin);
        }

        applyLiveState(liveItem, config);
        header.setTitle(getResources().getString(R.string.live_modify_live_info));
        bottomLayout.setVisibility(View.INVISIBLE);
        authCategoryText.setVisibility(View.INVISIBLE);
        liveTagTip.setVisibility(View.INVISIBLE);
        makeLiveEditSaveButton.setVisibility(View.VISIBLE);
     }




    private void showLoadFailedDialog() {
        showDialog(getString(R.string.read_or_write_live_info_dialog_title),
                getString(R.string.read_or_write_live_info_dialog_request_live_info_failed),
                getString(R.string.read_or_write_live_info_dialog_ok),
                new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },
                false);
    }

    /**
     * Only an attached write fragment on page 1 is updated; on other pages the new data reaches it
     * on the next refresh switch.
     */
    private void refreshAfterSave() {
        if (currentPage == 1 && writeFragment != null && writeFragment.isAdded()) {
            writeFragment.updateLive(myLive);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_config", openLiveConfig);
        bundle.putParcelable("intent_live", myLive);

        outState.putBundle("INTENT_BUNDLE", bundle);
    }

    @Override
    public void callBackLiveShareInfo(LiveShareInfoBean liveShareInfoBean) {
        // Ignored until a live exists. Otherwise the info is cached for the next share() and
        // pushed into the share sheet if one was opened.
        if (liveShareInfoBean != null && live != null) {
            shareInfo = liveShareInfoBean;
            LiveShareBuilder shareBuilder = new LiveShareBuilder(this, live.id);
            shareBuilder.setShareInfo(liveShareInfoBean);
            if (shareManager != null) {
                shareManager.update(shareBuilder);
            }
        }
    }

    /**
     * The presenter is created again each time applyLiveState runs. Share info is requested only
     * when a live exists; otherwise the first request comes from share().
     */
    private void initSharePresenter() {
        sharePresenter = new LiveSharePresenter(this);
        sharePresenter.init(this);
        if (live != null) {
            sharePresenter.requestShareInfo(live.id);
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the super calls with instrumentation hooks
     * and change no behavior.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
