package ome.services.fulltext;

import java.util.logging.Logger;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.hibernate.search.bridge.FieldBridge;
import org.hibernate.search.bridge.LuceneOptions;

/**
 * Stand-in for OMERO's ome.services.fulltext.BridgeHelper, the base of the server's full-text
 * bridges: adds fields to the Lucene document and gives the bridge a logger.
 */
public abstract class BridgeHelper implements FieldBridge
{
    private final Logger log = Logger.getLogger(getClass().getName());

    protected Logger logger() {
        return log;
    }

    protected void add(Document document, String field, String value, LuceneOptions opts) {
        Field f = new Field(field, value, opts.getStore(), opts.getIndex(), opts.getTermVector());
        if (opts.getBoost() != null)
            f.setBoost(opts.getBoost());
        document.add(f);
    }
}
