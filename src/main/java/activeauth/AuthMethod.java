package activeauth;

/**
 * Access control protocol that opened the chip.
 */
public enum AuthMethod {
    PACE,
    BAC
}
