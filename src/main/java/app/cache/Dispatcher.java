/*
 * Serializes session data to JSON files that DataSource.sessionFile returns for a session. write
 * stores the user id under "userId", and writeKeyData stores the key map in "keys" or
 * "internal-keys". Both pass through save, which writes UTF-8 text.
 */
package app.cache;

import app.storage.DataSource;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a session's user id and keys as JSON files into the session's folder of the source.
 */
public final class Dispatcher {
    private final DataSource source;

    public Dispatcher(DataSource source) {
        this.source = source;
    }

    public void write(String sessionId, String userId) {
        JSONObject json = new JSONObject();
        try {
            // A null id goes in as JSONObject.NULL, so the key is written with a null value
            // instead of being left out.
            json.put("userId", userId == null ? JSONObject.NULL : userId);
        } catch (org.json.JSONException e) {
            return;
        }
        save(source.sessionFile(sessionId, "user-data"), json);
    }

    public void writeKeyData(String sessionId, Map<String, String> keys, boolean internal) {
        save(source.sessionFile(sessionId, internal ? "internal-keys" : "keys"), new JSONObject(keys));
    }

    private static void save(File file, JSONObject json) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(json.toString());
        } catch (IOException e) {
            // A failed write removes the partial file, and the caller is not told.
            file.delete();
        }
    }
}
