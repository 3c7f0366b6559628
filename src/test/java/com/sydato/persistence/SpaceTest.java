/*
 * Checks Space two ways: as a greenDAO active entity whose update, refresh and delete go through
 * its DaoSession, and as an object Gson reads from JSON whose fields tell which login kind a space
 * uses.
 */
package com.sydato.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sydato.models.Subspace;

import org.greenrobot.greendao.DaoException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpaceTest {
    /**
     * In SpaceSchema's column order this sets uid, name, owner 1, useGoogleMaps true and the
     * schema version, and leaves the id null so insert assigns one.
     */
    private static Space space(String uid) {
        return new Space(null, uid, "Name " + uid, null, 1, null, true, null, null, null, null, null, null, null,
                Space.SPACES_SCHEMA_VERSION);
    }

    @Test
    public void attachedSpaceUpdatesRefreshesAndDeletes() {
        // A null database name gives an in-memory SQLite database, so each run starts empty.
        SpaceDao dao = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), null).getSpaceDao();
        Space a = space("a");
        Space b = space("b");
        dao.insert(a);
        dao.insert(b);

        a.setName("Renamed");
        a.update();
        a.setName("unsaved");
        // refresh reloads the row, dropping the unsaved rename, and useGoogleMaps reads back as
        // stored.
        a.refresh();
        assertEquals("Renamed", a.getName());
        assertEquals(Boolean.TRUE, a.getUseGoogleMaps());

        b.delete();
        assertEquals(1, dao.count());
        assertNull(dao.load(b.getId()));

        // Detaching a, like never inserting c, leaves a space without a session, so all three
        // calls throw and the count stays 1.
        a.__setDaoSession(null);
        for (Space detached : new Space[] {a, space("c")}) {
            assertThrows(DaoException.class, detached::update);
            assertThrows(DaoException.class, detached::refresh);
            assertThrows(DaoException.class, detached::delete);
        }
        assertEquals(1, dao.count());
    }

    @Test
    public void spacesFromJsonTellTheirLoginKind() {
        // Space 0 is gated SSO with an empty login icon object, space 1 is non-gated SSO with a
        // social provider and an icon, and space 2 only sets an empty provider.
        Space[] spaces = new Gson().fromJson("["
                + "{'uid':'g','name':'Gated','sso_url':'https://sso','is_gated_sso':true,"
                + "'icon_image':{'image':'https://i/g.png'},'sso_login_display_icon':{},'theme':{}},"
                + "{'uid':'o','sso_url':'https://sso','is_gated_sso':false,'custom_auth_social_provider':'fb',"
                + "'sso_login_display_icon':{'login-icon':'https://i/l.png'}},"
                + "{'uid':'p','custom_auth_social_provider':''}]", Space[].class);

        assertTrue(spaces[0].isGatedSsoSpace());
        assertFalse(spaces[0].isNonGatedSsoSpace());
        assertFalse(spaces[0].isCustomAuthSpace());
        // An empty sso_login_display_icon object counts as no login icon.
        assertFalse(spaces[0].hasLoginIcon());
        Subspace subspace = spaces[0].toSubspace();
        assertEquals("g", subspace.uid);
        assertEquals("Gated", subspace.name);
        assertEquals("https://i/g.png", subspace.iconImage.get(Space.ICON_IMAGE));

        assertFalse(spaces[1].isGatedSsoSpace());
        assertTrue(spaces[1].isNonGatedSsoSpace());
        assertTrue(spaces[1].isCustomAuthSpace());
        assertTrue(spaces[1].hasLoginIcon());

        assertFalse(spaces[2].isGatedSsoSpace());
        assertFalse(spaces[2].isNonGatedSsoSpace());
        // An empty provider string counts as no custom auth.
        assertFalse(spaces[2].isCustomAuthSpace());
        assertFalse(spaces[2].hasLoginIcon());
    }
}
