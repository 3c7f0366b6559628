/*
 * Keeps the logged-in user in one process-wide instance, which answers both who is logged in and
 * whether a guide may be opened.
 */
package com.sydato.android.persistence;

import com.sydato.models.User;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.Push;
import com.sydato.persistence.guideset.guide.Guide;

/** Who is logged in, and what that lets them open. */
public class SessionState implements CurrentUserProvider, Push.GuideAccessProvider {
    private static final SessionState ourInstance = new SessionState();

    /**
     * Null means logged out.
     */
    private User currentUser;

    public static SessionState getInstance() {
        return ourInstance;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
    }

    @Override
    public boolean userLoggedIn() {
        return currentUser != null;
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public boolean userHasAccess(Guide guide, User user) {
        // A guide without login passes even with no user; one that needs login passes for any
        // non-null user, including id 0.
        return !guide.isLoginRequired() || user != null;
    }
}
