/*
 * Search bar with a text field, a clear icon and a cancel button. Every text change toggles the
 * clear icon and forwards the new text to the listener. Tapping the clear icon empties the field,
 * which goes through that same text-change path, while cancel only notifies the listener. The
 * listener is optional, and each callback checks it for null.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class GeneralSearchHeaderView extends RelativeLayout {
    private TextView cancelButton;
    private EditText searchEdit;
    private IconFontTextView searchIcon;
    private IconFontTextView deleteIcon;
    private OnGeneralSearchHeaderViewListener listener;

    public GeneralSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_general_search_header, this);
        initViews();
    }

    public void setOnGeneralSearchHeaderViewListener(OnGeneralSearchHeaderViewListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the field itself, so text set through it still passes through the watcher below.
     */
    public EditText getEditSearchContent(){
        return searchEdit;
    }

    private void initViews(){
        searchIcon = (IconFontTextView) findViewById(R.id.ic_search);
        deleteIcon = (IconFontTextView) findViewById(R.id.ic_delete);
        searchEdit = (EditText) findViewById(R.id.search_edit_input);
        cancelButton = (TextView) findViewById(R.id.search_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onSearchCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing does not call the listener directly: setText fires onTextChanged, which
                // hides this icon and reports an empty string.
                searchEdit.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon's visibility is set only here, so before the first edit it keeps
                // whatever the layout gives it.
                if(StringUtils.isEmpty(s.toString())){
                    deleteIcon.setVisibility(GONE);
                }else{
                    deleteIcon.setVisibility(VISIBLE);
                }
                if (listener != null) {
                    // Called for each change, including programmatic ones, with the whole current
                    // text rather than the changed range.
                    listener.onSearchContentChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public interface OnGeneralSearchHeaderViewListener {
        void onSearchContentChange(String content);

        void onSearchCancel();
    }
}
