package com.lordavo.app.savings

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.SavingsRoutes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J23: the savings promotion the server offers a user holding funds shows over Home; accepted with
 * its terms, it applies for savings and opens the savings overview.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class SavingsPromotionJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theSavingsPromotionAcceptedWithItsTermsOpensSavings() {
        val savings = api.part<SavingsRoutes>()
        val screen = signedInUser("spa@uex.test", 4 to "500") { user -> savings.promotionOffered.add(user) }

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.qt_manage_your_assets)))
        screen.settle()
        SavingsSteps.applyAfterConfirmingWithoutTheTerms(screen, savings, user, context.getString(R.string.overview_confirm), context.getString(R.string.terms_privacy_policy))
    }
}
