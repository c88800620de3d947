/*
 * Builds the screen where a user writes a short text and posts it to the trend feed, together with
 * a card for one program or one playlist. onCreate reads the share type and target id from the
 * intent built by intentFor, loads that item from local storage, and shows the matching card. The
 * header's right button checks the byte limit and submits the post through ConversationManager,
 * keeping the returned request in sceneRequest. end() is registered for op 5123 and matches
 * completed scenes against that request. On success it returns the trend id to the caller,
 * notifies platform 29's listener and closes; otherwise it shows the server's prompt or error.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.managers.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.TrendSceneRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.TrendSceneResponse;
import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.ImageViewPlus;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.managers.share.ShareManager;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.share.base.platforms.interfs.ThirdPlatform;

import java.util.Locale;

/**
 * The activity registers itself as a scene-end listener, so the shared scene queue calls end() for
 * every completed op 5123 scene, including ones this screen did not start.
 */
@NBSInstrumented
public class ShareToTrendActivity extends NeedLoginOrRegisterActivity implements ITNetSceneEnd {

    /**
     * Intent extra keys written by intentFor and read in onCreate; a missing extra falls back to
     * -1.
     */
    public final static String KEY_SHARE_TYPE = "key_share_type";
    public final static String KEY_ID = "key_id";

    /**
     * Applied to the edit text in initListeners; the send button refuses to post once the edit
     * text reports a negative remaining count.
     */
    public final static int CONTENT_MAX_BYTES = 420;

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.header)
    Header mHeader;
    @BindView(R.id.share_content)
    FixBytesEditText mContentEditText;

    //program info, shown when sharing a program
    @BindView(R.id.trend_card_program_info_layout)
    ConstraintLayout mProgramInfoLayout;
    @BindView(R.id.trend_card_program_cover)
    ImageView mProgramCover;
    @BindView(R.id.trend_card_program_name)
    EmojiTextView mProgramName;
    @BindView(R.id.trend_card_program_author_name)
    EmojiTextView mProgramAuthorName;
    @BindView(R.id.trend_card_program_time_and_duration)
    TextView mProgramDuration;

    //playlist info, shown when sharing a playlist
    @BindView(R.id.trend_card_playlist_info_layout)
    ConstraintLayout mPlaylistInfoLayout;
    @BindView(R.id.trend_card_playlist_name)
    EmojiTextView mPlaylistName;
    @BindView(R.id.trend_card_playlist_author_name)
    EmojiTextView mAuthorName;
    @BindView(R.id.trend_card_playlist_count)
    TextView mPlaylistCount;
    @BindView(R.id.img_icon_0)
    ImageViewPlus mImgIcon0;
    @BindView(R.id.img_icon_1)
    ImageViewPlus mImgIcon1;
    @BindView(R.id.img_icon_2)
    ImageViewPlus mImgIcon2;
    @BindView(R.id.img_icon_3)
    ImageViewPlus mImgIcon3;
    @BindView(R.id.img_icon_4)
    ImageViewPlus mImgIcon4;

    /**
     * At most one of voice and playList is loaded, chosen by shareType; either may stay null if
     * local storage has no entry, and then no card is shown.
     */
    private Voice voice;
    private PlayList playList;

    //program = 5; playlist = 6
    private int shareType;
    /**
     * Id of the program or playlist, passed unchanged to the share request; it is -1 when the
     * intent carries no id.
     */
    private long targetId;


    /**
     * Only the most recently submitted request is kept here; end() compares by reference, so
     * completions of earlier or foreign 5123 scenes are ignored.
     */
    private TrendSceneRequest sceneRequest;

    /**
     * Fetched once in initListeners and null-checked at every use; it receives the cancel and
     * success callbacks for platform 29.
     */
    private ThirdPlatform.OnSharedListener sharedListener;

    /**
     * Any int is accepted as shareType; only 5 and 6 produce a card, but the send request still
     * carries whatever type was given.
     */
    public static Intent intentFor(Context context, int shareType, long id) {
        IntentBuilder builder = new IntentBuilder(context, ShareToTrendActivity.class);
        builder.putIntExtra(KEY_SHARE_TYPE, shareType);
        builder.putLongExtra(KEY_ID, id);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured; the matching end
        // call is the last line of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Slides the screen in from the bottom; finish() plays the opposite slide on every close
        // path.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        setContentView(R.layout.activity_share_to_trend, false);
        // Must run before anything below touches a view field, since the generated binding fills
        // those fields.
        ButterKnife.bind(this);

        // The -1 default matches neither 5 nor 6, so neither card is shown.
        shareType = getIntent().getIntExtra(KEY_SHARE_TYPE, -1);
        targetId = getIntent().getLongExtra(KEY_ID, -1);

        // initListeners must run before loadData and bindData. bindData reads the voice or
        // playList that loadData fills, so those two cannot be swapped.
        initListeners();
        loadData();
        bindData();
        registerListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // Because the exit animation is set here, the dialog's confirm action and the success path
        // in end() also slide down.
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerListener in onCreate, so the scene queue stops calling end() on a
        // destroyed activity.
        unregisterListener();
    }

    @Override
    public void onBackPressed() {
        try {
            // Text is trimmed, so whitespace-only input closes without a dialog. Confirming the
            // dialog only calls finish(); the cancel callback is sent only on the empty-text path.
            if (!StringUtils.isEmpty(getContentText())) {
                showPosiNaviDialog(getString(R.string.tips), getString(R.string.pub_trend_exit_content), new Runnable(){
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }else {
                if (sharedListener != null) {
                    sharedListener.onSharedCancel(29, "");
                }
                super.onBackPressed();
            }
        }catch (Exception e){
            // An exception here is only logged, so the back press then does nothing instead of
            // crashing.
            Logger.error(e);
        }
    }

    private void initListeners() {
        mContentEditText.setMaxBytes(CONTENT_MAX_BYTES);

        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Same rule as onBackPressed: trimmed non-empty text asks for confirmation first,
                // otherwise cancel is reported and the screen closes directly.
                if (mContentEditText != null && !StringUtils.isEmpty(mContentEditText.getText().toString().trim())){
                    showPosiNaviDialog(getString(R.string.tips), getString(R.string.pub_trend_exit_content), new Runnable(){
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }else {
                    if (sharedListener != null) {
                        sharedListener.onSharedCancel(29, "");
                    }
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mHeader.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The exit instrumentation call is repeated before the early return so every enter
                // call stays paired with an exit.
                if (mContentEditText.getLeftWordsCount() < 0) {
                    ToastUtils.showToast(ShareToTrendActivity.this, getString(R.string.pub_trend_max_length_toast));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Each tap sends a new request and replaces sceneRequest, so only the last one can
                // complete the screen in end().
                sceneRequest = ConversationManager.getInstance().requestShareToTrend(ShareToTrendActivity.this, getContentText(), shareType, targetId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 29 is the platform id of the trend share platform
        sharedListener = ShareManager.getInstance().getPlatform(29).getOnSharedListener();
    }

    /**
     * Reads synchronously from local storage; a shareType other than 5 or 6 leaves both fields
     * null.
     */
    private void loadData(){
        if (shareType == 5) {
            voice = AppComponents.getStorageProvider().getVoiceStorage().getVoice(targetId);
        } else if (shareType == 6) {
            playList = AppComponents.getStorageProvider().getPlayListStorage().getPlayList(targetId);
        }
    }

    private void bindData(){
        // Both cards are hidden first, so at most one is visible afterwards.
        mProgramInfoLayout.setVisibility(View.GONE);
        mPlaylistInfoLayout.setVisibility(View.GONE);

        if (shareType == 5 && voice != null) {
            showProgramInfo(voice);

        } else if (shareType == 6 && playList != null) {
            showPlaylistInfo(playList);
        }
    }

    private void showProgramInfo(Voice voice){
        // The author comes from the local user store by jockeyId and may be null, in which case
        // the author line is left empty.
        User author = CylaVikCore.getAccountStorage().getUserStorage().getUser(voice.jockeyId);
        mProgramInfoLayout.setVisibility(View.VISIBLE);
        // Uses a placeholder cover and 4dp rounded corners, converted to pixels for the device
        // density.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().placeholder(R.drawable.ic_default_radio_cover).roundCorner(DensityUtils.dpToPx(4.0F)).build();
        LZImageLoader.getInstance().displayImage(voice.imageUrl, mProgramCover, options);
        mProgramName.setText(voice.name);
        mProgramAuthorName.setText(author != null ? author.name : "");
        // Splits duration by 60 into two zero-padded fields: 125 gives "02:05", and 3725 gives
        // "62:05" because the first field is never wrapped into hours.
        mProgramDuration.setText(String.format(Locale.CHINA, "%02d:%02d", voice.duration / 60, voice.duration % 60));
    }

    private void showPlaylistInfo(PlayList playList){
        mPlaylistInfoLayout.setVisibility(View.VISIBLE);
        mPlaylistName.setText(playList.name);
        // The program count is inserted into a localized format string from resources.
        mPlaylistCount.setText(String.format(getResources().getString(R.string.associative_playlists_program_count), playList.size));
        mAuthorName.setText(playList.owner.name);
        showPlaylistIcons(playList);
    }

    /**
     * All five icon views are hidden first. Then exactly one rule picks what to show, in this
     * priority: private flag, then the default cover when there is neither a cover nor icons, then
     * the cover, then a mosaic of one to four icons.
     */
    private void showPlaylistIcons(final PlayList playList) {
        mImgIcon0.setVisibility(View.GONE);
        mImgIcon1.setVisibility(View.GONE);
        mImgIcon2.setVisibility(View.GONE);
        mImgIcon3.setVisibility(View.GONE);
        mImgIcon4.setVisibility(View.GONE);

        // Centre-crop with no placeholder, shared by every image loaded below.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop().build();

        // bit 1 of permission marks a private playlist
        if ((playList.permission & 1) == 1) {
            mImgIcon0.setVisibility(View.VISIBLE);
            mImgIcon0.setImageDrawable(getResources().getDrawable(R.drawable.ic_playlist_private));
        } else if (StringUtils.isNullOrEmpty(playList.cover) && playList.icons.isEmpty()) {
            mImgIcon0.setVisibility(View.VISIBLE);
            mImgIcon0.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_radio_cover));
        } else if (!StringUtils.isNullOrEmpty(playList.cover)) {
            mImgIcon0.setVisibility(View.VISIBLE);
            LZImageLoader.getInstance().displayImage(playList.cover, mImgIcon0, options);
        } else {
            // This branch runs only when the cover is empty and icons is non-empty, so iconCount
            // is at least 1.
            int iconCount = playList.icons.size();
            switch (iconCount) {
                case 1:
                    mImgIcon0.setVisibility(View.VISIBLE);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(0), mImgIcon0, options);
                    break;
                // Two icons use slots 1 and 2. Three icons use slots 1, 3 and 4, and four icons
                // fill slots 1 to 4. Slot 0 stays hidden in every mosaic case.
                case 2:
                    mImgIcon1.setVisibility(View.VISIBLE);
                    mImgIcon2.setVisibility(View.VISIBLE);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(0), mImgIcon1, options);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(1), mImgIcon2, options);
                    break;
                case 3:
                    mImgIcon1.setVisibility(View.VISIBLE);
                    mImgIcon3.setVisibility(View.VISIBLE);
                    mImgIcon4.setVisibility(View.VISIBLE);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(0), mImgIcon1, options);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(1), mImgIcon3, options);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(2), mImgIcon4, options);
                    break;
                case 4:
                    mImgIcon1.setVisibility(View.VISIBLE);
                    mImgIcon2.setVisibility(View.VISIBLE);
                    mImgIcon3.setVisibility(View.VISIBLE);
                    mImgIcon4.setVisibility(View.VISIBLE);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(0), mImgIcon1, options);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(1), mImgIcon2, options);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(2), mImgIcon3, options);
                    LZImageLoader.getInstance().displayImage(playList.icons.get(3), mImgIcon4, options);
                    break;
                // Five or more icons reach this branch, so no icon view is shown at all.
                default:
                    break;
            }
        }
    }

    // 5123 is the op of the send-trend scene
    private void registerListener() {
        // Registered under the same op and instance that unregisterListener later removes.
        CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5123, this);
    }

    private void unregisterListener() {
        CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5123, this);
    }

    private String getContentText() {
        // A null edit text or null text yields an empty string, and surrounding whitespace is
        // never posted.
        return mContentEditText != null && mContentEditText.getText() != null ? mContentEditText.getText().toString().trim() : "";
    }


    /**
     * Reacts only to cmdId 5123. The progress dialog is dismissed for any such scene, but the
     * result is handled only when the scene is this screen's own sceneRequest.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {

        Logger.debug("end errType=%s,errCode=%s,scene=%s",errType, errCode, scene);
        switch (scene.getCmdId()) {
            case 5123: {
                dismissProgressDialog();
                if (sceneRequest == scene) {
                    LZCommonBusinessPtlbuf.ResponseSendTrend sendTrendResponse = ((TrendSceneResponse) sceneRequest.netScene.getResponse()).sendTrendResponse;

                    if (sendTrendResponse != null) {
                        // The server prompt is shown whenever a response body exists, even when
                        // errType or errCode route to defaultEnd below.
                        PromptUtil.getInstance().showPrompt(sendTrendResponse.getRcode(), sendTrendResponse.getPrompt(), this);
                    }
                    // only error types 0 and 4 with an error code below 246 carry a usable response
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZCommonBusinessPtlbuf.ResponseSendTrend response = ((TrendSceneResponse) sceneRequest.netScene.getResponse()).sendTrendResponse;
                        if (response != null && response.hasRcode()) {
                            // rcode 0 reports success and closes the screen. rcode 1 toasts the
                            // server message if there is one. Any other rcode does nothing beyond
                            // the prompt above.
                            switch (response.getRcode()) {
                                case 0:
                                    Intent intent = new Intent();
                                    if (response.hasTrendId()) {
                                        intent.putExtra("trend_id", response.getTrendId());
                                    }
                                    // RESULT_OK is set even when the response has no trend id; the
                                    // caller then gets an intent without "trend_id".
                                    setResult(RESULT_OK, intent);
                                    if (sharedListener != null) {
                                        sharedListener.onSharedSuccess(29, "");
                                    }
                                    finish();
                                    break;
                                case 1:
                                    if (response.hasMsg()) {
                                        toastError(response.getMsg());
                                    }
                                    break;
                            }
                        }
                    } else {
                        // All other error type and code combinations are handed to the base class
                        // handler.
                        defaultEnd(errType, errCode, errMsg, scene);
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the super call with tracing hooks: a
        // begin hook runs before super and an end hook after it.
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
