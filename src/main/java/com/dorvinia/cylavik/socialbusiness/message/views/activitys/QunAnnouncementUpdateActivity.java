/*
 * Lets the user edit the announcement of a Qun and hands the text back to the caller as an
 * activity result. The caller starts the activity with intentFor and a qun id. onCreate loads that
 * Qun through QunCursorConverter and finishes at once if it is not found. Otherwise it binds the
 * views, attaches a counter that shows the length in units of three bytes against a limit of 200,
 * and prefills the editor. Saving applies the same byte limit and either shows a toast or returns
 * RESULT_OK with the text, while the lifecycle overrides only wrap their superclass calls with
 * tracing hooks.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.dorvinia.cylavik.common.base.models.bean.social.msg.Qun;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.R2;
import com.dorvinia.cylavik.socialbusiness.message.models.db.QunCursorConverter;

@NBSInstrumented
public class QunAnnouncementUpdateActivity extends BaseActivity {
    @BindView(R2.id.header)
    Header header;
    /**
     * This is the result extra under which onClick returns the edited text to the caller.
     */
    public static final String KEY_QUN_ANNOUNCEMENT = "qun_announcement";
    public static final String KEY_QUN_ID = "qun_id";
    @BindView(R2.id.editor_content)
    EditText editorContent;
    @BindView(R2.id.left_words_view)
    TextView leftWordsView;

    /**
     * The limit is counted in three-byte units, so 200 allows up to 600 bytes of
     * String.getBytes(). With the platform's UTF-8 default, a CJK character counts as one unit and
     * three ASCII letters also count as one.
     */
    public static final int MAX_WORDS_COUNT = 200;

    public NBSTraceUnit _nbs_trace;

    private Qun qun;
    private long qunId;

    /**
     * The intent carries only the id, and the announcement itself is read from the database in
     * onCreate.
     */
    public static Intent intentFor(Context context, long qunId) {
        IntentBuilder builder = new IntentBuilder(context, QunAnnouncementUpdateActivity.class);
        builder.putExtra(KEY_QUN_ID, qunId);
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // If the extra is missing, the id is 0, and if that lookup returns null the activity
        // closes.
        qunId = getIntent().getLongExtra(KEY_QUN_ID, 0);
        qun = QunCursorConverter.getInstance().getQun(qunId);
        // Finishing before setContentView leaves the bound fields null, so this early return must
        // skip every step that uses them. It still has to call the create-end tracing hook.
        if (qun == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        setContentView(R.layout.activity_qun_announcement_update, false);
        // Binding has to follow setContentView, because the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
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
                // The byte count is rounded up to whole units. For example, "ab" is 2 bytes and
                // gives 1, 4 bytes give 2, and 6 bytes give 2.
                int length = s.toString().getBytes().length;
                int words = length % 3 == 0 ? length / 3 : length / 3 + 1;
                // Above 600 bytes the count turns red; for example, 601 bytes show a red
                // "201/200", while exactly 600 bytes show a plain "200/200".
                if (length > MAX_WORDS_COUNT * 3) {
                    SpannableString spannableString = new SpannableString(String.valueOf(words));
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fe5353)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    leftWordsView.setText(spannableString);
                    // Appending after setText keeps the red span on the number only, so "/200"
                    // keeps the default colour.
                    leftWordsView.append("/" + MAX_WORDS_COUNT);
                } else {
                    leftWordsView.setText(words + "/" + MAX_WORDS_COUNT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The text is prefilled after the watcher has been added, so setText fires it and the
        // counter shows the starting length right away.
        showAnnouncement();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void showAnnouncement() {
        editorContent.setText(qun.announcement);
    }


    /**
     * Here the raw byte length is checked against the same 600-byte limit the counter uses, so
     * text the counter shows in red is rejected. Empty text is accepted.
     */
    @OnClick(R2.id.save_qun_announcement_view)
    public void onClick() {
        String ann = editorContent.getText().toString();
        if (ann.getBytes().length > MAX_WORDS_COUNT * 3) {
            ToastUtils.showToast(this, getString(R.string.qun_announcement_words_count_invalid));
        } else {
            // Nothing is stored here; the caller receives the text through onActivityResult and
            // decides what to do with it.
            Intent intent = new Intent();
            intent.putExtra(KEY_QUN_ANNOUNCEMENT, ann);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Each lifecycle override calls its start hook before the superclass and its end hook after
     * it, so the traced span covers the superclass work.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
