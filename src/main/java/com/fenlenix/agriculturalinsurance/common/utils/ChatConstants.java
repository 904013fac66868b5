/*
 * Holds one public static int that any class can read or reassign.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

public class ChatConstants {
    /**
     * 系统类型，-1 表示尚未判断
     */
    public static int DEFAULT_ID = -1;
}
