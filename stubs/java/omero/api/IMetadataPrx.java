package omero.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ome.io.nio.OriginalFilesService;
import omero.model.FileAnnotation;
import omero.model.IObject;
import omero.model.OriginalFile;

/**
 * Stand-in for OMERO's omero.api.IMetadataPrx. The annotations are the lines of annotations.tsv
 * in the folder named by omero.data.dir: image id, file id, namespace (may be empty), file name,
 * tab-separated.
 * Only file annotations of images are stored, so the type and the last two arguments are unused.
 */
public class IMetadataPrx
{
    /**
     * A missing or unreadable annotations.tsv throws IOException in this stub, unlike OMERO's
     * proxy, whose calls throw ServerError.
     */
    public Map<Long, List<IObject>> loadAnnotations(String rootType, List<Long> rootIds, List<String> annotationTypes,
            List<Long> annotatorIds, Object options) throws IOException
    {
        Map<Long, List<IObject>> result = new HashMap<Long, List<IObject>>();
        File tsv = new File(System.getProperty("omero.data.dir"), "annotations.tsv");
        for (String line : Files.readAllLines(tsv.toPath()))
        {
            String[] cols = line.split("\t");
            long imageId = Long.parseLong(cols[0]);
            if (!"Image".equals(rootType) || !rootIds.contains(imageId))
                continue;
            long fileId = Long.parseLong(cols[1]);
            long size = new File(new OriginalFilesService().getFilesPath(fileId)).length();
            if (!result.containsKey(imageId))
                result.put(imageId, new ArrayList<IObject>());
            result.get(imageId).add(new FileAnnotation(cols[2], new OriginalFile(fileId, cols[3], size)));
        }
        return result;
    }
}
