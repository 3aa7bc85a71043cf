package app.network

/**
 * برچسبی روی درخواستی که پس از تازه‌سازی توکن دوباره ارسال شده، تا
 * [AuthInterceptor] آن را دوباره تکرار نکند.
 */
object AuthRetryMarker
