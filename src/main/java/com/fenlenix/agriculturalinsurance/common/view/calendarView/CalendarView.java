/*
 * Calendar widget built in code: a fixed row of weekday headers above a RecyclerView of twelve
 * months that ends at the current month, each drawn as a six-by-seven grid of day cells. Tapping a
 * cell calls onDayClick, which updates picked according to the selection type and rebinds all
 * months; binding asks isSelected for every day, so the highlight always follows picked.
 * getSelectedDays turns picked into a sorted list, expanding a range into every day between its
 * ends. Changing the selection type clears the current selection.
 */
package com.fenlenix.agriculturalinsurance.common.view.calendarView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.view.calendarView.bean.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 日历：按月排列最近一年（含本月），可单选、多选或选择起止日期范围
 */
public class CalendarView extends LinearLayout {
    public static final int SELECTION_SINGLE = 0;
    public static final int SELECTION_MULTIPLE = 1;
    public static final int SELECTION_RANGE = 2;
    private static final int MONTH_COUNT = 12;
    /**
     * Column order of the header; binding places day 1 in column getFirstDayWeekday - 1 of the
     * same seven columns.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#0AC940");

    private final RecyclerView monthList;
    private final MonthAdapter adapter = new MonthAdapter();
    private int selectionType = SELECTION_SINGLE;
    /** Single and multiple selection: the days picked. Range: the start and, once picked, the end. */
    private final List<Day> picked = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekRow = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            // Width 0 with weight 1 splits the row into seven equal cells, the same scheme as the
            // day rows.
            weekRow.addView(cell(context, weekDay), new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthList = new RecyclerView(context);
        monthList.setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        monthList.setAdapter(adapter);
        // Height 0 with weight 1 lets the month list take whatever height the header row leaves.
        addView(monthList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The last position is the current month, so it is shown first.
        monthList.scrollToPosition(MONTH_COUNT - 1);
    }

    /**
     * @param orientation LinearLayout.HORIZONTAL (0) or VERTICAL (1): how the months follow each other
     */
    public void setCalendarOrientation(int orientation) {
        // A new layout manager loses the scroll position, hence the scroll back to the current
        // month.
        monthList.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        monthList.scrollToPosition(MONTH_COUNT - 1);
    }

    /**
     * @param selectionType SELECTION_SINGLE, SELECTION_MULTIPLE or SELECTION_RANGE
     */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        // picked means different things per type, so it is emptied and every month redrawn.
        picked.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The selected days from the earliest to the latest; for a range, every day from its start to
     * its end.
     */
    public List<Day> getSelectedDays() {
        List<Day> days = new ArrayList<>();
        if (selectionType == SELECTION_RANGE) {
            if (picked.isEmpty()) {
                return days;
            }
            // With only a start picked, start and end are the same Day and the result is that one
            // day.
            Day start = picked.get(0);
            Day end = picked.get(picked.size() - 1);
            Calendar cursor = (Calendar) start.getCalendar().clone();
            // Loops until the cursor passes the end, so the end day is included; each Day gets its
            // own clone because the cursor itself is handed to DateUtils.addDay and reused.
            while (!cursor.after(end.getCalendar())) {
                days.add(new Day((Calendar) cursor.clone()));
                DateUtils.addDay(cursor);
            }
            return days;
        }
        days.addAll(picked);
        // Single and multiple picks are stored in tap order, so they are sorted by date here.
        Collections.sort(days, (a, b) -> a.getCalendar().compareTo(b.getCalendar()));
        return days;
    }

    private void onDayClick(Day day) {
        switch (selectionType) {
            case SELECTION_RANGE:
                // A third tap, or a tap before the start, begins a new range.
                if (picked.size() != 1 || day.getCalendar().before(picked.get(0).getCalendar())) {
                    picked.clear();
                }
                // picked now holds one Day or two: with [10th], tapping the 15th gives [10th,
                // 15th], tapping the 5th gives [5th], and a later tap on the 20th gives [20th].
                // Tapping the start day again gives a one-day range.
                picked.add(day);
                break;
            case SELECTION_MULTIPLE:
                // Toggling removes the stored equal Day, because binding creates a new Day object
                // for every cell.
                Day same = find(day);
                if (same != null) {
                    picked.remove(same);
                } else {
                    picked.add(day);
                }
                break;
            default:
                picked.clear();
                picked.add(day);
                break;
        }
        // Every month is rebound, since one tap can change highlighted cells in several months.
        adapter.notifyDataSetChanged();
    }

    private Day find(Day day) {
        for (Day d : picked) {
            // Days match by exact millisecond time; binding builds every Day from a month start
            // with zeroed time fields, so the same date always compares equal.
            if (d.getCalendar().getTimeInMillis() == day.getCalendar().getTimeInMillis()) {
                return d;
            }
        }
        return null;
    }

    private boolean isSelected(Day day) {
        if (selectionType == SELECTION_RANGE && picked.size() == 2) {
            // With both ends set, range membership is left to DateUtils.isDayInRange; with only a
            // start, find highlights just that day.
            return DateUtils.isDayInRange(day, picked.get(0), picked.get(1));
        }
        return find(day) != null;
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        // Truncates rather than rounds: 36dp at density 2.625 gives 94.5, stored as 94px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The first day of the month at position (0 = eleven months ago, last = this month). */
    private static Calendar monthAt(int position) {
        Calendar month = Calendar.getInstance();
        // Zeroed time fields let find compare dates by millisecond value.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        // Counts back from this month: position 0 is eleven months ago and 11 is this month;
        // Calendar rolls the year, so in January position 10 is the previous December.
        month.add(Calendar.MONTH, position - (MONTH_COUNT - 1));
        return month;
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            // Computed on every bind from the current date, so the months follow the clock at bind
            // time.
            Calendar month = monthAt(position);
            int year = month.get(Calendar.YEAR);
            int monthIndex = month.get(Calendar.MONTH);
            holder.title.setText(year + "年" + (monthIndex + 1) + "月");
            // If getFirstDayWeekday returns 4, firstCell is 3: cell 3 shows day 1 and cells 0 to 2
            // stay blank.
            int firstCell = DateUtils.getFirstDayWeekday(year, monthIndex) - 1;
            int dayCount = DateUtils.getDaysInMonth(year, monthIndex);
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int dayOfMonth = i - firstCell + 1;
                // Blank cells drop text, background and listener, because holders are reused
                // across months.
                if (dayOfMonth < 1 || dayOfMonth > dayCount) {
                    cell.setText("");
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setOnClickListener(null);
                    continue;
                }
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // final so the click listener captures this exact Day, which is the instance that
                // goes into picked.
                final Day day = new Day(date);
                boolean selected = isSelected(day);
                cell.setText(String.valueOf(dayOfMonth));
                cell.setTextColor(selected ? Color.WHITE : Color.BLACK);
                cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return MONTH_COUNT;
        }

        class MonthHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final List<TextView> cells = new ArrayList<>();

            MonthHolder(Context context) {
                super(new LinearLayout(context));
                LinearLayout month = (LinearLayout) itemView;
                month.setOrientation(VERTICAL);
                month.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // The title reuses the same centred TextView helper as the day cells.
                title = cell(context, "");
                month.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36)));
                // Six weeks of seven days hold any month.
                for (int week = 0; week < 6; week++) {
                    LinearLayout row = new LinearLayout(context);
                    for (int d = 0; d < 7; d++) {
                        TextView cell = cell(context, "");
                        // Filled row by row, so a cell's index is week × 7 + column, which binding
                        // depends on.
                        cells.add(cell);
                        row.addView(cell, new LayoutParams(0, dp(36), 1));
                    }
                    month.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}
