package app.storage;

import java.io.File;

/**
 * The folder under root that holds each session's files.
 */
public final class DataSource {
    private final File root;

    public DataSource(File root) {
        this.root = root;
    }

    public File sessionFile(String sessionId, String name) {
        File folder = new File(root, sessionId);
        folder.mkdirs();
        return new File(folder, name);
    }
}
