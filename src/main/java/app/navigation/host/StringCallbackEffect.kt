/*
 * Suspends while passing the value straight to the given callback.
 */
package app.navigation.host

suspend fun StringCallbackEffect(onValue: suspend (String) -> Unit, value: String) {
    onValue(value)
}
