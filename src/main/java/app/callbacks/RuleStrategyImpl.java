/*
 * Immutable pairing of a required fallback quality with an integer fallback rule, read back
 * through the RuleStrategy getters. Equality compares against any RuleStrategy through those
 * getters, and hashing mixes both fields, so the two stay consistent.
 */
package app.callbacks;

public final class RuleStrategyImpl extends TransactionSorter.RuleStrategy {

    public final MapHolder fallbackQuality;
    public final int fallbackRule;

    public RuleStrategyImpl(MapHolder fallbackQuality, int fallbackRule) {
        // A null quality is rejected here, which lets equals, hashCode and toString use it without
        // null checks.
        if (fallbackQuality == null) {
            throw new NullPointerException("Null fallbackQuality");
        }
        this.fallbackQuality = fallbackQuality;
        this.fallbackRule = fallbackRule;
    }

    @Override
    public final MapHolder getFallbackQuality() {
        return fallbackQuality;
    }

    @Override
    public final int getFallbackRule() {
        return fallbackRule;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof TransactionSorter.RuleStrategy) {
            TransactionSorter.RuleStrategy that = (TransactionSorter.RuleStrategy) o;
            return this.fallbackQuality.equals(that.getFallbackQuality())
                    && this.fallbackRule == that.getFallbackRule();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Same scheme as the other value classes: multiply by 1000003, then XOR in the quality
        // hash and then the rule.
        int h = 1;
        h *= 1000003;
        h ^= fallbackQuality.hashCode();
        h *= 1000003;
        h ^= fallbackRule;
        return h;
    }

    @Override
    public final String toString() {
        return "RuleStrategy{"
                + "fallbackQuality=" + fallbackQuality + ", "
                + "fallbackRule=" + fallbackRule
                + "}";
    }
}
