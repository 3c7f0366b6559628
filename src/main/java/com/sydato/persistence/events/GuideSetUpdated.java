/*
 * An empty event posted on the default EventBus each time GuideSet.set replaces the guides.
 */
package com.sydato.persistence.events;

public class GuideSetUpdated {
}
