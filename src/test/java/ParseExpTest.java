/*
 * Checks what ParseExp.main prints for the sample store and for its two error cases, and that
 * downloadFile copies a large stored file byte for byte through the stub RawFileStore.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import omero.api.ServiceFactoryPrx;
import omero.model.OriginalFile;

import org.junit.Before;
import org.junit.Test;

public class ParseExpTest
{
    private File store;

    @Before
    public void useStore() throws Exception {
        // A fresh copy of the store for each test, which also points omero.data.dir at it for the
        // stub services.
        store = TestSupport.store();
    }

    @Test
    public void printsTheRootElementOfEachExperimentFile() throws Exception {
        // The annotations in another namespace or none, and the one named x.xml, are skipped.
        assertEquals("Root element protocol\nRoot element experiment\n",
                TestSupport.stdout(() -> ParseExp.main(new String[] {"1"})));
    }

    @Test
    public void reportsAMissingImageIdAndAnImageWithoutAnnotations() throws Exception {
        assertEquals("No image ID\n", TestSupport.stdout(() -> ParseExp.main(new String[0])));
        // Image 7 has no line in annotations.tsv, so the metadata stub returns no entry for it.
        assertEquals("No annotations.\n", TestSupport.stdout(() -> ParseExp.main(new String[] {"7"})));
    }

    @Test
    public void downloadFileCopiesAFileOfSeveralChunks() throws Exception {
        // A fixed seed gives the same content on every run; the bytes are written as stored file
        // 9, so the stub store finds them by that id.
        byte[] bytes = new byte[600000];
        new Random(1).nextBytes(bytes);
        Files.write(new File(store, "Files/9").toPath(), bytes);
        File copy = new File("download.bin");
        // The OriginalFile carries the byte count, so the download knows how much to fetch.
        ParseExp.downloadFile(new ServiceFactoryPrx().createRawFileStore(), new OriginalFile(9, "big", bytes.length), copy);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
