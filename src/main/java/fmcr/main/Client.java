package fmcr.main;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ast.CompilationUnit;

import fmcr.factory.CodeAnalysisFactory;

import java.io.File;

/**
 * Reports on the fields and methods of one Java source file.
 */
public class Client {

    // Written by CodeVisitor for each class it visits.
    public static boolean isinner;
    public static String innerClassName;

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("Usage: fmcr.main.Client FILE.java");
            System.exit(1);
        }

        CompilationUnit cu;
        try {
            cu = JavaParser.parse(new File(args[0]));
        } catch (Exception e) {
            // A parse error's message goes on with a stack trace: its first line is the reason.
            System.err.println("Cannot analyse " + args[0] + ": " + e.getMessage().split("\\R")[0]);
            System.exit(1);
            return;
        }

        CodeAnalysisFactory caf = new CodeAnalysisFactory();
        caf.analyse(cu);
        caf.printTables(System.out);

        if (innerClassName != null)
            System.out.println("Inner class: " + innerClassName);
    }
}
