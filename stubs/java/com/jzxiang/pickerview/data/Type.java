// Stand-in for TimePickerDialog (com.jzxiang:pickerview): not served by Maven Central; which fields the dialog offers (ALL: year, month, day, hour, minute).
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
