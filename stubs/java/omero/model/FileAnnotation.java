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
        // As on the server, an annotation without a namespace has none.
        this.ns = ns.isEmpty() ? null : new RString(ns);
        this.file = file;
    }

    public RString getNs() {
        return ns;
    }

    public OriginalFile getFile() {
        return file;
    }
}
