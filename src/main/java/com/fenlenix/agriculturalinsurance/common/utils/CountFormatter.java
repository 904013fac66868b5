/*
 * Turns a count into short display text: 1 to 9999 as plain digits, 10000 to 99999 as tens of
 * thousands with one truncated decimal plus 万 (12345 gives "1.2万"), larger counts as whole tens of
 * thousands plus 万, and zero or negative as "0".
 */
package com.fenlenix.agriculturalinsurance.common.utils;

public class CountFormatter {
    private static String text = "";
    private static StringBuffer stringBuffer = new StringBuffer();

    public static String formatCount(int count) {
        if (count > 0) {
            if (count < 10000) {
                text = count + "";
            } else if (count >= 10000 && count < 100000) {
                text = (count / 10000) + "." + (count % 10000) / 1000 + "万";
            } else {
                text = (count / 10000) + "万";
            }
        } else {
            text = 0 + "";
        }
        return text;
    }
}
