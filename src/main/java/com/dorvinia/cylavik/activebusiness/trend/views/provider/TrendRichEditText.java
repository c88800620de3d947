/*
 * Makes "@name" mentions of the users held in atUsers act as whole units in a
 * FixBytesEditText-based field. Both constructors install a key listener: when Delete is pressed
 * with a collapsed cursor inside or just after an "@name:" tag, it selects the tag so that the
 * next press removes the tag at once. onSelectionChanged keeps a collapsed cursor out of "@name"
 * and widens any selection that cuts into one. setAtUsers replaces the tracked users, and
 * getAtUsers drops those whose mention no longer appears in the text.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.zentezo.zalnera.live.service.common.bean.AtUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrendRichEditText extends FixBytesEditText {

    public TrendRichEditText(Context context) {
        super(context);
        setupKeyListener();
    }

    public TrendRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupKeyListener();
    }

    private List<AtUser> atUsers = new ArrayList<>();

    private void setupKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // With no tracked users, the key is left to the default handling.
                if (atUsers == null || atUsers.size() == 0) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        // Only the key-down half of Delete is acted on; the release falls through
                        // to default handling.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            break;
                        }
                        int selectStart = getSelectionStart(); // 开始位置
                        int selectEnd = getSelectionEnd(); // 结束位置
                        if (selectStart != selectEnd) {// 如果选择了内容, 按默认方式删除
                            String slectText = getText().toString().substring(selectStart, selectEnd);
                            for (AtUser atUser : atUsers) {
                                String user = "@" + atUser.name;
                            }
                        } else { // 如果没有选内容, 先选中光标所在的整个"@name:"
                            Editable editable = getText();
                            String editTxt = getText().toString();
                            // Every occurrence of each user's "@name:" tag is checked, not only
                            // the first.
                            for (AtUser atUser : atUsers) {
                                String user = "@" + atUser.name + ":";
                                int startIndex = 0;
                                do {
                                    int index = editTxt.indexOf(user, startIndex);
                                    if (index != -1 && selectStart != 0) {
                                        // The cursor may be anywhere inside or right after the
                                        // tag, e.g. "@ab:" at index 3 matches cursor positions 4
                                        // through 7.
                                        if (selectStart > index && selectStart <= index + user.length()) {
                                            // Returning true consumes this press, so the first
                                            // Delete only selects the tag and the next one deletes
                                            // the selection through the default path.
                                            setSelection(index, index + user.length());
                                            return true;
                                        }
                                    }

                                    // The search resumes after the match, to find later repeats of
                                    // the same tag; no match ends the scan for this user.
                                    startIndex = (index != -1) ? (index + user.length()) : -1;
                                } while (startIndex != -1);
                            }
                        }

                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (atUsers == null || atUsers.size() == 0) {
            return;
        }

        // Tags here are "@name" without the colon. For "@ab" at index 3 of "hi @ab x", a cursor at
        // 4 or 5 moves to 6, while a cursor at 3 or 6 stays put.
        for (AtUser atUser : atUsers) {
            String specialKey = "@" + atUser.name;
            int startIndex = 0; // 开始检索的索引值
            int indexOfKeyStart; // @张三在text中的索引位置
            int indexOfKeyEnd; // @张三在text中最后一个字符+1的索引位置
            do {
                indexOfKeyStart = getText().toString().indexOf(specialKey, startIndex);
                indexOfKeyEnd = indexOfKeyStart + specialKey.length();
                // The next search starts past this match; when nothing is found, both range checks
                // below fail, because they require a found index.
                startIndex = (indexOfKeyStart != -1) ? indexOfKeyEnd : -1;

                if (selStart == selEnd) { // 当没有选择内容时, 特殊对待,不让光标进入"@name"内部
                    if ((indexOfKeyStart != -1) && (selStart > indexOfKeyStart) && (selStart < indexOfKeyEnd)) {
                        setSelection(indexOfKeyEnd); // 使光标跳到"@name"后面
                    }
                    // In a do-while, continue jumps to the loop condition, so the scan still stops
                    // once startIndex is -1.
                    continue;
                }

                //将选择范围 扩展到 包含specialKey
                if ((indexOfKeyStart != -1) && (selStart > indexOfKeyStart) && (selStart < indexOfKeyEnd)) {
                    // A selection that starts inside a tag is extended back to the tag's start and
                    // keeps its end.
                    setSelection(indexOfKeyStart, selEnd);
                }
                if ((indexOfKeyStart != -1) && (selEnd > indexOfKeyStart) && (selEnd < indexOfKeyEnd)) {
                    // A selection that ends inside a tag is extended forward to the tag's end and
                    // keeps the original start.
                    setSelection(selStart, indexOfKeyEnd);
                }

            } while (startIndex != -1);
        }
    }

    /**
     * Copies the given users into the editor's own list rather than keeping the caller's list.
     */
    public void setAtUsers(List<AtUser> atUsers) {
        this.atUsers.clear();
        this.atUsers.addAll(atUsers);
    }

    public List<AtUser> getAtUsers() {
        String text = getText().toString();
        Iterator<AtUser> atUserIterator =  atUsers.iterator();
        while (atUserIterator.hasNext()) {
            AtUser atUser = atUserIterator.next();
            if (!text.contains(("@" + atUser.name))) {
                atUserIterator.remove();
            }
        }
        return atUsers;
    }

}
