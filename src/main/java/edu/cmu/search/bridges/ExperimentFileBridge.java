package edu.cmu.search.bridges;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import ome.io.nio.OriginalFilesService;
import ome.model.annotations.Annotation;
import ome.model.annotations.FileAnnotation;
import ome.model.containers.DatasetImageLink;
import ome.model.core.Image;
import ome.model.core.OriginalFile;
import ome.services.fulltext.BridgeHelper;
import ome.system.OmeroContext;

import org.apache.lucene.document.Document;
import org.hibernate.search.bridge.LuceneOptions;

/**
 * Full-text bridge that triggers feature calculation for an image and
 * adds the values found in its experiment XML {@link FileAnnotation}s
 * to the index.
 *
 */
public class ExperimentFileBridge extends BridgeHelper {

    /**
     * For an Image, starts feature calculation once per linked dataset, then adds each key/value
     * pair from its experiment XML file annotations to the document. Other values are ignored.
     */
    public void set(String name, Object value, Document document, LuceneOptions _opts)
    {
    
        // Check if image they are annotating is an instance of ome.model.core.Image.java
        if ( value instanceof Image ) 
        {
            // Initialize OME XML parser
            ExperimentFileParser exParser = new ExperimentFileParser();
            
            // Get image
            Image image = (Image) value;
            
            // Get parameters needed for parallel feature calc
            String user = image.getDetails().getOwner().getOmeName();
            String group = image.getDetails().getGroup().getName();
            Long imageId = image.getId();
            
            // There is one run per dataset link, so an image in no dataset triggers none.
            for (DatasetImageLink dil : image.unmodifiableDatasetLinks()) 
            {
                Long datasetID = dil.parent().getId();
                // The owner's login name and the group name fill the LoginID and Group parameters.
                String status = RunPython.runFeatCalc(Long.toString(imageId), Long.toString(datasetID), user, group);

                logger().info("WIthin Triggering Feature Calculation STATUS: " + status);
            }
        
        
            // Get Annotations        
            String tagNs = null;
            String tagName = null;
            String subtagName = null;

            HashMap<String,String> map = null;
            
            for (Annotation a : image.linkedAnnotationList())
            {
                // Only search if the annotation is a FileAnnotation
                if ( a instanceof FileAnnotation ) 
                {
                    FileAnnotation ann = (FileAnnotation) a;
                    
                    tagNs = ann.getNs();
                    tagName = ann.getFile().getName();
                    // Names shorter than seven characters give null, and the check below skips
                    // them along with annotations that have no namespace.
                    subtagName = tagName.length() >= 7 ? tagName.substring(tagName.length()-7) : null;

                    if(tagNs != null && subtagName != null)
                        if (tagNs.equalsIgnoreCase("openmicroscopy.org/omero/editor/experiment") && subtagName.equalsIgnoreCase("cpe.xml"))
                    	{
                            // Get file
                            OriginalFile file = ann.getFile();
                            
                            // The stored file's on-disk path is resolved through the server's file
                            // service, so the parser reads it directly rather than streaming it.
                            OriginalFilesService fileservice = (OriginalFilesService) OmeroContext.getManagedServerContext().getBean("/OMERO/Files");
                            String path = fileservice.getFilesPath(file.getId());
                             
                            // map holds only the latest parsed file. Each matching annotation adds
                            // its own entries before the next parse replaces it.
                            map = exParser.parse(new File(path));

                            // Loop through information found in experiment XML and add to document
                   
                            for (Iterator<String> iterator = map.keySet().iterator(); iterator.hasNext(); ) 
                            {
                            	String key = iterator.next();
                        	// Each entry becomes a separate field, named by its key.
                        	add(document, key, map.get(key), _opts);
                            }
                        }
                }
            }
        }
    }
}
