/*
 * Marks whether a Report was built from a field declaration or a method declaration.
 */
package fmcr.util;

public enum ReportTag {
    FIELD,
    METHOD;
}
