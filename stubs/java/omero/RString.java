package omero;

/**
 * Stand-in for OMERO's omero.RString: a wrapped string value.
 */
public class RString
{
    private final String value;

    public RString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
