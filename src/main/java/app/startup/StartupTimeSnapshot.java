/*
 * Holds three long clock readings fixed at construction and returns them through the StartupTime
 * getters. Equality, hashing and the text form all cover the same three values.
 */
package app.startup;

import com.google.firebase.StartupTime;

public final class StartupTimeSnapshot extends StartupTime {
  public final long epochMillis;
  public final long elapsedRealtime;
  public final long uptimeMillis;

  public StartupTimeSnapshot(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  @Override
  public final long getElapsedRealtime() {
    return elapsedRealtime;
  }

  @Override
  public final long getEpochMillis() {
    return epochMillis;
  }

  @Override
  public final long getUptimeMillis() {
    return uptimeMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof StartupTime) {
      StartupTime that = (StartupTime) o;
      return this.epochMillis == that.getEpochMillis() && this.elapsedRealtime == that.getElapsedRealtime() && this.uptimeMillis == that.getUptimeMillis();
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Seeds with 1000003, folds each long's high half into its low half by XOR and multiplies
    // between fields; the final cast keeps the low 32 bits.
    long h = 1000003;
    h ^= (epochMillis >>> 32) ^ epochMillis;
    h *= 1000003;
    h ^= (elapsedRealtime >>> 32) ^ elapsedRealtime;
    h *= 1000003;
    h ^= (uptimeMillis >>> 32) ^ uptimeMillis;
    return (int) h;
  }

  @Override
  public final String toString() {
    return "StartupTime{"
           + "epochMillis="
           + epochMillis
           + ", elapsedRealtime="
           + elapsedRealtime
           + ", uptimeMillis="
           + uptimeMillis
           + "}";
  }
}
