/*
 * A process-wide guide list that set replaces wholesale and announces with a GuideSetUpdated
 * event; get returns whichever instance is current.
 */
package com.sydato.persistence.guideset;

import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.guide.Guide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** The guides this app currently holds. */
public class GuideSet implements Iterable<Guide> {
    private static GuideSet current = new GuideSet(new ArrayList<Guide>());

    private final List<Guide> guides;

    private GuideSet(List<Guide> guides) {
        this.guides = guides;
    }

    public static GuideSet get() {
        return current;
    }

    public static void set(Collection<Guide> guides) {
        // Copied, so later changes to the caller's collection do not reach it; current is replaced
        // before the post, so subscribers calling get see the new guides.
        current = new GuideSet(new ArrayList<>(guides));
        EventBus.getDefault().post(new GuideSetUpdated());
    }

    @Override
    public Iterator<Guide> iterator() {
        return guides.iterator();
    }
}
