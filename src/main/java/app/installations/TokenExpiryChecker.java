/*
 * Tells whether a stored entry needs a token refresh: always when its d is empty, otherwise when
 * its expiry falls within the next hour.
 */
package app.installations;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
    public static final long ONE_HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final E8.a_2 clock;
    public static TokenExpiryChecker instance = null;

    public TokenExpiryChecker(E8.a_2 clock) {
        this.clock = clock;
    }

    public final boolean needsRefresh(C8.a_2 entry) {
        if (TextUtils.isEmpty(entry.d)) {
            return true;
        }
        // The sum f+g is checked in seconds: a sum of 10000 at now 7000 gives 10000 < 10600, so a
        // refresh is needed.
        long expiry = entry.f + entry.g;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        this.clock.getClass();
        return expiry < timeUnit.toSeconds(System.currentTimeMillis()) + ONE_HOUR_IN_SECONDS;
    }
}
