/*
 * Lets the user edit the vest text of one qun, preview it as an image rendered by the server, and
 * hand the accepted text back to the caller. onCreate loads the Qun for the id in the launching
 * intent and closes at once if none is stored. It then binds views, hooks a text watcher that
 * updates the byte counter and disables saving, and sends an initial preview. end() receives the
 * preview result on the scene queue, shows the returned image and re-enables saving. Save returns
 * the text under KEY_QUN_VEST with RESULT_OK. The previewScene field is shared between previewVest
 * and end() so that only one preview request is pending at a time.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.common.base.models.storage.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.Qun;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZSNSBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.network.scenes.PreviewQunVestScene;
import com.dorvinia.cylavik.socialbusiness.message.models.network.responses.PreviewQunVestResponse;
import com.dorvinia.cylavik.socialbusiness.message.models.db.QunCursorConverter;

import java.nio.charset.Charset;

@NBSInstrumented
public class QunVestUpdateActivity extends BaseActivity implements ITNetSceneEnd {

    public NBSTraceUnit _nbs_trace;

    public static final String KEY_QUN_ID = "qun_id";
    public static final String KEY_QUN_VEST = "qun_vest";
    /**
     * The limit is measured in GBK bytes, not characters: ASCII letters count 1 byte and common
     * Chinese characters 2, so six Latin letters or three Chinese characters fill it.
     */
    public static final int MAX_WORDS_COUNT = 6;

    /**
     * The activity reports back only through setResult, so launch this intent for a result to
     * receive the saved text under KEY_QUN_VEST.
     */
    public static Intent intentFor(Context context, long qunId) {
        IntentBuilder builder = new IntentBuilder(context, QunVestUpdateActivity.class);
        builder.putExtra(KEY_QUN_ID, qunId);
        return builder.build();
    }

    @BindView(R.id.header)
    Header header;
    @BindView(R.id.editor_content)
    EditText editorContent;
    @BindView(R.id.left_words_view)
    TextView leftWordsView;
    @BindView(R.id.qun_vest_view)
    ImageView qunVestView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.save_qun_vest_view)
    TextView saveQunVestView;


    private Qun qun;
    private long qunId;
    /**
     * Non-null only while a preview request is pending: previewVest skips sending while it is set,
     * and end() clears it.
     */
    private PreviewQunVestScene previewScene;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        qunId = getIntent().getLongExtra(KEY_QUN_ID, 0L);
        qun = QunCursorConverter.getInstance().getQun(qunId);
        // Without a stored qun there is nothing to edit, so the activity closes before inflating
        // the layout; the early return still ends the create trace started above.
        if (null == qun) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setContentView(R.layout.activity_qun_vest_update, false);
        // Must follow setContentView because the generated binder looks views up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        editorContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // length is counted in GBK bytes
                int wordsLength = s.toString().getBytes(Charset.forName("GBK")).length;
                // Over the limit only the number turns red, so "abcdefg" shows a red 7 followed by
                // a plain /6. The count here is untrimmed, while checkLengthThen trims first: "ab
                // " shows 4/6 but is checked as 2.
                if (wordsLength > MAX_WORDS_COUNT) {
                    SpannableString spannableString = new SpannableString(String.valueOf(wordsLength));
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe5353)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    leftWordsView.setText(spannableString);
                    leftWordsView.append("/" + MAX_WORDS_COUNT);
                } else {
                    leftWordsView.setText(wordsLength + "/" + MAX_WORDS_COUNT);
                }
                // Any edit makes the last preview stale, so save stays disabled until a new
                // preview succeeds in end().
                saveQunVestView.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setText in showCurrentVest also fires the watcher, so the counter is filled and save
        // disabled before the first preview goes out.
        showCurrentVest();
        // Subscribes end() to finished scenes of type 1552; onDestroy removes the same
        // registration so the queue stops calling a destroyed activity.
        NetSceneManager.getSceneQueue().addNetSceneEndListener(1552, this);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The name view gets the logged-in user's name only when that user is found in storage;
     * otherwise it keeps its layout text.
     */
    private void showCurrentVest() {
        editorContent.setText(qun.vest);
        long userId = SessionManager.getInstance().getCurrentUserId();
        User user = UserStorage.getInstance().getUser(userId);
        if (null != user) {
            nameView.setText(user.name);
        }
        previewVest();
    }

    /**
     * Sends the editor text for a preview only if it passes the length check and no preview is
     * pending. A click while one is pending is dropped, not queued.
     */
    private void previewVest() {
        final String text = editorContent.getText().toString();
        checkLengthThen(text, new Runnable() {
            @Override
            public void run() {
                if (previewScene == null) {
                    previewScene = new PreviewQunVestScene(text);
                    NetSceneManager.getSceneQueue().send(previewScene);
                    showProgressDialog("", false, null);
                }
            }
        });

    }


    /**
     * Save re-checks the length and finishes with the text. It reaches here only while enabled,
     * which only a successful preview in end() turns on.
     */
    @OnClick({R.id.preview_qun_vest_view, R.id.save_qun_vest_view})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int i = view.getId();
        if (i == R.id.preview_qun_vest_view) {
            previewVest();

        } else if (i == R.id.save_qun_vest_view) {
            final String text = editorContent.getText().toString();
            checkLengthThen(text, new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_QUN_VEST, text);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Trims the text, measures it in GBK bytes and runs adopt only for 1 to 6 bytes; otherwise it
     * shows a too-short or too-long toast. For example, " ab " trims to 2 bytes and runs,
     * whitespace alone trims to 0 and is rejected, and four Chinese characters make 8 bytes and
     * are rejected.
     */
    private void checkLengthThen(String text, Runnable adopt) {
        int wordsLength = text.toString().trim().getBytes(Charset.forName("GBK")).length;
        if (wordsLength <= 0) {
            ToastUtils.show(this, getString(R.string.qun_vest_too_short));
        } else if (wordsLength <= MAX_WORDS_COUNT) {
            if (null != adopt) {
                adopt.run();
            }
        } else {
            ToastUtils.show(this, getString(R.string.qun_vest_too_long));
        }
    }

    @Override
    protected void onDestroy() {
        NetSceneManager.getSceneQueue().removeNetSceneEndListener(1552, this);
        super.onDestroy();
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        if (previewScene == scene) {
            dismissProgressDialog();
            if ((errType == 0 || errType == 4) && errCode < 246) {
                LZSNSBusinessPtlbuf.ResponsePreviewImage response = ((PreviewQunVestResponse) previewScene.reqResp.getResponse()).pbResponse;
                switch (response.getRcode()) {
                    case 0: {
                        LZImageLoader.getInstance().displayImage(response.getImage(), qunVestView);
                        saveQunVestView.setEnabled(true);
                    }
                    break;
                    default:
                        if (!StringUtils.isNullOrEmpty(response.getReason())) {
                            ToastUtils.show(this, response.getReason());
                        }
                        break;
                }
            } else {
                ToastUtils.show(this, getString(R.string.preview_qun_vest_failed));
            }
            // Cleared on every outcome so that the next preview click can send again.
            previewScene = null;
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the framework callbacks with the monitoring
     * agent's hooks and add no behaviour of their own.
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
