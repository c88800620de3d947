/*
 * Lets the user edit one piece of text on a single screen and hands it back to the caller as an
 * activity result. A caller builds the launch intent with intentFor, and onCreate reads those
 * extras into fields. initView then wires the text watcher and the header buttons, and fillViews
 * loads the starting text. While the user types, the watcher keeps a used/limit counter current,
 * counting either by the edit field's byte budget or by plain characters. The right header button
 * runs submit, which validates the text and returns it under EXTRA_KEY_CONTENT, while the left
 * button and the back key both go through onBackPressed.
 */
package com.zentezo.zalnera.user.ui.profile.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.standard.toast.widget.safetoast.ToastCompat;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2;
import com.dorvinia.cylavik.sdk.platformtools.IntentBuilder;

import f.e.a.a.a.b;

/**
 *文字编辑页面
 */
@b(path = "/EditContentActivity")
public class EditContentActivity extends BaseActivity implements ITNetSceneEnd {

    /**
     * Extra key used both for the starting text passed in and for the edited text returned in the
     * result intent.
     */
    public static final String EXTRA_KEY_CONTENT = "content";

    private static final String TITLE_KEY = "title";
    private static final String MAX_BYTES_KEY = "max_bytes";
    private static final String MAX_LENGTH_KEY = "max_length";
    private static final String ALLOW_EMPTY_KEY = "allow_empty";
    private static final String IS_SINGLE_LINE_KEY = "is_single_line";
    private static final String IS_MAX_BYTES_KEY = "is_max_bytes";

    private Header header;

    private FixBytesEditText contentEdit;
    private TextView wordCountView;

    private String title;
    private String initialContent;
    private boolean allowEmpty;
    private boolean isSingleLine;
    private int maxBytes;
    /**
     * When true, length is limited by the edit field's byte budget (maxBytes); when false, it is
     * limited by maxLength in characters.
     */
    private boolean isMaxBytes = true;
    private int maxLength;
    private com.dorvinia.cylavik.common.netwoker.scenes.NetSceneRequest netSceneRequest;

    /**
     * Builds the launch intent. Null or empty starting text is left out, so the activity then
     * reads initialContent as null.
     */
    public static Intent intentFor(Context context, String title, String initialContent, int maxBytes, int maxLength, boolean allowEmpty, boolean isSingleLine, boolean isMaxBytes) {
        MethodTracer.i(88056);
        IntentBuilder builder = new IntentBuilder(context, EditContentActivity.class);
        builder.put(TITLE_KEY, title);
        if (!StringUtils2.isNullOrEmpty(initialContent)) {
            builder.put(EXTRA_KEY_CONTENT, initialContent);
        }
        builder.put(MAX_BYTES_KEY, maxBytes);
        builder.put(MAX_LENGTH_KEY, maxLength);
        builder.put(ALLOW_EMPTY_KEY, allowEmpty);
        builder.put(IS_SINGLE_LINE_KEY, isSingleLine);
        builder.put(IS_MAX_BYTES_KEY, isMaxBytes);
        Intent intent = builder.build();
        MethodTracer.o(88056);
        return intent;
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(88062);
        CobraClickReport.reportOnBackPressed();
        hideSoftKeyboard();
        String content = contentEdit.getText().toString();
        // Asks before leaving only when there is non-empty text that differs from the starting
        // text; empty text, or text equal to the start, closes at once. With no starting text
        // initialContent is null, so any non-empty text prompts.
        if (!StringUtils2.isNullOrEmpty(content) && !content.equals(initialContent)) {
            showPosiNaviDialog(getResources().getString(R.string.exit_edit_content_title),
                    getResources().getString(R.string.exit_pub_program_content),
                    new Runnable() {

                        @Override
                        public void run() {
                            MethodTracer.i(86710);
                            finish();
                            MethodTracer.o(86710);
                        }
                    });
        } else {
            finish();
        }
        MethodTracer.o(88062);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(88057);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content, false);
        // Extras must be read before initView and fillViews, which use isSingleLine, title and
        // maxBytes. Missing extras fall back to 90 bytes, 20 characters, empty allowed, multi-line
        // and byte counting.
        title = this.getIntent().getStringExtra(TITLE_KEY);
        initialContent = this.getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        maxBytes = this.getIntent().getIntExtra(MAX_BYTES_KEY, 90);
        maxLength = this.getIntent().getIntExtra(MAX_LENGTH_KEY, 20);
        allowEmpty = this.getIntent().getBooleanExtra(ALLOW_EMPTY_KEY, true);
        isSingleLine = this.getIntent().getBooleanExtra(IS_SINGLE_LINE_KEY, false);
        isMaxBytes = this.getIntent().getBooleanExtra(IS_MAX_BYTES_KEY, true);
        initView();
        fillViews();
        MethodTracer.o(88057);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(88063);
        super.onDestroy();
        MethodTracer.o(88063);
    }

    private void initView() {
        MethodTracer.i(88060);
        header = (Header) findViewById(R.id.header);
        contentEdit = (FixBytesEditText) findViewById(R.id.content_edit);
        wordCountView = (TextView) findViewById(R.id.txv_word_count);
        contentEdit.setSingleLine(isSingleLine);
        // Added before fillViews sets the starting text, so that setText already runs this watcher
        // and the counter is filled from the start.
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MethodTracer.i(84232);
                // Byte mode: the limit is maxBytes / 3, and the used count is that limit minus the
                // field's remaining count. With the default 90 bytes the limit is 30, so a
                // remaining count of 12 shows 18/30. This local maxLength shadows the field, which
                // is why the character branch reads EditContentActivity.this.maxLength.
                int maxLength = EditContentActivity.this.maxBytes / 3;
                int inputLength = maxLength - contentEdit.getLeftWordsCount();
                // Character mode counts the raw string length against maxLength; for example, 25
                // characters with a limit of 20 shows 25/20.
                if (!isMaxBytes) {
                    maxLength = EditContentActivity.this.maxLength;
                    inputLength = s == null ? 0 : s.toString().length();
                }
                // The counter turns red only once the used count passes the limit; a count equal
                // to the limit stays in the neutral color.
                wordCountView.setTextColor(getResources().getColor(inputLength > maxLength ? R.color.color_fe5353 : R.color.color_4c000000));
                wordCountView.setText(String.format(getString(R.string.word_count_mmm_nnn), inputLength, maxLength));
                MethodTracer.o(84232);
            }
        });
        contentEdit.setShowLeftWords(false);
        contentEdit.setMarginRight(20);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(86634);
                long tracerIn = SystemClock.elapsedRealtime();
                // Routes the header's left button through the same unsaved-changes check as the
                // system back key.
                EditContentActivity.this.onBackPressed();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - tracerIn, 0);
                MethodTracer.o(86634);
            }
        });
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(91330);
                long tracerIn = SystemClock.elapsedRealtime();
                EditContentActivity.this.submit();
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - tracerIn, 0);
                MethodTracer.o(91330);
            }
        });
        MethodTracer.o(88060);
    }

    private void fillViews() {
        MethodTracer.i(88064);
        header.setTitle(title);
        // The byte budget is set before the starting text is put in, so the field measures that
        // text against it.
        contentEdit.setMaxBytes(maxBytes);
        if (!StringUtils2.isNullOrEmpty(initialContent)) {
            contentEdit.setText(initialContent);
            // For the name and signature titles, the counter is overwritten with the starting
            // text's character count against maxBytes / 3 in the neutral color, replacing what the
            // watcher just wrote. Other titles keep the watcher's value.
            if (getString(R.string.user_name).equals(title)) {
                wordCountView.setTextColor(getResources().getColor(R.color.color_4c000000));
                wordCountView.setText((initialContent.length()) + "/" + maxBytes / 3);
            } else if (getString(R.string.user_signature).equals(title)) {
                wordCountView.setTextColor(getResources().getColor(R.color.color_4c000000));
                wordCountView.setText((initialContent.length()) + "/" + maxBytes / 3);
            }
        }
        Editable edt = contentEdit.getText();
        // Selects the whole text so that typing replaces it; with no starting text this is an
        // empty selection at 0.
        contentEdit.setSelection(0, edt.length());
        MethodTracer.o(88064);
    }

    private void submit() {
        MethodTracer.i(88061);
        // Checks run in order: too long, then empty when empty is not allowed, then the
        // title-specific checks. Each failure shows a toast and keeps the screen open.
        CharSequence content = contentEdit.getText();
        if (!isMaxBytes) {
            if (content.toString().length() > maxLength) {
                ToastUtils.showToast(this, getString(R.string.input_content_to_long));
                MethodTracer.o(88061);
                return;
            }
        } else if (contentEdit.getLeftWordsCount() < 0) {
            ToastUtils.showToast(this, getString(R.string.input_content_to_long));
            MethodTracer.o(88061);
            return;
        }
        // Because of trim(), whitespace-only text counts as empty here.
        if (!allowEmpty && content.toString().trim().length() <= 0) {
            ToastUtils.showToast(this, getString(R.string.input_content_empty));
            MethodTracer.o(88061);
            return;
        }
        // The branch is chosen by comparing the passed title with the localized name and signature
        // strings, so callers reach these branches only by passing exactly those strings.
        if (getString(R.string.user_name).equals(title)) {
            // Updating initialContent keeps a later back press from treating the submitted text as
            // unsaved.
            initialContent = content.toString();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_CONTENT, contentEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (getString(R.string.user_signature).equals(title)) {
            String signature = content.toString();
            if (StringUtils2.isEmpty(signature)) {
                ToastCompat.makeText(this, getString(R.string.input_content_empty), Toast.LENGTH_SHORT).show();
                MethodTracer.o(88061);
                return;
            }
            // Removes only space characters, so text made of other whitespace, such as tabs, gets
            // past this check.
            if (StringUtils2.isEmpty(signature.replace(" ", ""))) {
                ToastCompat.makeText(this, getString(R.string.user_input_content_only_space), Toast.LENGTH_SHORT).show();
                MethodTracer.o(88061);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_CONTENT, content.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Any other title returns the text with no checks beyond the length and empty rules
            // above.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_CONTENT, content.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
        MethodTracer.o(88061);
    }


    /**
     * Required by ITNetSceneEnd; it does nothing here.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
    }

}
