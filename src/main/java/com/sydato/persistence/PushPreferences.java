/*
 * Reads per-guide push switches from SharedPreferences "push", keyed by the guide's channel name.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/** Push is on for a guide unless the user turned it off. */
public class PushPreferences {
    private final SharedPreferences prefs;

    public PushPreferences(Context context) {
        prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public boolean isPushEnabled(int guideId) {
        // A missing entry reads as true, so only a stored false turns a guide off, as PushTest
        // does for guide 2.
        return prefs.getBoolean(Push.makeGuideChannel(guideId), true);
    }
}
