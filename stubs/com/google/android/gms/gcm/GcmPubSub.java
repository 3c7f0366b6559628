// Stand-in for the Google Cloud Messaging client's GcmPubSub: the service's topic subscriptions are
// held in memory, by token.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub {
    private static final Map<String, Set<String>> TOPICS = new HashMap<>();

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public static Set<String> getTopics(String token) {
        return new HashSet<>(TOPICS.getOrDefault(token, new HashSet<String>()));
    }

    /**
     * Never throws, unlike the real GcmPubSub, whose subscribe throws IOException when the request
     * fails.
     */
    public void subscribe(String token, String topic, Bundle extras) throws IOException {
        TOPICS.computeIfAbsent(token, t -> new HashSet<>()).add(topic);
    }

    public void unsubscribe(String token, String topic) throws IOException {
        TOPICS.getOrDefault(token, new HashSet<String>()).remove(topic);
    }
}
