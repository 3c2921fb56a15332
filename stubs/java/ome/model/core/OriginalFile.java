package ome.model.core;

/**
 * Stand-in for OMERO's ome.model.core.OriginalFile: id and name of a stored file.
 */
public class OriginalFile
{
    private final Long id;
    private final String name;

    public OriginalFile(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
