/*
 * Immutable pair of two values, either of which may be null, with equality based on both parts.
 */
package util2;

import java.util.Objects;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        return Objects.equals(pair2.first, this.first) && Objects.equals(pair2.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        // Nulls hash as 0 and the two hashes are XOR-ed. So ("a","a") and (null,null) both hash to
        // 0, and swapped pairs hash to the same value.
        return hashCode ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Example: new Pair2(1, null) prints "Pair{1 null}".
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
