package ome.model.containers;

/**
 * Stand-in for OMERO's ome.model.containers.DatasetImageLink: links an image to its parent dataset.
 */
public class DatasetImageLink
{
    private final Dataset parent;

    public DatasetImageLink(Dataset parent) {
        this.parent = parent;
    }

    public Dataset parent() {
        return parent;
    }
}
