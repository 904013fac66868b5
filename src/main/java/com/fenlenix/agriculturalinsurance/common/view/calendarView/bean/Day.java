/*
 * Wraps one Calendar for the calendar view and keeps the given instance, so later changes to that
 * Calendar change the Day too.
 */
package com.fenlenix.agriculturalinsurance.common.view.calendarView.bean;

import java.util.Calendar;

/**
 * 日历中的一天
 */
public class Day {
    private final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
