/*
 * Runs Client end to end in a child JVM, so its System.exit calls and static fields do not touch
 * the test JVM. The tests check the exit status and the printed text for a valid file, for no
 * arguments and for a file that fails to parse. Each source is written to a JUnit temporary
 * folder.
 */
package fmcr.main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starts Client in a new JVM and returns its exit status, a space, and all that it printed.
     */
    private static String run(String... args) throws Exception {
        // The child uses the test JVM's own java binary and classpath, so it can load Client and
        // JavaParser.
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), Client.class.getName()));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout lets the usage and parse-error messages be checked in the
        // same string.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // With the \A delimiter, next() returns the whole stream in one piece.
        String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
        return p.waitFor() + " " + out;
    }

    private File write(String name, String source) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), source.getBytes());
        return f;
    }

    @Test
    public void commandLine() throws Exception {
        String out = run(write("A.java", "class A {\n int n;\n void m() {}\n class In {}\n}\n").getPath());
        assertTrue(out.startsWith("0 Line\t"));
        assertTrue(out.contains("\n2\t[int n]\t[]\tfalse\ttrue\n"));
        assertTrue(out.contains("\n3\tm\tvoid\t[]\t[]\t0\tfalse\tfalse\n"));
        assertTrue(out.endsWith("\nInner class: In\n"));

        assertEquals("1 Usage: fmcr.main.Client FILE.java\n", run());

        String bad = write("B.java", "class {\n").getPath();
        out = run(bad);
        assertTrue(out.startsWith("1 Cannot analyse " + bad + ": (line 1,col 1) Parse error."));
        // The only newline is the final one, which shows the error was cut to the first line of
        // the message.
        assertEquals(out.length() - 1, out.indexOf('\n'));
    }
}
