// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener), not served by
// Maven Central: receives the date the time picker returns.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
