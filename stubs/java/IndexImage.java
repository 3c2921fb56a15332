import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ome.model.annotations.Annotation;
import ome.model.annotations.FileAnnotation;
import ome.model.containers.Dataset;
import ome.model.containers.DatasetImageLink;
import ome.model.core.Image;
import ome.model.core.OriginalFile;
import ome.model.internal.Details;
import ome.model.meta.Experimenter;
import ome.model.meta.ExperimenterGroup;
import omero.api.IMetadataPrx;
import omero.model.IObject;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Fieldable;
import org.hibernate.search.bridge.LuceneOptions;

import edu.cmu.search.bridges.ExperimentFileBridge;

/**
 * Stand-in for the OMERO server's full-text indexer, the host that loads ExperimentFileBridge.
 * Usage: IndexImage imageId ownerLogin groupName datasetId... It builds the Image from its
 * arguments and the file annotations that the store in omero.data.dir lists for it, lets the
 * bridge fill a new Lucene document and prints each field as "name = value".
 */
public class IndexImage
{
    public static void main(String[] args) throws Exception {
        Long imageId = Long.valueOf(args[0]);
        Set<DatasetImageLink> links = new LinkedHashSet<DatasetImageLink>();
        for (int i = 3; i < args.length; i++)
            links.add(new DatasetImageLink(new Dataset(Long.valueOf(args[i]))));

        // The client stand-in reads the store, so both sides see the same annotations.
        List<Annotation> annotations = new ArrayList<Annotation>();
        List<IObject> found = new IMetadataPrx().loadAnnotations("Image", Collections.singletonList(imageId), null, null, null).get(imageId);
        for (IObject obj : found == null ? Collections.<IObject>emptyList() : found)
        {
            omero.model.FileAnnotation ann = (omero.model.FileAnnotation) obj;
            OriginalFile file = new OriginalFile(ann.getFile().getId().getValue(), ann.getFile().getName().getValue());
            annotations.add(new FileAnnotation(ann.getNs() == null ? null : ann.getNs().getValue(), file));
        }
        Details details = new Details(new Experimenter(args[1]), new ExperimenterGroup(args[2]));
        Image image = new Image(imageId, details, links, annotations);

        Document document = new Document();
        new ExperimentFileBridge().set("image", image, document, new LuceneOptions() {
            public Field.Store getStore() { return Field.Store.YES; }
            public Field.Index getIndex() { return Field.Index.ANALYZED; }
            public Field.TermVector getTermVector() { return Field.TermVector.NO; }
            public Float getBoost() { return null; }
        });
        for (Object field : document.getFields())
            System.out.println(((Fieldable) field).name() + " = " + ((Fieldable) field).stringValue());
    }
}
