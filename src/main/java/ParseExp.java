/*
 * Connects to an OMERO server, loads the file annotations of the image whose ID is the first
 * argument, and handles each one that carries the editor experiment namespace and a name ending in
 * "cpe.xml". main opens the session and closes it in a finally block, so every exit path,
 * including the missing-argument return, ends the session. FindExpAnnotation filters the
 * annotations, opens a raw file store per matching file and hands it to downloadFile. downloadFile
 * copies the file into a local "temp.xml" in fixed-size chunks and closes the store. The caller
 * then parses that file, prints its root element name and deletes it.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import omero.ServerError;
import omero.api.IMetadataPrx;
import omero.api.RawFileStorePrx;
import omero.api.ServiceFactoryPrx;
import omero.client;
import omero.model.FileAnnotation;
import omero.model.IObject;
import omero.model.OriginalFile;

import org.w3c.dom.Document;

public class ParseExp
{
    public static void main(String[] args) throws Exception {
        // Connect to OMERO.
        client client = new client("omero-server.example", 4064);
        client.createSession("example_user", "PASSWORD");
            
        try {
            // Read the OMERO Image ID from the arguments
            long imageId = 0;
            // A non-numeric argument makes Long.valueOf throw NumberFormatException, and the
            // finally block still closes the session.
            if (args.length > 0)
                imageId = Long.valueOf(args[0]);
            else
            {
                System.out.println("No image ID");
                return; 
            }

            // Find Experiment XML annotation for this image.
            FindExpAnnotation(client, imageId);
            return;
        }
        finally
        {
            client.closeSession();
        }
    }
    
    
    
    
    public static void FindExpAnnotation(client client, long imageId) throws ServerError, Exception
    {
        // Get services.
        ServiceFactoryPrx factory = client.getSession();
        IMetadataPrx metadata = factory.getMetadataService();        
        
        // The type filter is the server-side model class name, not the omero.model proxy class, so
        // only file annotations come back and the cast below holds.
        String types = "ome.model.annotations.FileAnnotation";
        
        // Get imageId annotations.
        Map<Long, List<IObject>> annotations = metadata.loadAnnotations("Image",Collections.singletonList(imageId),Collections.singletonList(types),null,null);
        
        // Check if imageId has associated annotations.
        if (!annotations.containsKey(imageId))
        {
            System.out.println("No annotations.");
            return;
        }
        
        // These are reassigned on every iteration; only the current annotation's values matter.
        String tagNs = null;
        String tagName = null;
        String subtagName = null;
        
        for(IObject obj: annotations.get(imageId))
        {            
            FileAnnotation ann = (FileAnnotation) obj;
            
            // Check if annotation is an experiment XML
            // An annotation without a namespace has no ns and never matches.
            tagNs = ann.getNs() == null ? "" : ann.getNs().getValue();
            tagName = ann.getFile().getName().getValue();
            // Keeps the last seven characters, e.g. "run1cpe.xml" gives "cpe.xml"; names shorter
            // than seven characters give "", which never matches.
            subtagName = tagName.length() >= 7 ? tagName.substring(tagName.length()-7) : "";
            if(tagNs.equalsIgnoreCase("openmicroscopy.org/omero/editor/experiment") && subtagName.equalsIgnoreCase("cpe.xml"))
            {
                OriginalFile originalfile = ann.getFile();
                Long fileId = originalfile.getId().getValue();



                // Retrieve XML from raw file store.
                // downloadFile closes the store, so each file gets its own.
                RawFileStorePrx rawfilestore = factory.createRawFileStore();
                rawfilestore.setFileId(fileId);
                // Every match reuses the same path in the working directory, so each download
                // overwrites the last one and is deleted after parsing.
                File file = new File("temp.xml");
                downloadFile(rawfilestore, originalfile, file);


                // Parse XML file                        
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Turning off external entities and external DTD loading keeps the parser from
                // reading other files or URLs named inside the XML.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(file);
                // Merges adjacent text nodes, so text content is read as one node.
                doc.getDocumentElement().normalize();
                System.out.println ("Root element " + doc.getDocumentElement().getNodeName());

                file.delete();
            }
        }
    }
    
    /**
     * Copies the whole file in 262144-byte reads, then closes the store, so the store cannot be
     * reused afterwards.
     */
    public static void downloadFile(RawFileStorePrx rawfilestore, OriginalFile originalfile, File file) throws Exception
    {
        int INC = 262144;

        Long fileId = originalfile.getId().getValue();
        rawfilestore.setFileId(fileId);

        Long size = originalfile.getSize().getValue();
        
        int offset = 0;
        int len = size.intValue();
        
        FileOutputStream stream = null;
        
        try
        {
            stream = new FileOutputStream(file);
        
            try
            {
                try 
                {
                    // The loop continues only while a full chunk still ends before size; for a
                    // 600000-byte file it reads at offsets 0 and 262144, stops at 524288, and the
                    // finally block reads the last 75712 bytes.
                    for (offset = 0; (offset+INC) < size;) 
                    {
                        stream.write(rawfilestore.read(offset, INC));
                        offset += INC;
                    }
                } 
                finally
                {
                    // Read the remaining part.
                    stream.write(rawfilestore.read(offset, len-offset));
                    // The remaining read and the close run even when a read inside the loop
                    // throws.
                    stream.close();
                }
            }
            catch(Exception e) {
                // Any exception from the reads closes the stream and removes the partial file; it
                // is not rethrown, so the caller carries on.
                if (stream != null)
                    stream.close();
                if (file != null)
                    file.delete();
            }
        }
        catch(IOException e) {
            // Reached when the output file cannot be opened: the store is closed here and again
            // below.
            if (file != null)
                file.delete();
            rawfilestore.close();
        }
        rawfilestore.close();


    }
}
