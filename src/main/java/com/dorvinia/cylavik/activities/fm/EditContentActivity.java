/*
 * Lets the user edit one text value and returns it to the caller under the "content" result extra.
 * intentFor packs the title, the initial text and the limits into extras. onCreate reads them
 * back, then calls initViews to wire the text watcher and header buttons, then bindData to fill in
 * the title and initial text. The limit is counted either in bytes, through the edit text's left
 * count, or in characters against maxLength. Saving checks length, emptiness and, for the name and
 * signature titles, extra rules before it sets RESULT_OK and finishes. Backing out asks for
 * confirmation when the text was changed.
 */
package com.dorvinia.cylavik.activities.fm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.luojilab.router.facade.annotation.RouteNode;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 编辑内容
 */
@RouteNode(path = "/EditContentActivity")
@NBSInstrumented
public class EditContentActivity extends BaseActivity implements ITNetSceneEnd
{
    /**
     * The same key carries the initial text in and the edited text back out in the result.
     */
    public final static String EXTRA_KEY_CONTENT = "content";
    public NBSTraceUnit _nbs_trace;

    /**
     * The content extra is left out when it is null or empty, so the screen then starts with no
     * initial text. Every other extra is always written, so onCreate's defaults apply only when
     * the screen is opened without these extras.
     */
    public static Intent intentFor(Context context, String title, String content, int maxBytes, int maxLength,boolean allowEmpty,
                                   boolean isSingleLine, boolean isMaxBytes) {
        IntentBuilder builder = new IntentBuilder(context, EditContentActivity.class);
        builder.withExtra("title", title);
        if(!StringUtils.isNullOrEmpty(content)) {
            builder.withExtra("content", content);
        }
        builder.withExtra("max_bytes", maxBytes);
        builder.withExtra("max_length", maxLength);
        builder.withExtra("allow_empty", allowEmpty);
        builder.withExtra("is_single_line", isSingleLine);
        builder.withExtra("is_max_bytes", isMaxBytes);
        return builder.build();
    }

    private Header header;
    private FixBytesEditText contentEdit;
    private TextView wordCountView;

    private String title;
    private String content;
    private int maxBytes;
    private int maxLength;
    private boolean allowEmpty;
    private boolean isSingleLine;
    private boolean isMaxBytes = true;


    // The older base screen's form: the views are set up by initViews()/bindData() after the layout
    // is set.
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content, false);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // Defaults when an extra is missing: 90 bytes, 20 characters, empty text allowed,
        // multi-line, and byte mode.
        maxBytes = getIntent().getIntExtra("max_bytes", 90);
        maxLength = getIntent().getIntExtra("max_length", 20);
        allowEmpty = getIntent().getBooleanExtra("allow_empty", true);
        isSingleLine = getIntent().getBooleanExtra("is_single_line", false);
        isMaxBytes = getIntent().getBooleanExtra("is_max_bytes", true);
        //初始化view
        initViews();
        //绑定数据
        bindData();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initViews() {
        header = (Header) findViewById(R.id.header);
        contentEdit = (FixBytesEditText) findViewById(R.id.content_edit);
        wordCountView = (TextView)findViewById(R.id.txv_word_count);
        // Must run after the extras are read, because isSingleLine comes from the intent.
        contentEdit.setSingleLine(isSingleLine);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In byte mode the limit shows as maxBytes/3 and the count as that value minus the
                // edit text's left count. For example, maxBytes 90 with a left count of 5 shows
                // 25/30. In character mode the raw length is shown against maxLength, so 23
                // characters with maxLength 20 shows 23/20 in red.
                int maxWords = (maxBytes/3);
                int wordCount = (maxBytes/3 - contentEdit.getLeftWordsCount());
                if(!isMaxBytes) {
                    maxWords = maxLength;
                    if(s==null) {
                        wordCount = 0;
                    } else {
                        wordCount = s.toString().length();
                    }
                }
                // The counter turns red only when the count is above the limit. A count equal to
                // the limit keeps the dim color.
                wordCountView.setTextColor(getResources().getColor(wordCount>maxWords ?
                        R.color.color_fe5353 : R.color.color_4c000000));
                wordCountView.setText(String.format(getString(R.string.word_count_mmm_nnn), wordCount, maxWords));
            }
        });
        contentEdit.setShowLeftWords(false);
        contentEdit.setMarginRight(20);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The header back button goes through the same unsaved-changes check as the system
                // back key.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Checks run in this order: the length limit, then emptiness, then the rules for
                // the title. Each early return calls onClickEventExit, so every enter stays paired
                // with an exit.
                Editable editable = contentEdit.getText();
                if(!isMaxBytes) {
                    // The length check uses maxLength passed in the intent, the same limit as the
                    // counter.
                    if(editable.toString().length()> maxLength) {
                        //不能超过最大长度
                        ToastUtils.showToast(EditContentActivity.this, getString(R.string.input_content_to_long));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                } else if(contentEdit.getLeftWordsCount()<0) {
                    ToastUtils.showToast(EditContentActivity.this, getString(R.string.input_content_to_long));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The text is trimmed first, so text of only whitespace counts as empty when
                // allowEmpty is false.
                if(!allowEmpty && editable.toString().trim().length()<=0) {
                    //不能为空内容
                    ToastUtils.showToast(EditContentActivity.this, getString(R.string.input_content_empty));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The title string decides any extra handling. For the name title, the text is
                // also stored in the content field before it is returned.
                if (getString(R.string.user_profile_name).equals(title)) {
                    content = editable.toString();
                    Intent i = new Intent();
                    i.putExtra(EXTRA_KEY_CONTENT, contentEdit.getText().toString());
                    setResult(RESULT_OK, i);
                    EditContentActivity.this.finish();
                } else  if (getString(R.string.user_profile_signature).equals(title)) {
                    // This local shadows the content field. The signature must be non-empty and
                    // not spaces only, even when allowEmpty is true. replace strips only the space
                    // character, so a text of just a tab still passes.
                    String content = editable.toString();
                    if (StringUtils.isEmpty(content)) {
                        Toast.makeText(EditContentActivity.this, getString(R.string.input_content_empty), Toast.LENGTH_SHORT).show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    } else if (StringUtils.isEmpty(content.replace(" ", ""))) {
                        Toast.makeText(EditContentActivity.this, getString(R.string.user_profile_user_input_content_only_space), Toast.LENGTH_SHORT).show();
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    Intent i = new Intent();
                    i.putExtra(EXTRA_KEY_CONTENT, editable.toString());
                    setResult(RESULT_OK, i);
                    EditContentActivity.this.finish();
                } else {
                    // Any other title returns the text unchanged once the shared checks pass.
                    Intent i = new Intent();
                    i.putExtra(EXTRA_KEY_CONTENT, editable.toString());
                    setResult(RESULT_OK, i);
                    EditContentActivity.this.finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard before either the dialog or finish.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        String content = contentEdit.getText().toString();
        // Asks before leaving only when the box holds text that differs from the initial content.
        // Emptied or unchanged text finishes at once. No result is set on this path, so the caller
        // gets the default cancelled result.
        if (!StringUtils.isNullOrEmpty(content) && !content.equals(this.content)) {
            String title = getResources().getString(R.string.exit_edit_content_title);
            String msg = getResources().getString(R.string.exit_pub_program_content);
            showPosiNaviDialog(title, msg, new Runnable() {
                @Override
                public void run() {
                    EditContentActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        header.setTitle(title);
        // Set before setText, so the initial text goes into an edit text that already has its byte
        // limit.
        contentEdit.setMaxBytes(maxBytes);
        // With no initial text nothing is set here, so the counter keeps whatever the layout shows
        // until the first edit.
        if(!StringUtils.isNullOrEmpty(content)) {
            if (getString(R.string.user_profile_name).equals(title)) {
                wordCountView.setTextColor(getResources().getColor(R.color.color_4c000000));
                // This preset counter is replaced by the watcher when the text is set below.
                wordCountView.setText(content.length() + "/" + maxBytes/3);
            } else if (getString(R.string.user_profile_signature).equals(title)) {
                wordCountView.setTextColor(getResources().getColor(R.color.color_4c000000));
                wordCountView.setText(content.length() + "/" + maxBytes/3);
            }
            contentEdit.setText(content);
        }
        Editable etext = contentEdit.getText();
        // Selects all of the text so the first keystroke replaces it. With empty text this is just
        // a cursor at 0.
        contentEdit.setSelection(0, etext.length());
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene)
    {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps the super call in the monitoring agent's begin and end
        // hooks.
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
