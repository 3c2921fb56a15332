package ome.model.internal;

import ome.model.meta.Event;
import ome.model.meta.Experimenter;
import ome.model.meta.ExperimenterGroup;

/**
 * Stand-in for OMERO's ome.model.internal.Details: an object's owner, group and the events that
 * created and last updated it.
 */
public class Details
{
    private final Experimenter owner;
    private final ExperimenterGroup group;
    private final Event creationEvent;
    private final Event updateEvent;

    public Details(Experimenter owner, ExperimenterGroup group, Event creationEvent, Event updateEvent) {
        this.owner = owner;
        this.group = group;
        this.creationEvent = creationEvent;
        this.updateEvent = updateEvent;
    }

    public Experimenter getOwner() {
        return owner;
    }

    public ExperimenterGroup getGroup() {
        return group;
    }

    public Event getCreationEvent() {
        return creationEvent;
    }

    public Event getUpdateEvent() {
        return updateEvent;
    }
}
