/*
 * Keeps a list of mentioned users in a byte-limited edit text and treats each "@name" in the text
 * as one unit. The selection hook pushes a caret or range edge that lands inside a mention out to
 * the mention's edges. The delete-key listener first selects a whole "@name:" token, then lets a
 * second delete remove it and drops the selected users from the list. setAtUsers fills the list
 * and getAtUsers prunes it against the current text before returning it, so list and text are
 * brought back in step only through these calls.
 */
package com.dorvinia.cylavik.socialbusiness.trends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.zentezo.zalnera.trend.bean.AtUser;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocialTrendRichEditText extends FixBytesEditText {

    /**
     * Live list shared by the key listener, the selection hook and both accessors; setAtUsers
     * refills it in place and getAtUsers returns this same instance.
     */
    private List<AtUser> atUsers = new ArrayList<>();

    public SocialTrendRichEditText(Context context) {
        super(context);
        initKeyListener();
    }

    public SocialTrendRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyListener();
    }

    private void initKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false hands the key to the default handling, so with no mentions
                // delete behaves as usual.
                if (atUsers == null || atUsers.size() == 0) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int start = getSelectionStart();
                    int end = getSelectionEnd();
                    // A ranged delete drops each user whose "@name" occurs in the selected text,
                    // then returns false so the widget still deletes the range itself.
                    if (start != end) {
                        String text = getText().toString().substring(start, end);
                        Iterator<AtUser> iterator = atUsers.iterator();
                        while (iterator.hasNext()) {
                            AtUser userPlus = iterator.next();
                            if (text.contains("@" + userPlus.getName())) {
                                iterator.remove();
                            }
                        }
                        return false;
                    }
                    getText();
                    String content = SocialTrendRichEditText.this.getText().toString();
                    // With a bare caret, every "@name:" occurrence is scanned, and a caret inside
                    // one or just after its colon selects the whole token and consumes the key.
                    // Example: in "hi @Ann:x" with the caret at 8, "@Ann:" is found at 3 with
                    // length 5; 8 > 3 and 8 <= 8, so 3..8 is selected and the next delete takes
                    // the ranged path above.
                    Iterator<AtUser> iterator = atUsers.iterator();
                    while (iterator.hasNext()) {
                        AtUser userPlus = iterator.next();
                        String name = "@" + userPlus.getName()+":";
                        int startKey = 0;
                        while (startKey != -1) {
                            int trueKeyStart = content.indexOf(name, startKey);
                            if (trueKeyStart != -1 &&
                                    start != 0 &&
                                    start > trueKeyStart &&
                                    start <= trueKeyStart + name.length()) {
                                SocialTrendRichEditText.this.setSelection(trueKeyStart, trueKeyStart + name.length());
                                return true;
                            }
                            if (trueKeyStart != -1) {
                                // Resume after this match so repeated mentions of the same user
                                // are each checked; -1 ends the loop.
                                startKey = trueKeyStart + name.length();
                            } else {
                                startKey = -1;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // atUsers can still be null here if the superclass constructor causes a selection change
        // before this class's field initializer has run.
        if (atUsers == null || atUsers.size() == 0) {
            return;
        }
        Iterator<AtUser> iterator = atUsers.iterator();
        String contentStr = SocialTrendRichEditText.this
                .getText().toString();
        while (iterator.hasNext()) {
            AtUser userPlus = iterator.next();
            String name = "@" + userPlus.getName();
            int startKey = 0;
            while (startKey != -1) {
                int trueKeyStart = contentStr.indexOf(name, startKey);
                int trueKeyEnd = trueKeyStart + name.length();
                if (trueKeyStart != -1) {
                    startKey = trueKeyEnd;
                } else {
                    startKey = -1;
                }
                // A caret strictly inside "@name" jumps to its end; e.g. "@Bob" at 0 with the
                // caret at 2 moves to 4, while a caret at 0 or 4 stays put.
                if (selStart == selEnd) {
                    if (trueKeyStart != -1 && selStart > trueKeyStart && selStart < trueKeyEnd) {
                        SocialTrendRichEditText.this.setSelection(trueKeyEnd);
                    }
                } else {
                    // For a range, a start inside a mention is pulled back to the mention's start
                    // and an end inside one is pushed to its end, so a selection does not cut a
                    // mention in half.
                    if (trueKeyStart != -1 && selStart > trueKeyStart
                            && selStart < trueKeyEnd) {
                        SocialTrendRichEditText.this.setSelection(trueKeyStart, selEnd);
                    }
                    if (trueKeyStart != -1 && selEnd > trueKeyStart && selEnd < trueKeyEnd) {
                        SocialTrendRichEditText.this.setSelection(selStart, trueKeyEnd);
                    }
                }
            }
        }
    }

    /**
     * Replaces the contents rather than the list, so earlier results of getAtUsers see the change;
     * a null argument makes addAll throw.
     */
    public void setAtUsers(List<AtUser> atUsers) {
        this.atUsers.clear();
        this.atUsers.addAll(atUsers);
    }

    public List<AtUser> getAtUsers() {
        String contentStr = SocialTrendRichEditText.this
                .getText().toString();
        Iterator<AtUser> iterator = atUsers.iterator();
        while (iterator.hasNext()) {
            AtUser userPlus = iterator.next();
            if (!contentStr.contains("@" + userPlus.getName())) {
                iterator.remove();
            }
        }
        return atUsers;
    }
}
