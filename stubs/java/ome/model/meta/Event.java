package ome.model.meta;

import java.util.Date;

/**
 * Stand-in for OMERO's ome.model.meta.Event: the time at which something happened.
 */
public class Event
{
    private final Date time;

    public Event(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }
}
