package com.alvenix.utils.common;

import java.util.Iterator;
import java.util.Map;

/**
 * Removes, in place, the map entries whose value is null.
 */
public class MapRemoveNullUtil {
    /** Drops the entries whose value is null. */
    public static void removeNullValue(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == null) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // calling map.remove during iteration would raise.
                it.remove();
            }
        }
    }
}
