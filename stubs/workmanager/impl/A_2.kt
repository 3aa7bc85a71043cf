// Stands for the private constants of androidx.work.impl.UnfinishedWorkListenerKt (work-runtime):
// a = its log tag, b = the longest back-off in milliseconds. The library keeps both private, so
// they are read from the library class itself.
package workmanager.impl

object A_2 {
    @JvmField
    val a: String = read("TAG") as String

    @JvmField
    val b: Long = read("MAX_DELAY_MS") as Long

    private fun read(name: String): Any =
        Class.forName("androidx.work.impl.UnfinishedWorkListenerKt").getDeclaredField(name)
            .apply { isAccessible = true }
            .get(null)!!
}
