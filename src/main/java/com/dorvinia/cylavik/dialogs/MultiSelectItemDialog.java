/*
 * A Dialog subclass whose callback interface reports the checked item positions as a list of
 * integers.
 */
package com.dorvinia.cylavik.dialogs;

import android.app.Dialog;

import java.util.List;

public class MultiSelectItemDialog extends Dialog {


    protected MultiSelectItemDialog() {
        super(null);
    }

    public static interface OnMultiselectOkListener {

        public void onOK(List<Integer> checkedItems);
    }

}
