package ome.model.meta;

/**
 * Stand-in for OMERO's ome.model.meta.ExperimenterGroup: a group's name.
 */
public class ExperimenterGroup
{
    private final String name;

    public ExperimenterGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
