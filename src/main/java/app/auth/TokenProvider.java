/*
 * Declares reading a token, requesting one asynchronously as a Play services Task, and clearing
 * it.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    String getToken();

    Task<String> requestToken();

    void clearToken();
}
