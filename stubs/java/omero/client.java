package omero;

import omero.api.ServiceFactoryPrx;

/**
 * Stand-in for OMERO's client class omero.client. No server runs here: it opens no connection and
 * its session reads the store in the folder named by the system property omero.data.dir.
 */
public class client
{
    private ServiceFactoryPrx session;

    public client(String host, int port) {
    }

    /** Sign-in is not rebuilt: any login is accepted. */
    public ServiceFactoryPrx createSession(String username, String password) {
        session = new ServiceFactoryPrx();
        return session;
    }

    public ServiceFactoryPrx getSession() {
        return session;
    }

    /**
     * This stub only forgets the session, while OMERO also ends it on the server.
     */
    public void closeSession() {
        session = null;
    }
}
