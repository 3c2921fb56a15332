package omero.api;

/**
 * Stand-in for OMERO's omero.api.ServiceFactoryPrx: a session that hands out the stand-in services.
 */
public class ServiceFactoryPrx
{
    public IMetadataPrx getMetadataService() {
        return new IMetadataPrx();
    }

    public RawFileStorePrx createRawFileStore() {
        return new RawFileStorePrx();
    }
}
