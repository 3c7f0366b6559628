/*
 * Makes this install's GCM topic subscriptions match the channel set it is handed, remembering
 * earlier subscriptions in SharedPreferences. subscribe compares the wanted set with that record,
 * subscribes new channels, unsubscribes dropped ones and saves what succeeded.
 */
package com.sydato.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.sydato.android.R;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.Push;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Push over Google Cloud Messaging topics; the subscribed set is kept in SharedPreferences "gcm". */
public class GcmPush extends Push {
    private static final String TOPICS = "topics";

    private final Context context;
    private final SharedPreferences prefs;

    public GcmPush(Context context, CurrentUserProvider currentUserProvider, GuideAccessProvider guideAccessProvider) {
        super(context, currentUserProvider, guideAccessProvider);
        this.context = context;
        prefs = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
    }

    @Override
    public String getRegID() {
        // Fetched afresh on each call; subscriptions are made under this token, and PushTest reads
        // them back under it.
        return InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_sender_id), "GCM");
    }

    @Override
    public void subscribe(final Set<String> subscribe) {
        String token = getRegID();
        GcmPubSub pubSub = GcmPubSub.getInstance(context);
        // Copied because the set getStringSet returns must not be modified; no record reads as
        // empty.
        Set<String> subscribed = new HashSet<>(prefs.getStringSet(TOPICS, new HashSet<String>()));
        try {
            for (String channel : subscribe) {
                if (!subscribed.contains(channel)) {
                    pubSub.subscribe(token, "/topics/" + channel, null);
                    subscribed.add(channel);
                }
            }
            // Iterates a copy so subscribed can shrink inside the loop. Example: record {a,b},
            // wanted {b,c}: c is added, then a is removed, leaving {b,c}.
            for (String channel : new HashSet<>(subscribed)) {
                if (!subscribe.contains(channel)) {
                    pubSub.unsubscribe(token, "/topics/" + channel);
                    subscribed.remove(channel);
                }
            }
        } catch (IOException e) {
            Log.e("GcmPush", "Subscription failed", e);
        }
        // Saved even after an IOException: a channel joins or leaves the record only after its
        // call returns, so the record holds exactly what succeeded and the next call retries the
        // rest.
        prefs.edit().putStringSet(TOPICS, subscribed).apply();
    }
}
