package omero;

/**
 * Stand-in for OMERO's omero.ServerError: the error that the stand-in services throw.
 */
public class ServerError extends Exception
{
    public ServerError(String message) {
        super(message);
    }
}
