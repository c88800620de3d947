/*
 * Screen for writing a comment and forwarding a trend, which may itself be a forward. onCreate
 * reads the trend id and friend flag from the intent, loads the trend (cache first), prefills
 * mentions and text, shows the root trend's cover and text, and subscribes to command 5123
 * replies. The header's right button builds a send scene through ConversationManager and keeps it
 * in sendScene; end matches that exact scene, shows the server prompt, and on rcode 0 returns the
 * new id, posts TrendForwardEvent and closes. The subscription is dropped in onDestroy, and
 * Networkbench hooks wrap the lifecycle and click methods.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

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
import com.dorvinia.cylavik.activebusiness.trend.base.event.TrendForwardEvent;
import com.dorvinia.cylavik.activebusiness.trend.base.helpers.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.base.helpers.TrendTextFormatter;
import com.dorvinia.cylavik.activebusiness.trend.models.network.responses.TrendSendSceneResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scenes.TrendSceneRequest;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendRichEditText;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.model.AtUser;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class ForwardTrendActivity extends NeedLoginOrRegisterActivity implements ITNetSceneEnd {

    /**
     * Intent extra keys; KEY_TREND_ID is also used for the new trend id in the result intent.
     */
    public static final String KEY_IS_FRIEND = "is_friend";
    public static final String KEY_TREND_ID = "trend_id";

    /**
     * Byte budget handed to the editor; the send button refuses to send once the editor reports it
     * exceeded.
     */
    public static final int CONTENT_MAX_BYTES = 420;

    public static final int KEY_FORWARD_TREND = 74;

    public NBSTraceUnit _nbs_trace;

    private boolean isFriend;
    private long trendId;
    private TrendCacheItem trend;
    /**
     * Most recent send scene; end compares replies against it by identity so other 5123 scenes are
     * ignored.
     */
    private TrendSceneRequest sendScene;

    @BindView(R.id.forward_trend_content)
    public TrendRichEditText mContentEditText;
    @BindView(R.id.header)
    public Header mHeader;
    @BindView(R.id.trend_card_origin_content)
    public EmojiTextView mOriginContent;
    @BindView(R.id.trend_card_origin_cover)
    public ImageView mOriginTrendImage;

    /**
     * Extras set here are read back in onCreate with defaults false and 0 when absent.
     */
    public static Intent intentFor(Context context, boolean isFriend, long trendId) {
        IntentBuilder builder = new IntentBuilder(context, ForwardTrendActivity.class);
        builder.withExtra(KEY_IS_FRIEND, isFriend);
        builder.withExtra(KEY_TREND_ID, trendId);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        setContentView(R.layout.activity_forward_trend, false);
        // Must run before setupListeners and loadTrend, which touch the bound views.
        ButterKnife.bind(this);

        this.isFriend = getIntent().getBooleanExtra(KEY_IS_FRIEND, false);
        this.trendId = getIntent().getLongExtra(KEY_TREND_ID, 0);

        // loadTrend must come before bindOriginCard, which reads the trend field it sets.
        setupListeners();
        loadTrend();
        bindOriginCard();

        registerListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void registerListener() {
        // The same command id is checked again in end before anything is handled.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(5123, this);
    }

    private void unregisterListener() {
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(5123, this);
    }

    private void setupListeners() {
        mContentEditText.setMaxBytes(CONTENT_MAX_BYTES);
        mHeader.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Asks for confirmation only when the editor holds non-whitespace text; otherwise
                // closes at once.
                if (mContentEditText != null && !StringUtils.isBlank(mContentEditText.getText().toString().trim())) {
                    showPosiNaviDialog(getString(R.string.tips),
                            getString(R.string.pub_trend_exit_content),
                            new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                } else {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mHeader.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A negative remaining count means the text is over the byte limit; the early
                // return still calls onClickEventExit so enter and exit stay paired.
                if (mContentEditText.getLeftWordsCount() < 0) {
                    ToastUtils.show(ForwardTrendActivity.this,
                            getString(R.string.pub_trend_max_length_toast));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The returned scene is kept so end can tell its reply apart from other 5123
                // replies.
                sendScene = ConversationManager.getInstance().createSendScene(
                        ForwardTrendActivity.this,
                        getContent(),
                        mContentEditText.getAtUsers(),
                        trend.id
                );
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void loadTrend() {
        // Cached copy first; only on a cache miss is fetchTrend asked.
        trend = AppComponents.getStorage().getTrendStorage().getCachedTrend(trendId);
        if (trend == null) {
            trend = AppComponents.getStorage().getTrendManager().fetchTrend(trendId);
        }
        // For a forward of a forward, the loaded trend's author is put first in its mention list
        // so the new forward mentions them too, e.g. author A with mentions [B] becomes [A, B];
        // the list on the loaded item itself is changed, created empty first if null.
        if (trend.originTrend != null) {
            if (trend.atUsers == null) {
                trend.atUsers = new ArrayList<>();
            }
            trend.atUsers.add(0, new AtUser(trend.user));
            mContentEditText.setAtUsers(trend.atUsers);
        }
    }

    private void bindOriginCard() {
        TrendCacheItem retweet;
        // findRootTrend is null when trend has no origin, so the card then shows the trend itself;
        // otherwise the deepest origin.
        if (findRootTrend(trend) == null) {
            retweet = trend;
        } else {
            retweet = findRootTrend(trend);
        }
        // Cover order: program cover, else playlist cover, else first playlist icon, else first
        // image url; stays empty when none apply.
        String coverURL = "";
        if (retweet != null) {
            //优先 program -> playlist的cover -> 动态里面的图
            if (retweet.program != null) {
                coverURL = retweet.program.cover;
            } else {
                if (retweet.playlist != null) {
                    if (!StringUtils.isEmpty(retweet.playlist.cover)) {
                        coverURL = retweet.playlist.cover;
                    } else if (retweet.playlist.icons != null && retweet.playlist.icons.size() >= 1) {
                        coverURL = retweet.playlist.icons.get(0);
                    }
                } else {
                    if (retweet.images != null && retweet.images.size() > 0) {
                        coverURL = retweet.images.get(0).url;
                    }
                }
            }
        }

        // A blank URL hides the image; otherwise it loads centre-cropped with corners rounded by
        // dpToPx(4).
        if (!StringUtils.isBlank(coverURL)) {
            ImageLoaderOptions options = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                    .centerCrop()
                    .radius(DensityUtils.dpToPx(4))
                    .build();
            LZImageLoader.getInstance().displayImage(coverURL, mOriginTrendImage, options);
        } else {
            mOriginTrendImage.setVisibility(View.GONE);
        }
        // The quoted text comes from the root trend for forwards and from the trend itself
        // otherwise.
        if (trend.originTrend != null) {
            bindOriginContent(findRootTrend(trend));
        } else {
            if (trend != null) {
                bindOriginContent(trend);
            }
        }
        // Only non-blank content prefills the editor, with text built by TrendTextFormatter from
        // the trend and the editor.
        if (!StringUtils.isBlank(trend.content)) {
            ArrayList<AtUser> atUsers = null;
            if (trend.atUsers == null) {
                atUsers = new ArrayList<>();
            }
            mContentEditText.setText(TrendTextFormatter.format(trend, mContentEditText));
        }
    }

    /**
     * Follows originTrend links to the last one; e.g. C forwarding B forwarding A gives A. Returns
     * null for a null argument or one with no origin.
     */
    private TrendCacheItem findRootTrend(TrendCacheItem trendCacheItem) {
        TrendCacheItem rootTrend = null;
        if (trendCacheItem != null && trendCacheItem.originTrend != null) {
            rootTrend = trendCacheItem.originTrend;
            while (rootTrend.originTrend != null) {
                rootTrend = rootTrend.originTrend;
            }
        }
        return rootTrend;
    }

    private void bindOriginContent(TrendCacheItem trendCacheItem) {
        if (null != trendCacheItem) {
            // Any exception while building, such as from a null user, is printed and leaves the
            // text unset rather than ending the screen.
            try {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String content = trendCacheItem.content;
                // Blank content of type 5 or 6 gets a fallback string; blank content of other
                // types stays blank.
                if (StringUtils.isBlank(content) && trendCacheItem.type == 5) {
                    content = getResources().getString(R.string.trend_share_voice);
                }
                if (StringUtils.isBlank(content) && trendCacheItem.type == 6) {
                    content = getResources().getString(R.string.trend_share_playlist);
                }
                spannableStringBuilder.
                        append("@").
                        append(trendCacheItem.user.name).
                        append(":  ").
                        append(content);
                // Colours "@", the name and the colon: for name "Ann" the text is "@Ann:  ..." and
                // the span covers 0 to 5, which is "@Ann:".
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.color_000000)),
                        0,
                        trendCacheItem.user.name.length() + 2,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mOriginContent.setText(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation mirrors the bottom-to-top entry set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so the scene queue stops calling back into this
        // finished screen.
        unregisterListener();
    }

    /**
     * Back always asks for confirmation, even with an empty editor, and closes only through the
     * dialog's runnable; super is not called.
     */
    @Override
    public void onBackPressed() {
        try {
            showPosiNaviDialog(getString(R.string.tips),
                    getString(R.string.pub_trend_exit_content),
                    new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Logger.debug("end errType=%s,errCode=%s,scene=%s", errType, errCode, scene);
        switch (scene.getCmdId()) {
            case 5123:
                // The progress dialog is dismissed for every 5123 reply, before the check that it
                // belongs to sendScene.
                dismissProgressDialog();
                if (sendScene == scene) {
                    LZCommonBusinessPtlbuf.ResponseSendTrend response = ((TrendSendSceneResponse) sendScene.reqResp.getResponse()).response;
                    if (null != response) {
                        // The server prompt is shown whenever a response body exists, whatever
                        // errType and errCode are.
                        PromptUtil.getInstance().showPrompt(response.getRcode(), response.getPrompt(), this);
                    }
                    // Only errType 0 or 4 with errCode below 246 reads the result code; every
                    // other case goes to defaultEnd.
                    if ((errType == 0 || errType == 4) && errCode < 246) {
                        LZCommonBusinessPtlbuf.ResponseSendTrend resp = ((TrendSendSceneResponse) sendScene.reqResp.getResponse()).response;
                        if (resp != null && resp.hasRcode()) {
                            switch (resp.getRcode()) {
                                // Success: the result carries the new trend id when present, while
                                // the event carries the id of the trend that was forwarded.
                                case 0:
                                    Intent intent = new Intent();
                                    if (resp.hasTrendId()) {
                                        intent.putExtra(KEY_TREND_ID, resp.getTrendId());
                                    }
                                    setResult(RESULT_OK, intent);
                                    EventBus.getDefault().post(new TrendForwardEvent(trendId));
                                    finish();
                                    break;

                                // Result code 1 shows the server's message if one was sent; other
                                // codes do nothing here.
                                case 1:
                                    if (resp.hasMsg()) {
                                        toastError(resp.getMsg());
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    } else {
                        defaultEnd(errType, errCode, errMsg, scene);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Trimmed editor text, replaced by a default prefix string when blank; stays empty only if the
     * editor or its text is null.
     */
    private String getContent() {
        String content = "";
        if (mContentEditText != null && mContentEditText.getText() != null) {
            content = mContentEditText.getText().toString().trim();
            if (StringUtils.isBlank(content)) {
                content = getString(R.string.pub_forward_trend_default_prefix);
            }
        }
        return content;
    }

    /**
     * This and the lifecycle overrides below only wrap the super call with Networkbench begin and
     * end hooks.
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
