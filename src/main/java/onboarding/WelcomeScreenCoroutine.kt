package onboarding

import androidx.compose.runtime.MutableState

/* Выставляет флаг готовности экрана */
internal suspend fun WelcomeScreenCoroutine(readyState: MutableState<Boolean>) {
    // Sets the flag at once; nothing here suspends.
    readyState.value = true
}
