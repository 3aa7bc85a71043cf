package app.passport;

/**
 * Steps of a chip read, reported to the progress listener in this order. Their names are the
 * status names the connector's status listener receives.
 */
public enum SavingsCardKt {
    CONNECTING_TO_SERVER,
    READ_ATR_INFO,
    ACCESS_CONTROL,
    READ_SOD,
    READ_DG14,
    CHIP_AUTHENTICATION,
    READ_DG1,
    READ_DG2,
    READ_DG15,
    PASSIVE_AUTHENTICATION,
    ACTIVE_AUTHENTICATION,
    DONE
}
