package ome.model.annotations;

import ome.model.core.OriginalFile;

/**
 * Stand-in for OMERO's ome.model.annotations.FileAnnotation: a namespace and the attached file.
 */
public class FileAnnotation extends Annotation
{
    private final String ns;
    private final OriginalFile file;

    public FileAnnotation(String ns, OriginalFile file) {
        this.ns = ns;
        this.file = file;
    }

    public String getNs() {
        return ns;
    }

    public OriginalFile getFile() {
        return file;
    }
}
