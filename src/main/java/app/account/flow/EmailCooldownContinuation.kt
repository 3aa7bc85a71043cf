/*
 * Counts the email resend cooldown down once per second in the challenge state, ending at zero.
 */
package app.account.flow

import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun AccountChangePasswordViewModel.startEmailCooldown()
{
    var remaining = 60
    if(remaining <= 0)
    {
        return
    }

    // Waits a second before the first publish, so 60 becomes 59 after one second and 0 after
    // sixty.
    delay(1_000)
    while(true)
    {
        remaining -= 1
        challenge.update { it.copy(emailResendSecondsRemaining = remaining) }
        if(remaining <= 0)
        {
            break
        }

        delay(1_000)
    }
}
