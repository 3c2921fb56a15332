package omero.model;

import omero.RLong;
import omero.RString;

/**
 * Stand-in for OMERO's omero.model.OriginalFile: id, name and size of a stored file.
 */
public class OriginalFile extends IObject
{
    private final RLong id;
    private final RString name;
    private final RLong size;

    public OriginalFile(long id, String name, long size) {
        this.id = new RLong(id);
        this.name = new RString(name);
        this.size = new RLong(size);
    }

    public RLong getId() {
        return id;
    }

    public RString getName() {
        return name;
    }

    public RLong getSize() {
        return size;
    }
}
