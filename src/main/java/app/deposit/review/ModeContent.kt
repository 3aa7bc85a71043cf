package app.deposit.review

import androidx.compose.runtime.Composable

/** A tab bar's labels, one for each entry of an enum in declaration order. */
fun <T : Enum<T>> ModeContent(vararg labels: String): @Composable (T) -> String = { labels[it.ordinal] }
