package fmcr.factory;

import com.github.javaparser.ast.CompilationUnit;

import fmcr.util.Report;
import fmcr.visitors.CodeVisitor;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the analysis of a CompilationUnit and holds its fields table and methods table.
 */
public class CodeAnalysisFactory {

    private final List<Report> fieldsTable = new ArrayList<>();
    private final List<Report> methodsTable = new ArrayList<>();

    public void analyse(CompilationUnit cu) {
        cu.accept(new CodeVisitor(this), null);
    }

    public void updateFieldsTable(Report fr) {
        fieldsTable.add(fr);
    }

    public void updateMethodsTable(Report mr) {
        methodsTable.add(mr);
    }

    /**
     * Prints both tables, each under a header row naming its columns.
     *
     * @param out
     */
    public void printTables(PrintStream out) {
        out.println("Line\tVariables\tModifiers\tJavadoc\tInappropriate access");
        fieldsTable.forEach(out::println);
        out.println();
        out.println("Start line\tName\tReturn type\tParameters\tModifiers\tSize\tJavadoc\tUnused parameter");
        methodsTable.forEach(out::println);
    }
}
