/*
 * Lets the user edit a single text value under limits passed in by the caller, and either returns
 * the text as an activity result or, for the signature title opened with fromPage 1, submits it
 * through UserChangeInfoViewModel. intentFor writes the limits as extras. preInit reads them back
 * with defaults into fields that the text watcher, the submit checks and the back handler all
 * read. A text watcher redraws the counter and cuts text beyond maxLines. submitContent checks
 * length and emptiness, then branches on the title string. onBackPressed asks before discarding
 * changed text.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.mvvm.viewmodel.UserChangeInfoViewModel;
import com.luojilab.router.facade.annotation.RouteNode;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

import kotlin.Unit;

@RouteNode(path = "/EditContentActivity")
public class UserProfileEditContentActivity extends BaseActivity {
    public static final String EXTRA_KEY_CONTENT = "content";
    private Header header;
    private FixBytesEditText contentEdit;
    private TextView wordCountView;

    private String title;
    private String content;
    private int maxBytes;
    private int maxLength;
    private int maxLines;
    private boolean allowEmpty;
    private boolean singleLine;
    /**
     * Selects the counting mode. When true, the counter and submit check use the encoded byte
     * length against maxBytes. When false, they use the character length against maxLength.
     */
    private boolean isMaxBytes = true;
    private int fromPage;

    private UserChangeInfoViewModel viewModel;

    private boolean truncating; // 是否正在被截取内容，避免与afterTextChanged互相调用引起死循环

    /**
     * The content extra is written only when non-empty, so the editor then starts with null
     * content. That affects the unchanged-text test in onBackPressed. Every other limit is always
     * written, so the defaults in preInit apply only to intents built some other way.
     */
    public static Intent intentFor(Context context, String title, String content, int maxBytes, int maxLength, int maxLines,
                                   boolean allowEmpty, boolean singleLine, boolean isMaxBytes, int fromPage) {
        MethodTracer.i(34776);
        IntentBuilder builder = new IntentBuilder(context, UserProfileEditContentActivity.class);
        builder.withExtra("title", title);

        if (!TextUtils.isEmptyOrNull(content)) {
            builder.withExtra(EXTRA_KEY_CONTENT, content);
        }

        builder.withExtra("max_bytes", maxBytes);
        builder.withExtra("max_length", maxLength);
        builder.withExtra("input_max_lines", maxLines);
        builder.withExtra("allow_empty", allowEmpty);
        builder.withExtra("is_single_line", singleLine);
        builder.withExtra("is_max_bytes", isMaxBytes);
        builder.withExtra("from_page", fromPage);

        Intent intent = builder.build();
        MethodTracer.o(34776);
        return intent;
    }

    @Override
    protected void initView() {
        MethodTracer.i(34778);
        setContentView(R.layout.activity_edit_content);

        header = findViewById(R.id.header);
        contentEdit = findViewById(R.id.content_edit);
        wordCountView = findViewById(R.id.txv_word_count);

        contentEdit.setSingleLine(singleLine);
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MethodTracer.i(34772);
                if (isMaxBytes) {
                    // Byte mode shows bytes divided by 3, rounded up, against maxBytes / 3. For
                    // example, maxBytes 90 gives a limit of 30, and a 4-byte text shows 2 of 30.
                    // getBytes uses the platform default charset, which is UTF-8 on Android, so a
                    // 3-byte character counts as one.
                    int left = maxBytes / 3;
                    int bytes = 0;
                    if (s != null) {
                        bytes = s.toString().getBytes().length;
                    }
                    int fontCount = (int) Math.ceil((bytes / 3.0D));
                    // The counter turns red once the count passes the limit. Typing is not blocked
                    // here; submitContent enforces the limit.
                    wordCountView.setTextColor(getResources().getColor(
                            fontCount > left ? R.color.color_fe5353 : R.color.color_4c000000));
                    wordCountView.setText(String.format(getString(R.string.word_count_mmm_nnn), fontCount, left));
                } else {
                    // Character mode compares the UTF-16 length of the text with maxLength
                    // directly.
                    int left = maxLength;
                    int bytes = 0;
                    if (s != null) {
                        bytes = s.toString().length();
                    }
                    wordCountView.setTextColor(getResources().getColor(
                            bytes > left ? R.color.color_fe5353 : R.color.color_4c000000));
                    wordCountView.setText(String.format(getString(R.string.word_count_mmm_nnn), bytes, left));
                }
                MethodTracer.o(34772);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MethodTracer.i(34773);
                if (truncating) {
                    MethodTracer.o(34773);
                    return;
                }

                // A maxLines of zero or less turns the line cap off. For example, with maxLines
                // 10, getLineEnd(9) gives the offset where the tenth line ends. The text is cut
                // there, trimmed, and the cursor is put at its end.
                if (maxLines > 0 && contentEdit.getLineCount() > maxLines) {
                    // The flag must be set before setText, because setText calls afterTextChanged
                    // again. The early return at the top of this method ends that nested call.
                    truncating = true;
                    Layout layout = contentEdit.getLayout();
                    // The layout can be null before the first layout pass. In that case nothing is
                    // cut, but the toast below still appears.
                    if (layout != null) {
                        int firstStrEndIndex = layout.getLineEnd(maxLines - 1);
                        if (s != null) {
                            String firstStr = s.toString().substring(0, firstStrEndIndex).trim();
                            contentEdit.setText(firstStr);
                            contentEdit.setSelection(firstStr.length());
                        }
                    }
                    ShowUtils.showToastIfNotEmpty(UserProfileEditContentActivity.this, String.format("最多展示%s行", maxLines));
                    truncating = false;
                }
                MethodTracer.o(34773);
            }
        });
        contentEdit.setBeyondStayBefore(true);
        contentEdit.setShowLeftWords(false);
        contentEdit.setMarginRight(20);

        header.setLeftButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(34774);
                CobraClickReport.startTrace(v);
                onBackPressed();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34774);
            }
        });

        header.setRightButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodTracer.i(34775);
                CobraClickReport.startTrace(v);
                submitContent();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34775);
            }
        });
        MethodTracer.o(34778);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        MethodTracer.i(34777);
        super.preInit(savedInstanceState);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra(EXTRA_KEY_CONTENT);
        // Defaults are 90 bytes, 20 characters, 10 lines, empty allowed, multi-line, byte mode and
        // fromPage 0.
        maxBytes = getIntent().getIntExtra("max_bytes", 90);
        maxLength = getIntent().getIntExtra("max_length", 20);
        maxLines = getIntent().getIntExtra("input_max_lines", 10);
        allowEmpty = getIntent().getBooleanExtra("allow_empty", true);
        singleLine = getIntent().getBooleanExtra("is_single_line", false);
        isMaxBytes = getIntent().getBooleanExtra("is_max_bytes", true);
        fromPage = getIntent().getIntExtra("from_page", 0);

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(UserChangeInfoViewModel.class);

        MethodTracer.o(34777);
    }

    @Override
    protected void initData() {
        MethodTracer.i(34783);
        header.setTitle(title);
        contentEdit.setMaxBytes(maxBytes);
        if (!TextUtils.isEmptyOrNull(content)) {
            // The preset counter for the name and signature titles is replaced by the watcher's
            // when the text is set below.
            if (getString(R.string.user_profile_name).equals(title)) {
                wordCountView.setTextColor(getResources().getColor(R.color.color_4c000000));
                // The name branch uses integer division and the signature branch rounds up. For
                // example, 4 bytes shows 1 here but 2 in the signature branch and in the watcher.
                wordCountView.setText(String.format(getString(R.string.word_count_mmm_nnn), content.getBytes().length / 3, maxBytes / 3));
            } else if (getString(R.string.user_profile_signature).equals(title)) {
                wordCountView.setTextColor(getResources().getColor(R.color.color_4c000000));
                int bytes = content.getBytes().length;
                wordCountView.setText(String.format(getString(R.string.word_count_mmm_nnn), (int) Math.ceil(bytes / 3.0D), maxBytes / 3));
            }
            // setText runs the watcher, which redraws the counter and applies the line cap to the
            // preset text.
            contentEdit.setText(content);
        }
        // The keyboard request is posted so that it runs after the field is attached and laid out.
        // This lets the focus request and showSoftInput take effect.
        contentEdit.post(() -> showKeyboard());
        MethodTracer.o(34783);
    }

    @Override
    protected void initObserver() {
        MethodTracer.i(34779);
        // 监听签名修改结果事件
        if (viewModel != null) {
            // The observer is bound to this activity's lifecycle, so results arriving after
            // destruction are not delivered.
            viewModel.getChangeSignatureResultLiveData().observe(this, this::onSignatureChanged);
        }
        MethodTracer.o(34779);
    }

    /**
     * The progress dialog is dismissed on every result, but the screen closes only on success.
     * After a failure the user stays here and can submit again.
     */
    private void onSignatureChanged(Boolean isSuccess) {
        MethodTracer.i(34786);
        dismissProgressDialog();
        if (isSuccess) {
            finish();
        }
        MethodTracer.o(34786);
    }

    /**
     * Checks run in a fixed order: the length limit for the current mode, then emptiness when
     * empty is not allowed, then routing by title. The first failing check shows a toast and
     * stops.
     */
    private void submitContent() {
        MethodTracer.i(34780);
        Editable editable = contentEdit.getText(); // Editable内容为文本框当前全部内容
        if (editable == null) {
            MethodTracer.o(34780);
            return;
        }
        if (!isMaxBytes) {
            if (editable.toString().length() > maxLength) {
                ShowUtils.showToastIfNotEmpty(this, getString(R.string.input_content_to_long));
                MethodTracer.o(34780);
                return;
            }
        } else if (editable.toString().getBytes().length > maxBytes) {
            ShowUtils.showToastIfNotEmpty(this, getString(R.string.input_content_to_long));
            MethodTracer.o(34780);
            return;
        }
        if (!allowEmpty) {
            // Trimming makes whitespace-only input count as empty.
            if (editable.toString().trim().length() <= 0) {
                ShowUtils.showToastIfNotEmpty(this, getString(R.string.input_content_empty));
                MethodTracer.o(34780);
                return;
            }
        }
        // Routing compares the title with localized string resources, so a caller must pass
        // exactly those strings to reach the name or signature branches.
        if (getString(R.string.user_profile_name).equals(title)) {
            content = editable.toString();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_CONTENT, contentEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (getString(R.string.user_profile_signature).equals(title)) {  // 所有关于个人资料的修改内容，通过这里设置结果后回到上一个页面，除了签名修改是直接向后端提交的
            String newSignature = editable.toString();
            // These checks run even when allowEmpty is true, so a signature can never be submitted
            // empty.
            if (TextUtils.isNullOrEmpty(newSignature)) {
                SafeToast.show(this, getString(R.string.input_content_empty), 0);
                MethodTracer.o(34780);
                return;
            }
            // Only space characters are removed before this test, so text made of tabs or newlines
            // passes.
            if (TextUtils.isNullOrEmpty(newSignature.replace(" ", ""))) {
                SafeToast.show(this, getString(R.string.user_profile_user_input_content_only_space), 0);
                MethodTracer.o(34780);
                return;
            }

            // Only fromPage 1 submits to the view model, and closing then waits for
            // onSignatureChanged. Any other value hands the text back to the caller as a result.
            if (fromPage == 1) {
                if (viewModel != null) {
                    viewModel.changeSignature(editable.toString());
                    showProgressDialog("", true, null);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY_CONTENT, editable.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_CONTENT, editable.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
        MethodTracer.o(34780);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(34781);
        SoftKeyboardUtil.hideSoftKeyboard(this);
        String value = contentEdit.getText().toString();
        if (TextUtils.isEmptyOrNull(value) || value.equals(content)) {
            finish();
        } else {
            DialogExtKt.showCommonConfirmDialog(this,
                    getResources().getString(R.string.exit_edit_content_title),
                    getResources().getString(R.string.exit_pub_program_content),
                    this::onExitConfirmed);
        }
        MethodTracer.o(34781);
    }

    /**
     * This returns Unit so it can be passed as the dialog's Kotlin function callback. It is called
     * only when the user confirms leaving.
     */
    private Unit onExitConfirmed() {
        MethodTracer.i(34785);
        finish();
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(34785);
        return unit;
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34782);
        super.onDestroy();
        MethodTracer.o(34782);
    }

    private void showKeyboard() {
        MethodTracer.i(34784);
        contentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard as a result of the focus request rather than an
            // explicit user action.
            imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
        }

        //将光标移至文字末尾
        Editable editable = contentEdit.getText();
        if (editable != null) {
            contentEdit.setSelection(editable.length());
        }
        MethodTracer.o(34784);
    }
}
