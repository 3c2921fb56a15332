package omero.model;

import omero.RString;

/**
 * Stand-in for OMERO's omero.model.FileAnnotation: a namespace and the attached file.
 */
public class FileAnnotation extends IObject
{
    private final RString ns;
    private final OriginalFile file;

    public FileAnnotation(String ns, OriginalFile file) {
        this.ns = new RString(ns);
        this.file = file;
    }

    public RString getNs() {
        return ns;
    }

    public OriginalFile getFile() {
        return file;
    }
}
