/*
 * Starts RunPython in a separate JVM with PATH and PBS_OMERO set, then reads the feat_calc.log it
 * leaves in a temporary working folder. It checks that both the direct and the queued mode start
 * the calculation with the given ids and login, and that running with no arguments prints the
 * usage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunPythonTest
{
    // Set by the surefire configuration to the folder of the stand-in script and of qsub.
    private static final String STUBS = System.getenv("OMERO_PYTHONPATH");

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Starts RunPython as a user does: its own JVM, in a new working directory. */
    private Process start(boolean queued, String... args) throws Exception {
        // The child uses the same Java installation as the tests and the classes folder under the
        // tests' working directory, so it runs the freshly built code.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", new File("classes").getAbsolutePath(), "edu.cmu.search.bridges.RunPython"));
        command.addAll(Arrays.asList(args));
        // Each test gets its own empty working folder, so any log written there comes from that
        // run alone.
        ProcessBuilder builder = new ProcessBuilder(command).directory(dir.getRoot());
        // y selects the queued path and n the direct one.
        builder.environment().put("PBS_OMERO", queued ? "y" : "n");
        // The stub folder goes first on PATH, so its qsub and script are found before any
        // installed ones.
        builder.environment().put("PATH", STUBS + File.pathSeparator + System.getenv("PATH"));
        return builder.start();
    }

    @Test
    public void directRunStartsTheFeatureCalculation() throws Exception {
        start(false, "-iid", "5", "-did", "6", "-uid", "alice", "-pw", "lab").waitFor();
        assertTrue(TestSupport.waitForLine(new File(dir.getRoot(), "feat_calc.log"), "5 6 alice lab"));
    }

    @Test
    public void queuedRunSubmitsTheJobAndRemovesItsScript() throws Exception {
        start(true, "-iid", "5", "-did", "6", "-uid", "alice", "-pw", "lab").waitFor();
        assertTrue(TestSupport.waitForLine(new File(dir.getRoot(), "feat_calc.log"), "5 6 alice lab"));
        // Once the job has run, no file whose name starts with job_FeatCalc_ may remain in the
        // stub folder.
        for (String name : new File(STUBS).list())
            assertTrue(name, !name.startsWith("job_FeatCalc_"));
    }

    @Test
    public void noArgumentsPrintsTheUsage() throws Exception {
        Process process = start(false);
        // Only the first line of standard output is read.
        assertEquals("Usage: java RunPython arg1 arg2 ...",
                new BufferedReader(new InputStreamReader(process.getInputStream())).readLine());
    }
}
