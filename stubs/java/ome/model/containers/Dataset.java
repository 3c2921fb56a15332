package ome.model.containers;

/**
 * Stand-in for OMERO's ome.model.containers.Dataset: a dataset's id.
 */
public class Dataset
{
    private final Long id;

    public Dataset(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
