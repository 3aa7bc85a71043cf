/*
 * Binds the sign-up graph's three pages to one view model and to navigation. Each page looks up
 * the graph's back-stack entry, gets the Hilt view model scoped to it and collects its state with
 * the lifecycle. As a result, what is typed on the first page is still there on the second, and
 * the email reaches the confirmation page. Page callbacks write into that state through
 * updateState, continuing validates or submits, and leaving for sign-in drops the whole sign-up
 * graph.
 */
package app.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.SecondaryButton
import app.ui.components.renderPagerItem
import app.ui.theme.AppDimens
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute

/** The sign-up graph's view model, shared by its pages through the graph's entry. */
@Composable
private fun signUpViewModel(navController: NavHostController, entry: NavBackStackEntry): SignUpViewModel {
    // remember keyed on entry repeats the lookup only when the page's own entry changes; the
    // graph's entry must be on the back stack, or getBackStackEntry throws.
    val flowEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.AuthSignUpFlow>() }
    // Scoping to the graph entry rather than the page entry is what makes all pages share one
    // instance.
    return hiltViewModel(flowEntry)
}

/**
 * Popping the sign-up graph inclusively removes every sign-up page, so going back from sign-in
 * does not reopen the form.
 */
private fun NavHostController.toSignIn() = navigate(AuthRoute.SignIn) {
    popUpTo<GraphRoute.AuthSignUpFlow> { inclusive = true }
}

/** AuthRoute.SignUpStep1: name, email, phone and referral code. */
@Composable
internal fun SignUpStep1Content(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel = signUpViewModel(navController, entry)
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Each callback sets one state field and clears that field's error. The email is lower-cased,
    // and the phone keeps only its digits, so "+1 555-01" becomes "155501". The referral code has
    // no error to clear.
    CreateAccountStep1Route.show(
        state = state,
        onEmailChanged = { value -> viewModel.updateState { it.copy(firstName = value, firstNameError = null) } },
        onPasswordChanged = { value -> viewModel.updateState { it.copy(lastName = value, lastNameError = null) } },
        onConfirmChanged = { value -> viewModel.updateState { it.copy(email = value.lowercase(), emailError = null) } },
        onReferralChanged = { value ->
            viewModel.updateState { it.copy(phoneNationalDigits = value.filter(Char::isDigit), phoneError = null) }
        },
        onCountrySelected = { country -> viewModel.updateState { it.copy(phoneCountry = country, phoneError = null) } },
        onPhoneChanged = { value -> viewModel.updateState { it.copy(referralCode = value) } },
        onContinueClick = { if (viewModel.validateProfile()) navController.navigate(AuthRoute.SignUpStep2) },
        onHelpClick = { navController.toSignIn() },
        onBackClick = { navController.navigateUp() },
    )
}

/** AuthRoute.SignUpStep2: password, its repeat and the policy; registers the account. */
@Composable
internal fun SignUpStep2Content(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel = signUpViewModel(navController, entry)
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    // Step 2 moves on only through submitStep2's callbacks. Success opens WelviRoFlow and pops the
    // whole Auth graph, so back cannot return to sign-up. Both the retry and the verify outcome
    // open ConfirmEmail.
    CreateAccountStep2Route.show(
        state = state,
        onNameChanged = { value -> viewModel.updateState { it.copy(password = value, passwordError = null) } },
        onSurnameChanged = { value -> viewModel.updateState { it.copy(confirmPassword = value, confirmPasswordError = null) } },
        onTermsToggled = { checked -> viewModel.updateState { it.copy(policyAccepted = checked, showTermsError = false) } },
        onContinueClick = {
            viewModel.submitStep2(
                onSuccess = {
                    navController.navigate(GraphRoute.WelviRoFlow) { popUpTo<GraphRoute.Auth> { inclusive = true } }
                },
                onRetry = { navController.navigate(AuthRoute.ConfirmEmail) },
                onVerify = { navController.navigate(AuthRoute.ConfirmEmail) },
            )
        },
        onHelpClick = { navController.toSignIn() },
        onBackClick = { navController.navigateUp() },
    )
}

/** AuthRoute.ConfirmEmail: the confirmation email was sent; it can be sent again. */
@Composable
internal fun ConfirmEmailContent(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel = signUpViewModel(navController, entry)
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    renderPagerItem {
        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The card's icon goes back a page, and the message fills in the email from the shared
            // state.
            LabeledCard(
                text = stringResource(R.string.signup_confirm_email_title),
                secondaryText = stringResource(R.string.signup_confirm_email_message, state.email),
                onIconClick = { navController.navigateUp() },
            )
            ActionButton(text = stringResource(R.string.sign_in), onClick = { navController.toSignIn() })
            // The button stays disabled while a send is running, so repeated taps do not start
            // another send.
            SecondaryButton(
                text = stringResource(R.string.signup_resend_email),
                onClick = viewModel::resendConfirmationEmail,
                enabled = !state.isResendingConfirmationEmail,
            )
        }
    }
}
