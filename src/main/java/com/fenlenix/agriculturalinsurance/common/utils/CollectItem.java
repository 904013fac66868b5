package com.fenlenix.agriculturalinsurance.common.utils;

/**
 * Plain holder of a start and an end time and a tick interval; nothing here checks their order.
 */
public class CollectItem {
    public long endTime;
    public long startTime;
    public long interval;
}
