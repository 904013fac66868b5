/*
 * Returns a map's entries as a new list ordered by key with String.compareTo, so "B" comes before
 * "a", which comes before "b"; the map itself keeps its order.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MapEntrySorter {

    public static List<Map.Entry<String, String>> sortEntriesByKey(Map<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (entry1, entry2) -> entry1.getKey().compareTo(entry2.getKey()));
        return entries;
    }
}
