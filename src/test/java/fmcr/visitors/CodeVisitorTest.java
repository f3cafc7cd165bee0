/*
 * Parses source strings in the same JVM, analyses them with CodeAnalysisFactory and checks rows of
 * the printed fields and methods tables. The tests also check the static Client fields that the
 * visitor writes for inner classes. These fields persist between analyses in one JVM, so
 * innerClass resets innerClassName first.
 */
package fmcr.visitors;

import com.github.javaparser.JavaParser;

import fmcr.factory.CodeAnalysisFactory;
import fmcr.main.Client;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CodeVisitorTest {

    /**
     * Analyses the source as Client does and returns the printed tables.
     */
    private static String analyse(String source) {
        CodeAnalysisFactory caf = new CodeAnalysisFactory();
        caf.analyse(JavaParser.parse(source));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        caf.printTables(new PrintStream(out));
        return out.toString();
    }

    @Test
    public void fieldsReport() {
        String out = analyse("class A {\n"
                + "    /** Documented. */\n"
                + "    private int count;\n"
                + "    public String a, b;\n"
                + "    final double rate = 1;\n"
                + "}\n");
        assertTrue(out.contains("\n3\t[int count]\t[PRIVATE]\ttrue\tfalse\n"));
        // The declaration "a, b" gives one row listing both variables. This public field is marked
        // true in the last column, while the private and final fields are marked false.
        assertTrue(out.contains("\n4\t[String a, String b]\t[PUBLIC]\tfalse\ttrue\n"));
        assertTrue(out.contains("\n5\t[double rate]\t[FINAL]\tfalse\tfalse\n"));
    }

    @Test
    public void methodsReport() {
        String out = analyse("abstract class A {\n"
                + "    public int add(int x, int y) {\n"
                + "        return x;\n"
                + "    }\n"
                + "    /** Uses z deep inside. */\n"
                + "    static int deep(int z) { return Math.max(1, (z + 2) * 3); }\n"
                + "    abstract void none(String s);\n"
                + "}\n");
        // The add method never reads y, so its last column is true. Its size column reads 2.
        assertTrue(out.contains("\n2\tadd\tint\t[int x, int y]\t[PUBLIC]\t2\tfalse\ttrue\n"));
        // The deep method reads z only inside a call and arithmetic, yet it still counts as used.
        // Its one-line body gives size 0.
        assertTrue(out.contains("\n6\tdeep\tint\t[int z]\t[STATIC]\t0\ttrue\tfalse\n"));
        // The abstract method none has no body, and its size is 0 with the unused flag false.
        assertTrue(out.contains("\n7\tnone\tvoid\t[String s]\t[ABSTRACT]\t0\tfalse\tfalse\n"));
    }

    @Test
    public void innerClass() {
        // Cleared because the value may remain from an earlier analysis.
        Client.innerClassName = null;
        analyse("class A { static class Nested {} }");
        // A static nested class leaves innerClassName unset.
        assertNull(Client.innerClassName);

        analyse("class A { class Inner {} }");
        assertEquals("Inner", Client.innerClassName);
        assertFalse(Client.isinner);
    }
}
