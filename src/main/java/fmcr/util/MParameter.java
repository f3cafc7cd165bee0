package fmcr.util;

/**
 * A parameter of a method: its name and its type.
 */
public class MParameter extends Variable {

    public MParameter(String name, String type) {
        super(name, type);
    }
}
