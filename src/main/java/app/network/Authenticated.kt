package app.network

/**
 * Marks an API call that changes state on the server (a sign-in, an order, a payment, an
 * upload), so it must not be sent twice: [DnsRetryInterceptor] never retries it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated
