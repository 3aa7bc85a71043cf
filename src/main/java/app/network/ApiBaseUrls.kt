package app.network

/**
 * The servers the app talks to. Each base URL is read from one system property whose default is
 * the production URL, so a run or a test can point the app at another server.
 */
object ApiBaseUrls {
    /** The REST API behind every Retrofit service but DepositConfirmApi ("app.api.url"). */
    @JvmStatic
    fun api(): String = System.getProperty("app.api.url") ?: "https://api.app.example/api/"

    /** The web app's API, for DepositConfirmApi, registration and the second upload host ("app.web.url"). */
    @JvmStatic
    fun web(): String = System.getProperty("app.web.url") ?: "https://app.example/api/"

    /** The host of images, icons, currency logos and profile pictures ("app.images.url"). */
    @JvmStatic
    fun images(): String = System.getProperty("app.images.url") ?: "https://api.service.example/api/"
}
