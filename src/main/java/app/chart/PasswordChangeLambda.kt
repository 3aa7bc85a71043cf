package app.chart

import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel

/**
 * The change-password form's submit: given the confirmation's title and message, it hands the
 * form to the view model, which checks it and starts the second factor.
 */
class PasswordChangeLambda(private val model: AccountChangePasswordViewModel) : (String, String) -> Unit {
    override fun invoke(title: String, message: String) = model.submitForm()
}
