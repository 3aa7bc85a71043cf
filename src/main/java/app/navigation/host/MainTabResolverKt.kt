/*
 * Works out which bottom-navigation tab should look selected for a navigation destination. It
 * checks the destination and then each parent graph in turn against a fixed list of routes, and
 * the first match decides the tab. Anything that matches nothing falls back to Home.
 */
package app.navigation.host

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.ui.components.ExchangeSource
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.MainRoute
import com.lordavo.app.navigation.routes.WalletsRoute

/**
 * Determines which bottom-nav tab to select for [destination] by walking up its hierarchy
 * (child to parent).
 */
fun tabForBackStack(destination: NavDestination?): ExchangeSource {
    // With no destination yet, such as before the first entry is shown, Home is selected.
    if (destination == null) return ExchangeSource.Home

    var node: NavDestination? = destination
    // A screen's own route is checked before its parent's, so the closest matching ancestor wins.
    // For example, a screen nested inside the SavingsFlow graph with an unlisted route fails every
    // check, and its parent SavingsFlow then maps it to Products.
    while (node != null) {
        when {
            // Within one node the checks run in order. A node that matches several routes gets the
            // tab of the first one listed.
            node.hasRoute<MainRoute.Home>() -> return ExchangeSource.Home
            node.hasRoute<MainRoute.Products>() -> return ExchangeSource.Products
            node.hasRoute<GraphRoute.SavingsFlow>() -> return ExchangeSource.Products
            node.hasRoute<GraphRoute.UexCoinFlow>() -> return ExchangeSource.Products
            node.hasRoute<GraphRoute.StakingUexcFlow>() -> return ExchangeSource.Products
            node.hasRoute<GraphRoute.ReferralFlow>() -> return ExchangeSource.Products
            // News keeps the Home tab selected
            node.hasRoute<GraphRoute.NewsFlow>() -> return ExchangeSource.Home
            node.hasRoute<MainRoute.Wallets>() -> return ExchangeSource.Wallets
            node.hasRoute<WalletsRoute.Detail>() -> return ExchangeSource.Wallets
            node.hasRoute<WalletsRoute.HoldDetail>() -> return ExchangeSource.Wallets
            node.hasRoute<GraphRoute.TransactionsFlow>() -> return ExchangeSource.Transactions
            node.hasRoute<GraphRoute.AccountFlow>() -> return ExchangeSource.Account
            node.hasRoute<GraphRoute.VerifyKycFlow>() -> return ExchangeSource.Account
        }
        // Reaching the root graph ends the loop because its parent is null.
        node = node.parent
    }
    return ExchangeSource.Home
}
