// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), not served by Maven
// Central: a small working date/time picker. It inflates the caller's layout (which carries WheelViews
// with the ids year, month, day, hour, min, second inside "timepicker"), shows it at the bottom of the
// activity over a dim backdrop, keeps the wheels inside the given date range (days follow the month),
// and hands the chosen date to the listener on returnData().
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        start = copyOr(builder.startDate, 1900, 0, 1);
        end = copyOr(builder.endDate, 2100, 11, 31);
        selected = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        clamp(selected);

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x66000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (builder.outSideCancelable) dismiss();
        });
        View content;
        if (builder.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        } else {
            // With no layout resource this stub builds only a bare row of wheels, with no confirm
            // or cancel buttons, unlike the library, whose default layout carries both; then only
            // the caller can call returnData.
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(0xFFFFFFFF);
            for (String id : WHEEL_IDS) {
                WheelView wheel = new WheelView(context);
                wheel.setTag(id);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            content = row;
        }
        content.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(content, lp);
        if (builder.customListener != null) builder.customListener.customLayout(content);

        View timepicker = find(content, "timepicker");
        if (timepicker != null && builder.bgColor != null) timepicker.setBackgroundColor(builder.bgColor);
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            View found = find(content, WHEEL_IDS[i]);
            if (!(found instanceof WheelView)) continue;
            WheelView wheel = (WheelView) found;
            boolean shown = builder.type == null || (i < builder.type.length && builder.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setCyclic(false);
            wheel.setLabel(LABELS[i]);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(builder.itemsVisibleCount);
            if (builder.dividerColor != null) wheel.setDividerColor(builder.dividerColor);
            if (builder.textColorCenter != null) wheel.setTextColorCenter(builder.textColorCenter);
            if (builder.textColorOut != null) wheel.setTextColorOut(builder.textColorOut);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(field));
            wheels[i] = wheel;
        }
        bindWheels();
    }

    public void show() {
        if (rootView.getParent() != null) return;
        Context context = builder.context;
        if (context instanceof Activity) {
            ViewGroup decor = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            // The picker appears at once in the activity's content view, with none of the slide-in
            // animation the library's picker plays.
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public void returnData() {
        if (builder.timeSelectListener != null) {
            // This stub passes its root view as the second argument, where the library passes the
            // view that was clicked to confirm.
            builder.timeSelectListener.onTimeSelect(((Calendar) selected.clone()).getTime(), rootView);
        }
    }

    private void onWheelChanged(int field) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = wheels[i];
            values[i] = wheel != null ? (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem())
                    : selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        // The day is set last and kept inside the chosen month (31 Jan -> Feb gives 28/29).
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, values[0]);
        selected.set(Calendar.MONTH, values[1] - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(values[2], selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, values[3]);
        selected.set(Calendar.MINUTE, values[4]);
        selected.set(Calendar.SECOND, values[5]);
        clamp(selected);
        bindWheels();
    }

    private void bindWheels() {
        int y = selected.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH);
        int firstMonth = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
        int lastMonth = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
        boolean startMonth = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH);
        boolean endMonth = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH);
        int firstDay = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[][] ranges = {
                {start.get(Calendar.YEAR), end.get(Calendar.YEAR), y},
                {firstMonth + 1, lastMonth + 1, m + 1},
                {firstDay, lastDay, selected.get(Calendar.DAY_OF_MONTH)},
                {0, 23, selected.get(Calendar.HOUR_OF_DAY)},
                {0, 59, selected.get(Calendar.MINUTE)},
                {0, 59, selected.get(Calendar.SECOND)}};
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) continue;
            NumericAdapter adapter = new NumericAdapter(ranges[i][0], ranges[i][1]);
            wheels[i].setAdapter(adapter);
            wheels[i].setCurrentItem(adapter.indexOf(ranges[i][2]));
        }
    }

    private void clamp(Calendar c) {
        if (c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
    }

    private static Calendar copyOr(Calendar c, int y, int m, int d) {
        if (c != null) return (Calendar) c.clone();
        Calendar fallback = Calendar.getInstance();
        fallback.set(y, m, d);
        return fallback;
    }

    private static View find(View content, String idName) {
        Context context = content.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View found = id != 0 ? content.findViewById(id) : null;
        return found != null ? found : content.findViewWithTag(idName);
    }

    private static final class NumericAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericAdapter(int min, int max) {
            this.min = min;
            this.max = Math.max(min, max);
        }

        @Override public int getItemsCount() { return max - min + 1; }

        @Override public Integer getItem(int index) { return min + index; }

        @Override public int indexOf(Integer o) { return o - min; }
    }
}
