/*
 * Checks that each replacement of the guide set leaves the install subscribed to exactly the
 * expected GCM topics as the session changes, reading subscriptions from the GcmPubSub stub by
 * token. It depends on the test application having installed GcmPush, and on subscription
 * finishing before GuideSet.set returns.
 */
package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.gcm.GcmPubSub;
import com.sydato.android.persistence.SessionState;
import com.sydato.android.push.GcmPush;
import com.sydato.models.User;
import com.sydato.persistence.Push;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @After
    public void logOut() {
        // SessionState is process-wide, so clearing the user keeps it from reaching other tests.
        SessionState.getInstance().setCurrentUser(null);
    }

    private static void assertTopics(String token, String... channels) {
        HashSet<String> topics = new HashSet<>();
        for (String channel : channels) {
            topics.add("/topics/" + channel);
        }
        assertEquals(topics, GcmPubSub.getTopics(token));
    }

    @Test
    public void guideSetChangesSubscribeExactlyTheQualifyingChannels() {
        Context app = RuntimeEnvironment.getApplication();
        // Stored with commit, before any guides are set; guide 2 must be missing from every
        // expected set.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("g2", false).commit();
        assertTrue(Push.get() instanceof GcmPush);
        String token = Push.get().getRegID();
        List<Guide> guides = Arrays.asList(new Guide(1, false), new Guide(2, false), new Guide(3, true));

        GuideSet.set(guides);
        // Logged out: guide 2 is off and guide 3 needs login, so only two topics are expected.
        assertTopics(token, "a1", "g1");

        SessionState.getInstance().setCurrentUser(new User(7));
        GuideSet.set(guides);
        // With a user, guide 3 passes userHasAccess and two more topics are expected.
        assertTopics(token, "a1", "gu7", "g1", "g3");

        SessionState.getInstance().setCurrentUser(new User(0));
        GuideSet.set(guides.subList(1, 3));
        // User 0 is non-null, so guide 3 still passes; dropping guide 1 and changing user must
        // remove the two topics that no longer qualify.
        assertTopics(token, "a1", "g3");
    }
}
