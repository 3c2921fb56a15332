/*
 * Checks that XMLRead prints one map.put line for each data parameter of the sample file, with its
 * full step path.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class XMLReadTest
{
    @Test
    public void printsEachDataParameterWithItsStepPath() throws Exception {
        // The sample file nests three steps and has a parameter without <data>.
        File temp = new File("temp.xml");
        // XMLRead.main is given no arguments, so the sample is copied to temp.xml in the working
        // folder for it to read.
        Files.copy(new File("../stubs/omero-data/Files/2").toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            assertEquals("map.put(Features.Intensity.Intensity1Module.channel,2)\n",
                    TestSupport.stdout(() -> XMLRead.main(new String[0])));
        }
        finally {
            // Deleted even when the assertion fails, so no temp.xml is left behind for later
            // tests.
            temp.delete();
        }
    }
}
