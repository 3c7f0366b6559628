/*
 * An immutable guide: an id and whether it needs a logged-in user, which
 * SessionState.userHasAccess checks.
 */
package com.sydato.persistence.guideset.guide;

public class Guide {
    private final int guideId;
    private final boolean loginRequired;

    public Guide(int guideId, boolean loginRequired) {
        this.guideId = guideId;
        this.loginRequired = loginRequired;
    }

    public int getGuideId() {
        return guideId;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }
}
