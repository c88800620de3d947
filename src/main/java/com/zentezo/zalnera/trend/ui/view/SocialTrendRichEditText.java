/*
 * Edit text that treats each mentioned user's "@name" as an indivisible token. A key listener
 * turns the first backspace at the end of, or inside, an "@name:" token into a selection of the
 * whole token, so the next backspace deletes it at once. When a range is deleted, users whose
 * "@name" lies in that range are dropped from the list. onSelectionChanged pushes the caret, or
 * either end of a selection, out of any "@name" token. getAtUsers prunes users whose token no
 * longer appears before returning the list.
 */
package com.zentezo.zalnera.trend.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.bean.AtUser;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocialTrendRichEditText extends FixBytesEditText {
    /**
     * Owned list: setAtUsers copies into it, while getAtUsers returns this same instance, so
     * callers' changes to the returned list affect this view.
     */
    private List<AtUser> atUsers;

    public SocialTrendRichEditText(Context context) {
        super(context);
        this.atUsers = new ArrayList<>();
        initKeyListener();
    }

    private void initKeyListener() {
        MethodTracer.i(100149);
        setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                MethodTracer.i(100143);
                if (atUsers == null || atUsers.size() == 0) {
                    MethodTracer.o(100143);
                    return false;
                }
                // 监听退格按键事件
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectionStart = getSelectionStart();
                    int selectionEnd = getSelectionEnd();
                    if (selectionStart == selectionEnd) {
                        String text = getText().toString();
                        text = getText().toString();
                        for (AtUser atUser : atUsers) {
                            String word = "@" + atUser.getName() + ":";
                            int from = 0;
                            while (from != -1) {
                                int wordIndex = text.indexOf(word, from);
                                if (wordIndex != -1) {
                                    int wordEndIndex = wordIndex + word.length();
                                    // The caret must be past the token start and no further than
                                    // its end. In "hi @Ann: x", "@Ann:" spans 3 to 8, so a caret
                                    // at 8 selects 3..8 and the event is consumed. The following
                                    // backspace then takes the selection branch below.
                                    if (selectionStart != 0) {
                                        if (selectionStart > wordIndex && selectionStart <= wordEndIndex) {
                                            setSelection(wordIndex, wordEndIndex);
                                            MethodTracer.o(100143);
                                            return true;
                                        }
                                    }
                                }

                                // Searches again after this occurrence, so a caret at a later
                                // repeat of the same token is also found.
                                from = wordIndex == -1 ? -1 : wordIndex + word.length();
                            }
                        }
                    } else {
                        // 检查选中的是否是@用户名
                        String selectedText = getText().toString().substring(selectionStart, selectionEnd);
                        Iterator<AtUser> it = atUsers.iterator();
                        while (it.hasNext()) {
                            AtUser atUser = it.next();
                            String atUserName = "@" + atUser.getName();
                            if (selectedText.contains(atUserName)) {
                                it.remove();
                            }
                        }
                        MethodTracer.o(100143);
                        return false;
                    }
                }
                MethodTracer.o(100143);
                return false;
            }
        });
        MethodTracer.o(100149);
    }

    public List<AtUser> getAtUsers() {
        MethodTracer.i(100152);
        String txt = getText().toString();
        Iterator<AtUser> it = atUsers.iterator();
        while (it.hasNext()) {
            AtUser atUser = it.next();
            String atUserName = "@" + atUser.getName();
            // Uses a substring test, so a user named "Ann" is kept while "@Anna" remains in the
            // text.
            if (!txt.contains(atUserName)) {
                it.remove();
            }
        }
        List<AtUser> list = this.atUsers;
        MethodTracer.o(100152);
        return list;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        MethodTracer.i(100150);
        super.onSelectionChanged(selStart, selEnd);
        if (atUsers == null || atUsers.size() == 0) {
            MethodTracer.o(100150);
            return;
        }
        // setSelection re-enters this method. The loop still ends because the snapped caret equals
        // atEnd, which fails the strict "< atEnd" test. For example, in "@Bob hi" a caret at 2
        // moves to 4. A range starting inside a token is widened back to atStart, and a range
        // ending inside one is widened to atEnd.
        for (AtUser atUser : atUsers) {
            String word = "@" + atUser.getName();
            int from = 0;
            while (from != -1) {
                int atStart = getText().toString().indexOf(word, from);
                int atEnd = atStart + word.length();
                if (atStart != -1) {
                    from = atEnd;
                } else {
                    from = -1;
                }
                // 避免光标卡在@用户名中间
                if (selStart == selEnd) {
                    if (atStart != -1 && selStart > atStart && selStart < atEnd) {
                        setSelection(atEnd);
                    }
                } else {
                    if (atStart != -1 && selStart > atStart && selStart < atEnd) {
                        setSelection(atStart, selEnd);
                    }
                    if (atStart != -1 && selEnd > atStart && selEnd < atEnd) {
                        setSelection(selStart, atEnd);
                    }
                }
            }
        }
        MethodTracer.o(100150);
    }

    public void setAtUsers(List<AtUser> atUsers) {
        MethodTracer.i(100151);
        this.atUsers.clear();
        this.atUsers.addAll(atUsers);
        MethodTracer.o(100151);
    }

    public SocialTrendRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.atUsers = new ArrayList<>();
        initKeyListener();
    }
}
