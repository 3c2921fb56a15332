package ome.system;

import ome.io.nio.OriginalFilesService;

/**
 * Stand-in for OMERO's server context ome.system.OmeroContext. It holds the one bean that the
 * bridge asks for, the "/OMERO/Files" file service.
 */
public class OmeroContext
{
    private static final OmeroContext SERVER_CONTEXT = new OmeroContext();

    public static OmeroContext getManagedServerContext() {
        return SERVER_CONTEXT;
    }

    /**
     * This stub returns a new service on each call and throws IllegalArgumentException for any
     * other name, unlike Spring, which by default shares one bean and throws
     * NoSuchBeanDefinitionException.
     */
    public Object getBean(String name) {
        if ("/OMERO/Files".equals(name))
            return new OriginalFilesService();
        throw new IllegalArgumentException("No bean named " + name);
    }
}
