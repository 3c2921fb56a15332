/*
 * Runs the bridge inside the IndexImage host against the sample store, checks the fields it writes
 * and the feature calculations it starts (one per dataset), and checks that the parser gives an
 * empty map for a missing file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import edu.cmu.search.bridges.ExperimentFileParser;

public class ExperimentFileBridgeTest
{
    @Test
    public void indexesExperimentValuesAndStartsFeatureCalculationPerDataset() throws Exception {
        TestSupport.store();
        File log = new File("feat_calc.log");
        // Removing an old log stops lines from an earlier run from satisfying the waits below.
        log.delete();
        // IndexImage plays the OMERO indexer that calls the bridge's set().
        String fields = TestSupport.stdout(() -> IndexImage.main(new String[] {"1", "alice", "lab", "10", "11"}));
        // Sets are compared so that the order of the printed fields does not matter.
        assertEquals(new HashSet<String>(Arrays.asList("Segmentation.Threshold.method = otsu",
                "Features.Intensity.Intensity1Module.channel = 2")), new HashSet<String>(Arrays.asList(fields.split("\n"))));
        // Image 1, datasets 10 and 11, owner alice, group lab: one log line is expected per
        // dataset.
        assertTrue(TestSupport.waitForLine(log, "1 10 alice lab"));
        assertTrue(TestSupport.waitForLine(log, "1 11 alice lab"));
    }

    @Test
    public void parserReportsAnUnreadableFileWithoutThrowing() {
        assertTrue(new ExperimentFileParser().parse(new File("missing.xml")).isEmpty());
    }
}
