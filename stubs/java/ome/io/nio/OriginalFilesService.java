package ome.io.nio;

import java.io.File;

/**
 * Stand-in for OMERO's ome.io.nio.OriginalFilesService: original file id is stored as
 * Files/id under the folder named by the system property omero.data.dir.
 */
public class OriginalFilesService
{
    /**
     * This stub always gives the flat path Files/id, unlike OMERO, which puts larger ids in Dir-
     * subfolders.
     */
    public String getFilesPath(Long id) {
        return new File(System.getProperty("omero.data.dir"), "Files/" + id).getPath();
    }
}
