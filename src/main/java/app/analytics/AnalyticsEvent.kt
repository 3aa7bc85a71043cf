/*
 * Defines the fixed set of telemetry events the app counts, grouped by feature, each with a
 * dot-separated lowercase name. recordMetric passes that name to Sentry's counter with an
 * increment of 1.0, and adds sanitized tags as string attributes when any remain.
 */
package app.analytics

/**
 * Client-side telemetry events. [eventName] is the metric name sent to Sentry.
 */
enum class AnalyticsEvent(val eventName: String) {
    // ── Auth flow ────────────────────────────────────────────────────────
    AUTH_LOGIN_SUCCESS      ("auth.login.success"),
    /**
     * The 2FA entries below share the auth prefix, so the whole login flow groups under "auth." in
     * metric names.
     */
    AUTH_LOGIN_CHALLENGE    ("auth.login.challenge"),
    AUTH_LOGIN_FAILURE      ("auth.login.failure"),
    AUTH_2FA_SUCCESS        ("auth.2fa.success"),
    AUTH_2FA_FAILURE        ("auth.2fa.failure"),

    // ── Geo restriction ──────────────────────────────────────────────
    GEO_BLOCKED             ("geo.blocked"),

    // ── Deposits ─────────────────────────────────────────────────────
    DEPOSIT_STARTED         ("deposit.started"),
    /**
     * Deposits and crypto buys have a started event as well as their outcomes, while the other
     * flows record only outcomes.
     */
    DEPOSIT_COMPLETED       ("deposit.completed"),
    DEPOSIT_FAILED          ("deposit.failed"),

    // ── Crypto wallet ────────────────────────────────────────────────
    CRYPTO_SEND_SUCCESS     ("crypto.send.success"),
    CRYPTO_SEND_FAILURE     ("crypto.send.failure"),

    // ── Fiat withdrawals ─────────────────────────────────────────────
    FIAT_WITHDRAW_SUCCESS   ("fiat.withdraw.success"),
    FIAT_WITHDRAW_FAILURE   ("fiat.withdraw.failure"),

    // ── KYC / identity verification ──────────────────────────────────
    KYC_SDK_COMPLETED       ("kyc.sdk.completed"),
    /**
     * Cancellation is its own event, separate from KYC_SDK_FAILED, so cancelled runs are not
     * counted among the failures.
     */
    KYC_SDK_CANCELLED       ("kyc.sdk.cancelled"),
    KYC_SDK_FAILED          ("kyc.sdk.failed"),
    KYC_DOCUMENT_UPLOADED   ("kyc.document.uploaded"),
    KYC_DOCUMENT_FAILED     ("kyc.document.failed"),

    // ── Support ticket creation ──────────────────────────────────────
    TICKET_CREATED          ("ticket.created"),

    // ── Crypto buy ───────────────────────────────────────────────────
    CRYPTO_BUY_STARTED      ("crypto.buy.started"),
    CRYPTO_BUY_COMPLETED    ("crypto.buy.completed"),
    CRYPTO_BUY_FAILED       ("crypto.buy.failed"),

    // ── Crypto exchange ──────────────────────────────────────────────
    CRYPTO_EXCHANGE_SUCCESS ("crypto.exchange.success"),
    CRYPTO_EXCHANGE_FAILURE ("crypto.exchange.failure"),

    // ── Crypto sell ──────────────────────────────────────────────────
    CRYPTO_SELL_SUCCESS     ("crypto.sell.success"),
    CRYPTO_SELL_FAILURE     ("crypto.sell.failure"),

    // ── Payment requests ─────────────────────────────────────────────
    PAYMENT_REQUEST_CREATED        ("payment_request.created"),
    /**
     * Unlike the other names, this one joins words inside a segment with underscores, so
     * payment_request.create_failed has two segments, not four.
     */
    PAYMENT_REQUEST_CREATE_FAILED  ("payment_request.create_failed"),

    // ── Savings requests ─────────────────────────────────────────────
    SAVINGS_REQUEST_CREATED ("savings.request.created"),
    /**
     * The metric string is the key that gets counted: renaming it counts under a new name from
     * then on, while the constant name can change freely.
     */
    SAVINGS_REQUEST_FAILED  ("savings.request.failed"),
}
