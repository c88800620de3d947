// Stand-in for Android-PickerView's time listener (com.contrarywind:Android-PickerView, package
// com.contrarywind.pickerview here; not served by any registry): called with the chosen date when the
// picker's confirm button is tapped.
package com.contrarywind.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
