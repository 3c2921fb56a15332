package ome.model.meta;

/**
 * Stand-in for OMERO's ome.model.meta.Experimenter: a user's login name.
 */
public class Experimenter
{
    private final String omeName;

    public Experimenter(String omeName) {
        this.omeName = omeName;
    }

    public String getOmeName() {
        return omeName;
    }
}
