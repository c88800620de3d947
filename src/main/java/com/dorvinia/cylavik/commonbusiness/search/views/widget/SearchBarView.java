/*
 * Search header that switches between a free-text editor and a row of keyword tags. While the
 * EditText has focus the tags are hidden and raw text is edited. When focus leaves, the text is
 * split on whitespace into tags, rewritten with single spaces, and scrolled to the last tag.
 * Search runs from the IME action or the search button, and a tag tap removes that word and
 * searches again. All outward events go through headerViewListener, which may be null except in
 * the tag-click path.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.commonbusiness.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 搜索栏
 */
public class SearchBarView extends RelativeLayout {

    private IconFontTextView backView;
    private EditText editText;
    private HorizontalScrollView tagScrollView;
    private TagGroup tagGroup;
    private IconFontTextView cleanTextView;
    private TextView searchTextView;
    private View tagGroupParent;
    private OnSearchHeaderViewListener headerViewListener;

    public SearchBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates view_search_bar into this layout, looks up the child views, then attaches every
     * listener; the keyboard is requested 500 ms later.
     */
    private void init() {
        View contentView = inflate(getContext(), R.layout.view_search_bar, this);

        searchTextView = contentView.findViewById(R.id.search);
        backView = contentView.findViewById(R.id.back);
        editText = contentView.findViewById(R.id.edittext);
        tagGroupParent = contentView.findViewById(R.id.tag_group_parent);
        tagScrollView = contentView.findViewById(R.id.scrollView);
        tagGroup = contentView.findViewById(R.id.tag_group);
        cleanTextView = contentView.findViewById(R.id.clean_text);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (headerViewListener != null) {
                    String subject = editText.getText().toString();
                    // Clearing focus only when the input is accepted makes the focus listener turn
                    // the text into tags; onSearch is called either way.
                    if (headerViewListener.verifyCanBySearch(subject)) {
                        editText.clearFocus();
                    }
                    headerViewListener.onSearch(subject);
                }
                return true;
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tagScrollView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                if (hasFocus) {
                    // 聚焦的时候，不显示tag
                    tagScrollView.setVisibility(View.GONE);
                } else {
                    // Focus is already gone at this point, so the setText below reaches
                    // onTextChanged but does not notify onSearchContentChanged, because the text
                    // is non-empty.
                    String keyword = editText.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        tagScrollView.setVisibility(View.VISIBLE);
                        // Normalizes the shown text; e.g. "  cat   dog " becomes "cat dog" and the
                        // tags become "cat", "dog".
                        editText.setText(normalizeKeywords(keyword));
                        tagGroup.setTags(splitKeywords(keyword));
                        scrollTagsToEnd();
                    } else {
                        tagScrollView.setVisibility(View.GONE);
                    }
                }
            }
        });

        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Copies the tags into a mutable list; remove(Object) drops only the first equal
                // tag, so of two identical tags one survives.
                List<String> tags = new LinkedList<>();
                tags.addAll(Arrays.asList(tagGroup.getTags()));
                tags.remove(tag);
                String newKeyword = joinKeywords(tags);
                tagGroup.setTags(tags);
                // The editor is not focused in tag mode, so this setText notifies
                // onSearchContentChanged only when the result is empty.
                editText.setText(newKeyword);
                scrollTagsToEnd();
                // Removing the last tag hides the strip without searching; otherwise the remaining
                // words are searched again.
                if (tags.isEmpty()) {
                    tagScrollView.setVisibility(View.GONE);
                } else {
                    headerViewListener.onSearch(newKeyword);
                }
            }
        });

        tagGroupParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tag area returns to text mode: gaining focus hides the tags, the
                // cursor moves to the end, and the keyboard is shown.
                editText.requestFocus();
                editText.setSelection(editText.getText().length()); //光标移到最后方
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerViewListener != null) {
                    headerViewListener.onBackClick();
                }
            }
        });
        searchTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerViewListener != null) {
                    String subject = editText.getText().toString();
                    if (headerViewListener.verifyCanBySearch(subject)) {
                        editText.clearFocus();
                    }
                    headerViewListener.onSearch(subject);
                }
            }
        });

        // Clearing the text while unfocused still notifies onSearchContentChanged, because the new
        // text is empty.
        cleanTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                tagScrollView.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while there is text.
                if (s != null && s.length() > 0) {
                    cleanTextView.setVisibility(View.VISIBLE);
                } else {
                    cleanTextView.setVisibility(View.GONE);
                }
                // While editing, every change is forwarded. Without focus, only a change to empty
                // text is forwarded, so programmatic tag-mode updates stay silent.
                if (headerViewListener != null && editText.hasFocus()) {
                    headerViewListener.onSearchContentChanged(s);
                } else if (headerViewListener != null && !editText.hasFocus() && TextUtils.isEmpty(s)) {
                    headerViewListener.onSearchContentChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 延迟弹出输入法
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once, 500 ms after construction, to bring up the keyboard on the editor.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 500);

    }

    public void setOnSearchHeaderViewListener(OnSearchHeaderViewListener headerViewListener) {
        this.headerViewListener = headerViewListener;
    }

    public void setSearchContent(String content) {
        applyContent(content, false);
    }

    /**
     * editMode true shows the raw content with the cursor at its end and hides the tags. false
     * clears focus first, then shows the normalized text and its tags, scrolled to the end. Both
     * do nothing if editText is null.
     */
    public void applyContent(String content, boolean editMode) {
        if (editText != null) {
            if (editMode) {
                editText.setText(content);
                editText.setSelection(content.length());
                tagScrollView.setVisibility(View.GONE);
            } else {
                editText.clearFocus();
                editText.setText(normalizeKeywords(content));
                tagGroup.setTags(splitKeywords(content));
                tagScrollView.setVisibility(View.VISIBLE);
                scrollTagsToEnd();
            }
        }
    }

    /**
     * Posted so the widths are read after the new tags are laid out; e.g. tags 900px wide in a
     * 600px scroll view scroll by 300 to reveal the last tag.
     */
    private void scrollTagsToEnd() {
        tagScrollView.post(new Runnable() {
            @Override
            public void run() {
                int delta = tagGroup.getWidth() - tagScrollView.getWidth();
                tagScrollView.smoothScrollTo(delta, 0);
            }
        });
    }

    public String getSearchContent() {
        if (editText == null) {
            return null;
        }
        return editText.getText().toString();
    }

    /**
     * Returns an empty string, not null, when there is no editor or no hint.
     */
    public String getSearchHint() {
        if (editText == null || editText.getHint() == null) {
            return "";
        }
        return editText.getHint().toString();
    }

    public void setSearchHint(String hint) {
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 规格化关键字
     */
    private String normalizeKeywords(String keywords) {
        // Split then join collapses any run of whitespace into one space and trims the ends.
        return joinKeywords(splitKeywords(keywords));
    }

    /**
     * 分词关键字
     */
    private List<String> splitKeywords(String keywords) {
        // Surrounding whitespace is trimmed first, so " a b" splits into "a", "b".
        String trimmed = keywords.trim();
        // Blank input yields an empty list, because splitting an empty string would give one empty
        // token.
        return trimmed.isEmpty() ? new LinkedList<String>() : Arrays.asList(trimmed.split("\\s+"));
    }

    /**
     * 连接关键字
     */
    private String joinKeywords(List<String> keywords) {
        // Appends each word with a trailing space, then trims the last one; an empty list gives
        // "".
        String newKeyword = "";
        for (String kw : keywords) {
            newKeyword += kw + " ";
        }
        newKeyword = newKeyword.trim();
        return newKeyword;
    }

    /**
     * Callbacks from the search bar; verifyCanBySearch decides only whether the editor leaves text
     * mode, not whether onSearch is called.
     */
    public interface OnSearchHeaderViewListener {

        /**
         * 是否可以搜索
         *
         * @param inputText
         */
        boolean verifyCanBySearch(String inputText);

        /**
         * 返回
         */
        void onBackClick();

        /**
         * 搜索
         *
         * @param content
         */
        void onSearch(String content);

        /**
         * 搜索内容改变
         *
         * @param content
         */
        void onSearchContentChanged(CharSequence content);

        /**
         * 扫一扫
         */
        void onScannerClick();

    }
}
