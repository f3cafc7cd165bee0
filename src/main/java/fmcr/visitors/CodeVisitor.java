package fmcr.visitors;

import com.github.javaparser.Range;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.visitor.VoidVisitorAdapter;

import fmcr.factory.CodeAnalysisFactory;
import fmcr.main.Client;
import fmcr.util.MParameter;
import fmcr.util.Report;
import fmcr.util.ReportTag;
import fmcr.util.Variable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

/**
 * Visitor for a single CompilationUnit
 */
public class CodeVisitor extends VoidVisitorAdapter<Void> {

    CodeAnalysisFactory caf;

    public CodeVisitor(CodeAnalysisFactory caf) {
        this.caf = caf;
    }

    /**
     * Method for traversing fields
     *
     * @param fd
     * @param arg
     */
    @Override
    public void visit(FieldDeclaration fd, Void arg) {

        // Nested declarations are visited first, so their reports reach the factory before this
        // field's report.
        super.visit(fd, arg);

        Report fr = new Report(ReportTag.FIELD); //this Report object holds the data our program
        //collected including the desired metrics. It acts as a container which
        //the visitor populates (based on analysis performed on Fields)

        fd.getVariables().forEach(
                v -> fr.addVariable(new Variable(v.getName().asString(), v.getType().asString())));

        // The enum constant names are stored, such as "PRIVATE" or "STATIC".
        final EnumSet<Modifier> modifiers = fd.getModifiers(); //get the modifiers passed to the Field
        modifiers.forEach(m -> fr.addModifier(m.name()));

        final Optional<Range> range = fd.getRange();

        // This throws if the node carries no source range. Only parsed nodes are expected here.
        fr.setLine(range.get().begin.line);


        //check if fields have proper access level by checking if they are private or final
        if (!fd.getModifiers().contains(Modifier.PRIVATE) && !fd.getModifiers().contains(Modifier.FINAL))
            fr.setInappropriateAccessLevel(true);
        else fr.setInappropriateAccessLevel(false);

        fr.setDocumented(fd.getJavadocComment().isPresent());


        caf.updateFieldsTable(fr);

    }

    /**
     * Method for traversing Methods
     *
     * @param md
     * @param arg
     */
    @Override
    public void visit(MethodDeclaration md, Void arg) {

        // Nested declarations are visited first, so their reports reach the factory before this
        // method's report.
        super.visit(md, arg);

        Report mr = new Report(ReportTag.METHOD);
        mr.setMethodName(md.getName().toString());

        mr.setDocumented(md.getJavadocComment().isPresent());


        final EnumSet<Modifier> modifiers = md.getModifiers();
        modifiers.forEach(m -> mr.addModifier(m.name()));

        final NodeList<Parameter> parameters = md.getParameters();
        boolean unusedParameter = false;

        for(Parameter p : parameters)
        {
            //add the parameters with their respective type to the corresponding methods
            String parameterName = p.getNameAsString();
            String parameterType = p.getType().asString();

            mr.addParameter(new MParameter(parameterName, parameterType));

            //check statements and compare them with the parameters
            Optional<BlockStmt> blockStmt = md.getBody();

            // Once one unused parameter is found, the remaining parameters are still recorded but
            // no longer scanned. Bodiless methods are never flagged.
            if(blockStmt.isPresent() && ! unusedParameter)
            {
                boolean used =  false;

                List<Node> children = blockStmt.get().getChildNodes();

                for(Node c : children)
                {
                    ArrayList<Node> leaves = new ArrayList<>();

                    //collect the leaf nodes of this statement
                    retrieveLeafNodes(c, leaves);

                    for(Node n:leaves)
                    {
                        // Any leaf whose printed text equals the name counts as a use, so a local
                        // variable, field or method of the same name also counts.
                        if(n.toString().equals(parameterName))
                        {
                            used = true;
                            break;
                        }
                    }
                }

                if(!used)
                {
                    unusedParameter = true;

                }

            }
        }

        mr.setUnusedParameter(unusedParameter);

        mr.setReturnType(md.getType().asString());


        Optional<Range> range = md.getRange();

        int beginline = range.get().begin.line;
        mr.setStartLine(beginline);

        int endline = range.get().end.line;
        // This is the line span, not the line count. Lines 10 to 14 give 4, and a one-line method
        // gives 0.
        mr.setSize(endline - beginline);


        caf.updateMethodsTable(mr);
    }

    @Override
    public void visit(ClassOrInterfaceDeclaration cid, Void arg) {
        super.visit(cid, null);

        // This is overwritten for every class. Nested classes are visited before their enclosing
        // class, so a top-level class sets it last. The inner class name is never cleared.
        Client.isinner = cid.isInnerClass();

        if (Client.isinner)
        {
            Client.innerClassName = cid.getNameAsString();
        }


    }

    /**
     * Retrieves the children of the node until the leaf nodes are reached and if reached, adds it to the leaves
     * array.
     *
     * @param node
     * @param leaves
     */
    public void retrieveLeafNodes(Node node, ArrayList<Node> leaves) {

        // Leaves are collected depth-first in source order.
        List<Node> children = node.getChildNodes();

        if (children.isEmpty()) {
            leaves.add(node);
            return;
        }

        children.forEach((Node n) -> {
            retrieveLeafNodes(n, leaves);

        });
    }

}
