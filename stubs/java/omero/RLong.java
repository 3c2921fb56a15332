package omero;

/**
 * Stand-in for OMERO's omero.RLong: a wrapped long value.
 */
public class RLong
{
    private final long value;

    public RLong(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
