/*
 * Collects the data on one field or method declaration through the add and set calls, then renders
 * it in toString as one tab-separated row. The tag, fixed in the constructor, chooses the layout.
 * Field rows use line, variables, modifiers, documented and inappropriateAccessLevel. Method rows
 * use startLine, methodName, returnType, parameters, modifiers, size, documented and
 * unusedParameter. A value never set prints as its default: 0, false or null.
 */
package fmcr.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The data collected on one field declaration or one method declaration.
 */
public class Report {

    private final ReportTag tag;
    /**
     * The lists print through List.toString, so two variables show as "[String a, String b]" and
     * an empty list shows as "[]".
     */
    private final List<Variable> variables = new ArrayList<>();
    private final List<String> modifiers = new ArrayList<>();
    private final List<MParameter> parameters = new ArrayList<>();
    /**
     * Only field rows read line, and only method rows read startLine.
     */
    private int line;
    private boolean inappropriateAccessLevel;
    private boolean documented;
    private String methodName;
    private boolean unusedParameter;
    private String returnType;
    private int startLine;
    private int size;

    public Report(ReportTag tag) {
        this.tag = tag;
    }

    public void addVariable(Variable v) {
        variables.add(v);
    }

    public void addModifier(String m) {
        modifiers.add(m);
    }

    public void addParameter(MParameter p) {
        parameters.add(p);
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setInappropriateAccessLevel(boolean inappropriateAccessLevel) {
        this.inappropriateAccessLevel = inappropriateAccessLevel;
    }

    public void setDocumented(boolean documented) {
        this.documented = documented;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setUnusedParameter(boolean unusedParameter) {
        this.unusedParameter = unusedParameter;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * One row of the fields table or of the methods table, as the tag says, with tabs between
     * the columns.
     */
    @Override
    public String toString() {
        // Every tag other than FIELD gets the method layout.
        if (tag == ReportTag.FIELD)
            return line + "\t" + variables + "\t" + modifiers + "\t" + documented + "\t" + inappropriateAccessLevel;
        return startLine + "\t" + methodName + "\t" + returnType + "\t" + parameters + "\t" + modifiers + "\t"
                + size + "\t" + documented + "\t" + unusedParameter;
    }
}
