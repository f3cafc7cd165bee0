package fmcr.util;

/**
 * A variable declared by a field declaration: its name and its type.
 */
public class Variable {

    private final String name;
    private final String type;

    public Variable(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + " " + name;
    }
}
