/*
 * Contract for asking whether someone is logged in and fetching that User.
 */
package com.sydato.persistence;

import com.sydato.models.User;

public interface CurrentUserProvider {
    boolean userLoggedIn();

    User getCurrentUser();
}
