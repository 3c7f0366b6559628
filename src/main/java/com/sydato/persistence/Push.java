/*
 * Builds the set of push channels the device should subscribe to and hands it to the subclass's
 * subscribe method, which does the platform-specific work. The set always holds the app channel,
 * adds a user channel when a logged-in user has a nonzero id, and adds one channel per guide that
 * has push enabled and that the user may access. A single instance is kept in a static field, and
 * once initialize registers it with the EventBus, each GuideSetUpdated event reruns refresh.
 */
package com.sydato.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.models.User;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

public abstract class Push {
    
    public static String makeGuideChannel(int guideId) {
        // Guide 42 yields the channel "g42".
        return "g"  + guideId;
    }

    public static final int GOOGLE_CLOUD_MESSAGING = 1;

    private static int pushImplementation = GOOGLE_CLOUD_MESSAGING;

    private final PushPreferences prefs;

    private final String appChannel;
    private final CurrentUserProvider currentUserProvider;

    private final GuideAccessProvider guideAccessProvider;

    private static Push ourInstance;

    /**
     * Stores the instance that get returns; this does not change the value reported by
     * getPushImplementation.
     */
    public static void setPushImplementation(Push push) {
        ourInstance = push;
    }

    public static int getPushImplementation() {
        return pushImplementation;
    }

    public static Push get() {
        return ourInstance;
    }

    public abstract void subscribe(final Set<String> subscribe);

    public void onEvent(final GuideSetUpdated event) {
        refresh();
    }

    public void refresh() {
        // A set, so a channel added twice is subscribed only once; the whole set is passed on each
        // call.
        final Set<String> subscribe = new HashSet<String>();

        subscribe.add(appChannel);

        String userChannel = makeUserChannel();

        if (!TextUtils.isEmpty(userChannel)) {
            subscribe.add(userChannel);
        }

        for (Guide guide : GuideSet.get()) {
            int guideId = guide.getGuideId();

            // A guide needs both push enabled in preferences and access for the current user to
            // get a channel.
            if (prefs.isPushEnabled(guideId)) {
                if (guideAccessProvider.userHasAccess(guide, currentUserProvider.getCurrentUser())) {
                    subscribe.add(makeGuideChannel(guide.getGuideId()));
                }
            }


        }

        subscribe(subscribe);
    }

    public void initialize(final Context context) {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // registration failures are ignored
        }
    }

    public abstract String getRegID();

    protected Push(final Context context, final CurrentUserProvider currentUserProvider, final GuideAccessProvider guideAccessProvider) {
        prefs = new PushPreferences(context);
        this.currentUserProvider = currentUserProvider;
        appChannel = makeAppChannel(context);
        this.guideAccessProvider = guideAccessProvider;
    }

    private String makeAppChannel(final Context context) {
        // Prefixes the app id string resource with "a".
        return "a" + context.getString(R.string.app_id);
    }

    private String makeUserChannel() {
        // No user channel is made when nobody is logged in or the user id is 0; a user with id 7
        // gets "gu7".
        if (currentUserProvider.userLoggedIn() && currentUserProvider.getCurrentUser().getId() != 0) {
            return "gu" + currentUserProvider.getCurrentUser().getId();
        }
        return null;
    }

    public interface GuideAccessProvider {
        boolean userHasAccess(Guide guide, User user);
    }
}
