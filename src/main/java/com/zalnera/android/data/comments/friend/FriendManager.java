/*
 * Keeps one process-wide map from strings to integers and hands it out directly, so every caller
 * reads and writes the same instance.
 */
package com.zalnera.android.data.comments.friend;

import java.util.HashMap;
import java.util.Map;

public class FriendManager {

    private static Map<String, Integer> tempRelationship = new HashMap<String, Integer>();

    public static Map<String, Integer> getTempRelationship() {
        return tempRelationship;
    }
}
