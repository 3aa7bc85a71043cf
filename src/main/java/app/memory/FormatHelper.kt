package app.memory

object FormatHelper {
    /** [base] plus the span from [start] to [end] divided by [parts]; (30, 10, 2, 10) gives 20. */
    @JvmStatic
    fun computeCenter(end: Int, start: Int, parts: Int, base: Int): Int = base + (end - start) / parts
}
