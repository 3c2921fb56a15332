/*
 * Owner and group never change after construction.
 */
package ome.model.internal;

import ome.model.meta.Experimenter;
import ome.model.meta.ExperimenterGroup;

/**
 * Stand-in for OMERO's ome.model.internal.Details: an object's owner and group.
 */
public class Details
{
    private final Experimenter owner;
    private final ExperimenterGroup group;

    public Details(Experimenter owner, ExperimenterGroup group) {
        this.owner = owner;
        this.group = group;
    }

    public Experimenter getOwner() {
        return owner;
    }

    public ExperimenterGroup getGroup() {
        return group;
    }
}
