/*
 * Collection getters return read-only live views of the constructor's collections, so later
 * changes show through.
 */
package ome.model.core;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import ome.model.annotations.Annotation;
import ome.model.containers.DatasetImageLink;
import ome.model.internal.Details;

/**
 * Stand-in for OMERO's ome.model.core.Image: its id, details, dataset links and annotations.
 */
public class Image
{
    private final Long id;
    private final Details details;
    private final Set<DatasetImageLink> datasetLinks;
    private final List<Annotation> annotations;

    public Image(Long id, Details details, Set<DatasetImageLink> datasetLinks, List<Annotation> annotations) {
        this.id = id;
        this.details = details;
        this.datasetLinks = datasetLinks;
        this.annotations = annotations;
    }

    public Long getId() {
        return id;
    }

    public Details getDetails() {
        return details;
    }

    public Set<DatasetImageLink> unmodifiableDatasetLinks() {
        return Collections.unmodifiableSet(datasetLinks);
    }

    public List<Annotation> linkedAnnotationList() {
        return Collections.unmodifiableList(annotations);
    }
}
