/*
 * Gives the tests a private copy of the sample store, a way to capture what code prints, and a
 * polling wait for lines written by other processes. store() must run before any code that uses
 * the stub services, because they find the store only through the omero.data.dir property it sets.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Helpers shared by the tests, which run in target/ (see the surefire configuration).
 */
class TestSupport
{
    /**
     * Unlike Runnable, run() may throw checked exceptions, so a test lambda can call a main method
     * directly.
     */
    interface Program
    {
        void run() throws Exception;
    }

    /**
     * The sample store, plus one experiment annotation whose name is too short to end in cpe.xml
     * and one annotation without a namespace.
     */
    static File store() throws Exception {
        File sample = new File("../stubs/omero-data");
        File store = new File("test-store");
        new File(store, "Files").mkdirs();
        for (File file : new File(sample, "Files").listFiles())
            Files.copy(file.toPath(), new File(store, "Files/" + file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        String tsv = new String(Files.readAllBytes(new File(sample, "annotations.tsv").toPath()), "UTF-8");
        // File 4 is listed for image 1 under the experiment namespace, with the name x.xml.
        tsv += "1\t4\topenmicroscopy.org/omero/editor/experiment\tx.xml\n";
        tsv += "1\t2\t\tcopy_cpe.xml\n";
        Files.write(new File(store, "annotations.tsv").toPath(), tsv.getBytes("UTF-8"));
        System.setProperty("omero.data.dir", store.getPath());
        return store;
    }

    static String stdout(Program program) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush writes each println at once, and the finally block puts the real stream back
        // even when the program throws.
        System.setOut(new PrintStream(out, true));
        try {
            program.run();
        }
        finally {
            System.setOut(old);
        }
        // Decoded as UTF-8, while the PrintStream encoded with the platform default; the two agree
        // for ASCII output.
        return out.toString("UTF-8");
    }

    /** The feature calculation runs in a process of its own, so its line may come a little later. */
    static boolean waitForLine(File log, String line) throws Exception {
        // 100 tries 100 ms apart make about ten seconds at most.
        for (int i = 0; i < 100; i++)
        {
            // The exists check keeps readAllLines from failing before the other process has
            // created the log; contains matches whole lines only.
            if (log.exists() && Files.readAllLines(log.toPath()).contains(line))
                return true;
            Thread.sleep(100);
        }
        return false;
    }
}
