/*
 * An EditText that is not editable by default but allows text selection, while still reporting
 * itself as a text editor.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SelectableTextView extends AppCompatEditText {

    public SelectableTextView(Context paramContext, AttributeSet attributeSet) {
        super(paramContext, attributeSet);
    }

    /**
     * Only this constructor clears the background and hides the cursor; instances inflated with
     * attributes keep both.
     */
    public SelectableTextView(Context paramContext) {
        super(paramContext);
        setBackgroundDrawable(null);
        setCursorVisible(false);
    }

    protected boolean getDefaultEditable() {
        return false;
    }

    public boolean isTextSelectable() {
        return true;
    }

    public boolean onCheckIsTextEditor() {
        return true;
    }
}
