package app.util3;

/**
 * Describes the libraries in use as one line of text.
 */
public interface VersionDescriber {
    String describe();
}
