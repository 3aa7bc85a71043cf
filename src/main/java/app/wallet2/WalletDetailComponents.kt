/*
 * Builds the wallet detail screen in Jetpack Compose. Many classes below implement Function3 or
 * Function4 directly. Each one casts its composer and change-mask arguments, skips when nothing
 * changed, and otherwise runs a source-form composable through composeWith. WalletDetailRoute
 * forwards route callbacks and view model methods into WalletDetailContent. WalletDetailContent
 * shows a spinner for Loading or Error. For Content it shows a LazyColumn whose sections come from
 * WalletDetailSectionsBuilder, an optional bottom ActionButtons bar, and a TransactionDetailsSheet
 * driven by a remembered selection. In a transaction row, a click writes that selection through
 * WalletSelectAction, and the row holding the list's last transaction launches
 * WalletRefreshEffect, which calls its onRefresh.
 */
@file:JvmName("WalletDetailComponents")

package app.wallet2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppLineChart
import app.ui.components.InfoCard
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.core.util.ValueFormat
import app.earnings.model.BalanceChartPoint
import app.wallet.model.WalletBalance
import app.wallet.model.WalletHoldItem
import app.transaction.Transaction
import app.transaction.TransactionDetailsSheet
import app.transaction.TransactionMetadata
import app.wallet.model.CurrencyKind as Currency
import com.lordavo.app.R
import app.wallet.ChartInterval as WalletChartInterval
import app.wallet.WalletDetailState
import app.wallet.WalletDetailTab
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import io.sentry.compose.SentryModifier.sentryTag
import java.util.Date
import java.util.Locale
import app.files.ui.showLabel
import app.files.ui.showStatus
import app.ui.components.FilterTabs
import app.ui.components.FilterTabsDefaults
import app.ui.components.SlotCard
import app.ui.components.showLabelledContent
import app.wallet.model.CurrencyKind
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda body that shows the wallet-type banner: an icon, a title and a description picked by
 * whether the Content state's walletType is COMMODITIES.
 */
class WalletTypeItem(
    private val state: WalletDetailState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The composer comes in as the second argument and the change mask as the third; the first
        // argument is never read.
        val k = o1 as Composer
        // Skip when the composer reports that nothing changed
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            // Reached when the mask has bit 4 set and bit 0 clear and the composer is skipping. A
            // mask of 16 qualifies and 17 does not. The group is then left exactly as it was last
            // composed.
            k.skipToGroupEnd()
        } else {
            // The cast throws ClassCastException for any state other than Content, so this body
            // may only be composed while the screen holds Content.
            val content = state as WalletDetailState.Content
            val iconKind = content.walletType
            val commodities = CurrencyKind.COMMODITIES
            composeWith(k) {
            // The icon and both strings each use one resource id for a COMMODITIES wallet and a
            // second id for every other wallet type.
            val iconPainter = painterResource(if (iconKind == commodities) 2131231095 else 2131231097)

            val textKind = content.walletType
            val title = stringResource(if (textKind == commodities) 2131953399 else 2131953401)
            val desc = stringResource(if (textKind == commodities) 2131953398 else 2131953400)

            val modifier = Modifier
            val alignment = Alignment.CenterHorizontally
            // The block takes the full width, is then centred at its own width, and gets 30 dp of
            // padding on every side.
            showLabelledContent(
                modifier.fillMaxWidth().wrapContentWidth(alignment).padding(
                    30.dp
                ),
                iconPainter, title, desc
            )
            }
        }

        return Unit
    }
}

/**
 * Puts WalletActionLabel for the captured state into a SlotCard with 6 dp of bottom padding. The
 * captured onClick is handed to the card as its onDismiss callback.
 */
class WalletActionButton(
    private val onClick: Function0<Unit>,
    private val state: WalletDetailState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val padding = 6f
            composeWith(k) { SlotCard(
                { modifier -> WalletActionLabel(state, modifier) },
                onDismiss = onClick,
                bottomPadding = padding.dp
            ) }
        }

        return Unit
    }
}

/**
 * Shows the Content state's price text with its change text underneath. LabeledValue colours the
 * change green or red from changeIsPositive.
 */
class WalletInfoSection(
    private val state: WalletDetailState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val content = state as WalletDetailState.Content
            composeWith(k) { LabeledValue(content.priceText, content.changePercentText, content.changeIsPositive) }
        }

        return Unit
    }
}

/**
 * Draws the chart from the Content state's points. isChartLoading overlays a small spinner, and
 * changeIsPositive picks the line colour.
 */
class WalletStatusSection(
    private val state: WalletDetailState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val content = state as WalletDetailState.Content
            composeWith(k) { PriceChart(content.chartPoints, content.isChartLoading, content.changeIsPositive) }
        }

        return Unit
    }
}

/**
 * Shows one chip per chart interval and highlights the state's selected one. A tap only forwards
 * the interval to onSelect, so the highlight moves once a new state is composed here.
 */
class WalletFilterSection(
    private val state: WalletDetailState,
    private val onSelect: (WalletChartInterval) -> Unit
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            composeWith(k) { OptionList(null, (state as WalletDetailState.Content).selectedChartInterval, onSelect) }
        }

        return Unit
    }
}

/**
 * Shows the wallet's balance summary in one of two layouts, chosen by the wallet type's ordinal.
 */
class WalletAssetRow(
    private val state: WalletDetailState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val content = state as WalletDetailState.Content
            val wallet = content.wallet
            // The balance uses the currency's own decimal count. The USD value always uses 2
            // decimals.
            val amountText = ValueFormat.formatDecimal(wallet.currency.decimal, wallet.balance, true)

            // Create "$" prefix format
            val usdText = "\$" + ValueFormat.formatDecimal(2, wallet.balanceUsd, true)

            // State branch
            when (content.walletType.ordinal) {
                // The branch depends on enum declaration order. Ordinal 1 gets the detailed
                // summary with spot price and change, and ordinals 0 and 2 get the compact one.
                // Reordering the enum entries changes which wallets see which layout.
                1 -> {
                    // Each branch has its own replace-group key, so switching branch replaces the
                    // earlier content instead of reusing its slots.
                    k.startReplaceGroup(1989864475)
                    composeWith(k) { AssetSummary.Detailed(
                        wallet,
                        amountText,
                        usdText,
                        content.spotPriceText,
                        content.spotPercentText,
                        content.isSpotPositive
                    ) }
                    k.endReplaceGroup()
                }

                0, 2 -> {
                    k.startReplaceGroup(1989883460)
                    composeWith(k) { AssetSummary.Compact(null, wallet, amountText, usdText) }
                    k.endReplaceGroup()
                }

                else -> {
                    // Reached only for an ordinal outside 0 to 2. The group is closed before the
                    // throw so the composer's group nesting stays balanced.
                    k.startReplaceGroup(1989862561)
                    k.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}

/**
 * Shows the state's available tabs with the selected one marked. A tap on a tab forwards it to
 * onSelect.
 */
class WalletTransactionList(
    private val state: WalletDetailState,
    private val onSelect: (WalletDetailTab) -> Unit
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val content = state as WalletDetailState.Content
            val tabs = content.availableTabs
            val selectedTab = content.selectedTab
            // The shared TabLabelContent instance is passed as the label content for every tab.
            val label = TabLabelContent.instance
            composeWith(k) { FilterTabs(
                tabs, selectedTab, onSelect, label,
                FilterTabsDefaults.colors(AppColors.tabColor, AppColors.tabColor, AppColors.surface),
                FilterTabsDefaults.style(TextStyles.tabLabel, TextStyles.tabLabel, 15.dp, 2.dp, 2.dp, 42.dp)
            ) }
        }

        return Unit
    }
}

/**
 * Fixed empty-state block: an icon, a title and a text taken from resources.
 */
class EmptyStateContent : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            composeWith(k) {
            val icon = painterResource(2131231079)
            val title = stringResource(2131953286)
            val docs = stringResource(2131953285)
            val modifier = Modifier
            val alignment = Alignment.CenterHorizontally

            // Centred at its own width, with 40 dp of horizontal and 30 dp of vertical padding.
            showLabelledContent(
                modifier.fillMaxWidth().wrapContentWidth(alignment).padding(
                    40.dp,
                    30.dp
                ),
                icon, title, docs
            )
            }
        }

        return Unit
    }
}

/**
 * Full-width Text that shows the captured string in the secondary colour with the bodyMedium
 * style.
 */
class WalletTitleText(
    private val text: String
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val textStyle = TextStyles.bodyMedium
            val textColor = AppColors.textSecondary
            val modifier = Modifier.fillMaxWidth(1.0f)

            composeWith(k) { Text(
                text,
                modifier,
                textColor,
                style = textStyle
            ) }
        }

        return Unit
    }
}

/**
 * This suspend block has no suspension point. One invokeSuspend call calls onRefresh exactly
 * once; LaunchedEffect runs it as a suspend function of its scope.
 */
class WalletRefreshEffect(
    private val onRefresh: Function0<Unit>,
    continuation: Continuation<*>?
) : Function2<Any?, Any?, Any?> {

    /**
     * Always returns null. invoke does not use it and builds its own fresh instance.
     */
    fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit>? {
        return null
    }

    /**
     * The first argument (the coroutine scope) is ignored. The second must be a non-null
     * Continuation, or the cast throws.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return WalletRefreshEffect(onRefresh, o1 as Continuation<*>).invokeSuspend(Unit)
    }

    /**
     * Returns Unit as soon as onRefresh returns. An exception thrown by onRefresh propagates to
     * whoever runs the block.
     */
    fun invokeSuspend(o: Any?): Any? {
        onRefresh.invoke()
        return Unit
    }
}

/**
 * Click action for one transaction row, holding the transaction, the callback and the selection
 * holder it writes to.
 */
class WalletSelectAction(
    private val transaction: Transaction,
    private val onSelect: (Transaction) -> Unit,
    private val selected: MutableState<Transaction?>
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The holder is written before onSelect runs. When the holder is the selection remembered
        // in WalletDetailContent, a non-null value there opens TransactionDetailsSheet.
        selected.value = transaction
        onSelect(transaction)
        return Unit
    }
}

/**
 * Shows either a loading spinner or the asset details for the Content state.
 */
class WalletBodySection(
    private val state: WalletDetailState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as Composer
        if (((o2 as Number).toInt() and 0x11) == 16 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            val content = state as WalletDetailState.Content
            // isAboutLoading swaps the details for a spinner. The two branches use different group
            // keys, so a toggle replaces one with the other.
            if (content.isAboutLoading) {
                k.startReplaceGroup(1990042915)
                composeWith(k) { LoadingIndicator() }
                k.endReplaceGroup()
            } else {
                k.startReplaceGroup(1990045043)
                composeWith(k) { AssetDetails(content) }
                k.endReplaceGroup()
            }
        }

        return Unit
    }
}

/**
 * Turns an index into a call to mapper with both the index and the item at that index. An index
 * outside items throws IndexOutOfBoundsException.
 */
class IndexedItemMapper(
    private val mapper: Function2<Any?, Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        return mapper.invoke(index, items[index])
    }
}

/**
 * Always returns null.
 */
class IndexToNullMapper(
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        // The lookup is kept, so an index outside the list still throws even though the item
        // itself is discarded.
        items[index]
        return null
    }
}

/**
 * Row content for one hold item in the lazy list. The row's type, title, subtitle and detail come
 * from the given functions, and a tap runs onClick.
 */
class WalletListItemContent(
    private val items: List<*>,
    private val typeOf: Function2<Any?, Any?, Any?>,
    private val state: WalletDetailState,
    private val titleOf: Function2<Any?, Any?, Any?>,
    private val subtitleOf: Function2<Any?, Any?, Any?>,
    private val detailOf: Function1<Any?, Any?>,
    private val onClick: Function0<Unit>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as LazyItemScope
        val index = (o1 as Number).toInt()
        val k = o2 as Composer
        val changed = (o3 as Number).toInt()
        // Bits 1 and 2 (mask 6) describe the scope. When both are 0 the composer is asked, and the
        // result adds 4 if the scope changed or 2 if it is the same.
        val dirty = if ((changed and 6) == 0) (if (k.changed(scope)) 4 else 2) or changed else changed
        // The index uses bits 4 and 5 (mask 0x30), adding 32 if it changed or 16 if it is the
        // same. A skip needs the value masked with 0x93 to equal 146, which is 128 + 16 + 2. For
        // example, changed = 128 with the scope and index both the same gives 146, so the row
        // skips if the composer is skipping.
        if (((if ((changed and 0x30) == 0) dirty or (if (k.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            // Every entry of items must be a WalletHoldItem, or this cast throws.
            val item = items[index] as WalletHoldItem
            k.startReplaceGroup(1564505684)

            val content = state as WalletDetailState.Content
            val priceData = content.metadata
            // typeOf receives the metadata then the item, and titleOf receives the item then the
            // wallet. The title must be a String, and the type is passed on untouched.
            val type = typeOf.invoke(priceData, item)
            val title = titleOf.invoke(item, content.wallet) as String
            composeWith(k) {
            val label = stringResource(2131953397)
            val color = AppColors.textSecondary
            // subtitleOf must return a String. detailOf may return null, which is shown as an
            // empty string.
            val subtitle = subtitleOf.invoke(item, content.metadata) as String
            val detail = detailOf.invoke(item) as String?

            showLabel(
                Modifier,
                subtitle,
                color,
                detail ?: "",
                title,
                type,
                onClick,
                label
            )
            }

            k.endReplaceGroup()
        }
        return Unit
    }
}

/**
 * Returns null for every input.
 */
object NullResultMapper : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return null
    }
}

/**
 * Looks up the item at the given index and passes only the item to mapper.
 */
class ItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        return mapper.invoke(items[index])
    }
}

/**
 * Same lookup as ItemMapper, but the mapper is NullResultMapper, so any in-range index gives null.
 */
class NullItemMapper(
    private val mapper: NullResultMapper,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        return mapper.invoke(items[index])
    }
}

/**
 * Row content for one transaction in the lazy list. It launches the paging refresh on the last row
 * and remembers a click action that writes the shared selection.
 */
class WalletListItemLazy(
    private val items: List<*>,
    private val state: WalletDetailState,
    private val onRefresh: Function0<Unit>,
    private val titleOf: Function1<Transaction, Any?>,
    private val subtitleOf: Function1<Transaction, Any?>,
    private val onSelect: Function1<Transaction, Unit>,
    private val selected: MutableState<Transaction?>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as LazyItemScope
        val index = (o1 as Number).toInt()
        val k = o2 as Composer
        val changed = (o3 as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (k.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (k.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && k.skipping) {
            k.skipToGroupEnd()
        } else {
            // Every entry of items must be a Transaction, or this cast throws.
            val item = items[index] as Transaction

            // This group spans the whole row and closes at the very end. The nested groups keep
            // the refresh effect and the click action in separate remembered slots.
            k.startReplaceGroup(1380896682)
            k.startReplaceGroup(-1202381599)
            // Only the final transaction triggers loading. With transactions A, B, C, the row for
            // C launches the effect and A and B do not. An empty list gives null and no effect.
            // Matching is by transactionId, so an earlier row with the same id also launches the
            // effect.
            val lastTransaction = (state as WalletDetailState.Content).transactions.lastOrNull() as Transaction?
            val empty = Composer.Empty
            // Run the refresh effect once the last transaction is shown
            if (lastTransaction != null) {
                val id = item.transactionId
                if (id == lastTransaction.transactionId) {
                    k.startReplaceGroup(-1202377243)
                    val refresh = onRefresh
                    val refreshChanged = k.changed(refresh)
                    var effect = k.rememberedValue()
                    // The cached effect is rebuilt only when onRefresh changed or k.v() returned
                    // Composer.Empty. Otherwise the stored block is reused.
                    if (refreshChanged || effect == empty) {
                        effect = WalletRefreshEffect(refresh, null)
                        k.updateRememberedValue(effect)
                    }
                    val block = effect as suspend CoroutineScope.() -> Unit
                    // The inner k.startReplaceGroup(-1202377243) is closed before LaunchedEffect, and the outer
                    // k.startReplaceGroup(-1202381599) is closed after the if.
                    k.endReplaceGroup()
                    // Keyed on the id, so the effect runs when this row enters composition and
                    // again only if the id changes. A row that scrolls out and back in launches it
                    // again, and a newly appended page moves the trigger to its new last row.
                    composeWith(k) { LaunchedEffect(id, block) }
                }
            }
            k.endReplaceGroup()

            // 解析条目文本
            val title = titleOf.invoke(item)
            // The subtitle must be a String. The title keeps whatever type titleOf returned and
            // goes to showStatus as it is.
            val subtitle = subtitleOf.invoke(item) as String

            k.startReplaceGroup(-1202359158)
            val itemChanged = k.changed(item)
            val select = onSelect
            // Plain `or` runs both k.changed(item) and k.changed(select) every time. Only item and onSelect
            // are compared, so the selected holder is fixed when the action is created.
            val selectChanged = itemChanged or k.changed(select)
            var action = k.rememberedValue()
            // A new WalletSelectAction is stored when the item or onSelect changed, or when
            // nothing is stored yet. Otherwise the cached action is reused, so showStatus gets the
            // same click object across recompositions.
            if (selectChanged || action == empty) {
                action = WalletSelectAction(item, select, selected)
                k.updateRememberedValue(action)
            }
            val onClick = action as Function0<Unit>
            k.endReplaceGroup()

            composeWith(k) { showStatus(Modifier, item, title, subtitle, onClick) }

            k.endReplaceGroup()
        }
        return Unit
    }
}

/**
 * A label above a card that holds an optional icon and a title over a value. value defaults to
 * R.string.market_rank_not_listed.
 */
@Composable
fun InfoRow(
    title: String,
    label: String,
    value: String = stringResource(R.string.market_rank_not_listed),
    hasIcon: Boolean = true
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
        InfoCard {
            // hasIcon = false removes only the icon; the title and value stay in the card.
            if (hasIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_len_fill),
                    modifier = Modifier
                        .size(36.dp)
                        .padding(3.dp),
                    contentDescription = null,
                    tint = AppColors.positive
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(title, color = AppColors.textPrimary, style = TextStyles.bodyLarge)
                Text(value, color = AppColors.textTertiary, style = TextStyles.bodySmall)
            }
        }
    }
}

/**
 * Fixed 56 dp column in which the icon and the label together form one click target.
 */
@Composable
fun ActionButton(
    title: String,
    icon: Int,
    onClick: () -> Unit,
    isDeposit: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .width(56.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(AppShapes.iconButton)
                .background(if (isDeposit) AppColors.primary else AppColors.surface),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = AppColors.textPrimary
            )
        }
        Text(
            title,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyles.labelLarge
        )
    }
}

@Composable
fun ActionButtons(
    wallet: WalletBalance,
    onDeposit: () -> Unit,
    onWithdraw: () -> Unit,
    onReceive: () -> Unit,
    onExchange: () -> Unit,
    onSend: () -> Unit,
    onBuy: () -> Unit,
    onSell: () -> Unit,
    onOpenExchange: () -> Unit,
    modifier: Modifier
) {
    // CRYPTO shows five buttons, so the gap shrinks to 15 dp. FIAT shows three and COMMODITIES
    // two, both with 30 dp. The when has no else, so a new kind must be added here and below.
    val spacing = when (wallet.kind) {
        Currency.CRYPTO -> 15.dp
        Currency.FIAT, Currency.COMMODITIES -> 30.dp
    }
    // The bar is 105 dp high, which leaves 67 dp for the buttons after 8 dp of top and 30 dp of
    // bottom padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.bottomBar)
            .shadow(
                elevation = 10.dp,
                ambientColor = Color(0x14000610),
                spotColor = Color(0x14000610)
            )
            .background(AppColors.surface)
            .height(105.dp)
            .padding(top = 8.dp, bottom = 30.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (wallet.kind) {
            Currency.CRYPTO -> {
                ActionButton(
                    stringResource(R.string.send_crypto),
                    R.drawable.ic_send_money,
                    onSend,
                    false,
                    Modifier.sentryTag("wallet-detail-send")
                )
                ActionButton(
                    stringResource(R.string.receive_crypto),
                    R.drawable.ic_receive_money,
                    onReceive,
                    false,
                    Modifier.sentryTag("wallet-detail-receive")
                )
                ActionButton(
                    stringResource(R.string.exchange),
                    R.drawable.ic_btn_exchange,
                    onExchange,
                    false,
                    Modifier.sentryTag("wallet-detail-exchange")
                )
                // Buy is the one highlighted button for crypto wallets.
                ActionButton(
                    stringResource(R.string.buy),
                    R.drawable.ic_buy,
                    onBuy,
                    true,
                    Modifier.sentryTag("wallet-detail-buy")
                )
                ActionButton(
                    stringResource(R.string.sell),
                    R.drawable.ic_sell,
                    onSell,
                    false,
                    Modifier.sentryTag("wallet-detail-sell")
                )
            }
            Currency.FIAT -> {
                // Deposit is the one highlighted button for fiat wallets.
                ActionButton(
                    stringResource(R.string.deposit_bank_account),
                    R.drawable.ic_bank_upload,
                    onDeposit,
                    true,
                    Modifier.sentryTag("wallet-detail-deposit")
                )
                ActionButton(
                    stringResource(R.string.withdrawal),
                    R.drawable.ic_bank_download,
                    onWithdraw,
                    false,
                    Modifier.sentryTag("wallet-detail-withdraw")
                )
                ActionButton(
                    stringResource(R.string.exchange),
                    R.drawable.ic_btn_exchange,
                    onExchange,
                    false,
                    Modifier.sentryTag("wallet-detail-exchange")
                )
            }
            Currency.COMMODITIES -> {
                ActionButton(
                    stringResource(R.string.open_exchange),
                    R.drawable.ic_open_external,
                    onOpenExchange,
                    false
                )
                // Exchange is the highlighted button for commodity wallets.
                ActionButton(
                    stringResource(R.string.exchange),
                    R.drawable.ic_btn_exchange,
                    onExchange,
                    true,
                    Modifier.sentryTag("wallet-detail-exchange")
                )
            }
        }
    }
}

/**
 * Picks the details block from the wallet type. Crypto uses the fetched about info, commodities
 * use mostly fixed resource strings, and fiat shows nothing.
 */
@Composable
fun AssetDetails(state: WalletDetailState.Content) {
    when (state.walletType) {
        Currency.CRYPTO -> {
            val aboutInfo = state.aboutInfo
            // A crypto wallet shows no details at all until aboutInfo is non-null.
            if (aboutInfo != null) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // listOfNotNull drops each null figure. With only marketCap set the section
                    // holds one row, and with none set the section is skipped.
                    val items = listOfNotNull(
                        aboutInfo.marketCap?.let { stringResource(R.string.market_cap) to it },
                        aboutInfo.circulatingSupply?.let { stringResource(R.string.circulating_supply) to it },
                        aboutInfo.totalSupply?.let { stringResource(R.string.total_supply) to it }
                    )
                    if (items.isNotEmpty()) {
                        InfoSection(stringResource(R.string.about), items)
                    }
                    // Both highlight rows always appear and fall back to R.string.not_available
                    // when their field is null.
                    InfoRow(
                        label = stringResource(R.string.highlight),
                        title = aboutInfo.contractSecurity ?: stringResource(R.string.not_available)
                    )
                    InfoRow(
                        label = stringResource(R.string.secondary_highlight),
                        title = aboutInfo.honeypotRisk ?: stringResource(R.string.not_available)
                    )
                }
            }
        }
        Currency.FIAT -> Unit
        Currency.COMMODITIES -> {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                val currency = state.wallet.currency
                // The title puts the name first and the code in brackets, so name A and code B
                // read "A (B)".
                InfoRow(
                    label = stringResource(R.string.asset),
                    title = "${currency.name} (${currency.code})",
                    value = stringResource(R.string.asset_subtitle),
                    hasIcon = false
                )
                // Only the home page value and the 24 h change come from the state. Every other
                // value here is a fixed resource string.
                InfoSection(
                    stringResource(R.string.about),
                    listOf(
                        stringResource(R.string.home_page) to stringResource(R.string.home_page_value, state.homePage),
                        stringResource(R.string.change_24h) to state.changePercentText,
                        stringResource(R.string.network) to stringResource(R.string.ethereum_token_erc_20),
                        stringResource(R.string.network_address) to stringResource(R.string.network_address_value)
                    )
                )
                InfoSection(
                    stringResource(R.string.network_and_contract),
                    listOf(
                        stringResource(R.string.type) to stringResource(R.string.type_value),
                        stringResource(R.string.decimals) to stringResource(R.string.decimals_value),
                        stringResource(R.string.last_updated) to stringResource(R.string.last_updated_value)
                    )
                )
            }
        }
    }
}

@Composable
private fun InfoSection(title: String, items: List<Pair<String, String>>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.card)
                .background(AppColors.surface)
                .border(1.dp, AppColors.border, AppShapes.card)
                .padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each pair becomes one row, with the label left-aligned and the value right-aligned,
            // spread across the width. An empty list leaves an empty bordered card.
            items.forEach { (label, value) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(label, textAlign = TextAlign.Start, style = TextStyles.bodyMedium)
                    Text(value, textAlign = TextAlign.End, style = TextStyles.bodyLarge)
                }
            }
        }
    }
}

@Composable
fun OptionList(modifier: Modifier?, selected: WalletChartInterval, onSelect: (WalletChartInterval) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // One chip per entry, in enum declaration order. The highlight is decided by equality with
        // selected.
        WalletChartInterval.entries.forEach { interval ->
            val color = if (interval != selected) AppColors.textSecondary else AppColors.textPrimary
            Text(
                text = interval.label,
                style = TextStyles.titleSmall,
                color = color,
                modifier = Modifier
                    .clip(AppShapes.chip)
                    .background(if (interval == selected) AppColors.surface else Color.Transparent)
                    .clickable { onSelect(interval) }
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            )
        }
    }
}

@Composable
fun WalletDetailContent(
    state: WalletDetailState,
    onBack: () -> Unit,
    onSelect: (WalletChartInterval) -> Unit,
    onFilter: (WalletDetailTab) -> Unit,
    onRefresh: () -> Unit,
    onOpenTx: (Transaction) -> Unit,
    onOpenCard: () -> Unit,
    onDetail: () -> Unit,
    onCopy: () -> Unit,
    onSearch: () -> Unit,
    onDismiss: () -> Unit,
    onPrimary: () -> Unit,
    onSend: () -> Unit,
    onReceive: () -> Unit,
    onExport: () -> Unit,
    onTabSelected: (Int) -> Unit,
    onTransactionTitle: (Transaction) -> Any,
    onTransactionSubtitle: (Transaction) -> String,
    onHoldTitle: (WalletHoldItem, TransactionMetadata) -> String,
    onHoldSubtitle: (WalletHoldItem) -> String,
    onHoldAmount: (WalletHoldItem, WalletBalance) -> String,
    onHoldExtra: (TransactionMetadata, WalletHoldItem) -> Any,
    modifier: Modifier?=null
) {
    val rootModifier = modifier ?: Modifier
    // A non-null value opens TransactionDetailsSheet. The sheet's dismiss writes null back, and
    // the selection is also handed to the sections builder.
    val selection = remember { mutableStateOf<Transaction?>(null) }
    var selectedTransaction by selection
    when (state) {
        // Error is drawn exactly like Loading: a centred 42 dp spinner.
        WalletDetailState.Loading, is WalletDetailState.Error -> {
            Box(
                modifier = rootModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ProgressBar(
                    modifier = Modifier.size(42.dp),
                    strokeWidth = 4.dp,
                    color = AppColors.primary
                )
            }
        }
        is WalletDetailState.Content -> {
            // Transactions grouped by the date part of their local timestamp
            val txMap = remember(state.transactions) {
                // Regrouped only when a new transaction list arrives. The key is the formatted
                // local time up to its first space, so "X Y" groups under "X" and a value with no
                // space is used whole. Keys and entries keep their first-seen order.
                state.transactions.groupBy {
                    ValueFormat.formatUtcToLocal(it.createdAt).substringBefore(' ')
                }
            }

            Box(modifier = rootModifier.fillMaxSize()) {
                // The 104 dp bottom padding makes room for the action bar and applies to exactly
                // the wallets that show the bar.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = AppDimens.horizontalPadding)
                        .padding(bottom = if (state.wallet.isNotUexCurrency()) 104.dp else 0.dp),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    // The screen's sections (top bar, price, chart, tabs, the selected tab's list)
                    // take this screen's callbacks in the order the builder declares them.
                    content = WalletDetailSectionsBuilder(
                        state, txMap, onBack, onSelect, onFilter, onRefresh, onTransactionTitle, onTransactionSubtitle,
                        onOpenTx, selection, onHoldExtra, onHoldAmount, onHoldTitle, onHoldSubtitle, onOpenCard,
                    ) as LazyListScope.() -> Unit
                )
                // The bar shows for every currency except the codes UEX, UEXC and $UEX, in any
                // letter case.
                if (state.wallet.isNotUexCurrency()) {
                    // Callbacks change role here. onDetail drives deposit, onCopy withdraw,
                    // onSearch receive, onDismiss exchange, onPrimary send, onSend buy, onReceive
                    // sell and onExport open-exchange.
                    ActionButtons(
                        wallet = state.wallet,
                        onDeposit = onDetail,
                        onWithdraw = onCopy,
                        onReceive = onSearch,
                        onExchange = onDismiss,
                        onSend = onPrimary,
                        onBuy = onSend,
                        onSell = onReceive,
                        onOpenExchange = onExport,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
                // Copying the value into a local lets the null check smart-cast it for the sheet
                // call.
                val transaction = selectedTransaction
                if (transaction != null) {
                    TransactionDetailsSheet(transaction, { selectedTransaction = null }, onTabSelected)
                }
            }
        }
    }
}

@Composable
fun WalletDetailRoute(
    state: WalletDetailState,
    viewModel: WalletDetailViewModel, onBack: () -> Unit,
    onRefresh: () -> Unit,
    onSelect: (WalletBalance) -> Unit,
    onFilter: (WalletBalance) -> Unit,
    onTab: (WalletBalance) -> Unit,
    onOpen: (WalletBalance) -> Unit,
    onClose: (WalletBalance) -> Unit,
    onCopyAll: (Int) -> Unit,
    onShare: (WalletBalance) -> Unit,
    onScan: (WalletBalance) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier?=null
) {
    // Route callbacks that need a wallet run only while the state is Content and receive its
    // wallet; in any other state the tap does nothing. The route's onRefresh becomes onBack and
    // its onBack becomes onOpenCard. Interval, tab and paging calls go straight to the view model.
    WalletDetailContent(
        state = state,
        onBack = onRefresh,
        onSelect = viewModel::onChartIntervalSelected,
        onFilter = viewModel::onTabSelected,
        onRefresh = viewModel::loadNextPage,
        onOpenTx = {},
        onOpenCard = onBack,
        onDetail = { state.extractWallet()?.let(onSelect) },
        onCopy = { state.extractWallet()?.let(onFilter) },
        onSearch = { state.extractWallet()?.let(onTab) },
        onDismiss = { state.extractWallet()?.let(onClose) },
        onPrimary = { state.extractWallet()?.let(onOpen) },
        onSend = { state.extractWallet()?.let(onShare) },
        onReceive = { state.extractWallet()?.let(onScan) },
        onExport = onSend,
        onTabSelected = onCopyAll,
        onTransactionTitle = { viewModel.transactionTitle(it) },
        onTransactionSubtitle = { viewModel.transactionSubtitle(it) },
        onHoldTitle = { item, metadata -> viewModel.holdTitle(item, metadata) },
        onHoldSubtitle = { viewModel.holdSubtitle(it) },
        onHoldAmount = { item, wallet -> viewModel.holdAmount(item, wallet) },
        onHoldExtra = { metadata, item -> viewModel.holdExtra(metadata, item) },
       modifier =  modifier
    )
}

@Composable
fun PriceChart(
    entries: List<BalanceChartPoint>,
    loading: Boolean,
    positive: Boolean
) {
    // An empty list is replaced by two zero points 86 400 000 ms (24 h) apart, so AppLineChart
    // always gets a flat two-point line.
    val data = entries.ifEmpty {
        // placeholder
        listOf(
            BalanceChartPoint(0.0, Date(System.currentTimeMillis() - 86_400_000)),
            BalanceChartPoint(0.0, Date())
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        AppLineChart(
            modifier = Modifier.fillMaxSize(),
            hasGradientShader = true,
            lineColor = if (positive) AppColors.positive else AppColors.negative,
            entries = data
        )
        // The spinner sits over the chart's centre, and its accessibility description is
        // R.string.loading.
        if (loading) {
            val description = stringResource(R.string.loading)
            ProgressBar(
                modifier = Modifier
                    .size(18.dp)
                    .semantics { contentDescription = description },
                strokeWidth = 2.dp,
                color = AppColors.primary
            )
        }
    }
}
/**
 * Centred label with a value underneath, coloured by positive.
 */
@Composable
fun LabeledValue(label: String, value: String, positive: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(label, style = TextStyles.titleMedium)
        Text(
            text = value,
            color = if (positive) AppColors.positive else AppColors.negative,
            style = TextStyles.bodyMedium
        )
    }
}
/**
 * A 46 dp spinner with 40 dp of space above and below.
 */
@Composable
private fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        ProgressBar(
            size = 46.dp,
            strokeWidth = 6.dp,
            color = AppColors.primary
        )
    }
}
/**
 * Null for every state other than Content.
 */
private fun WalletDetailState.extractWallet(): WalletBalance? {
    return (this as? WalletDetailState.Content)?.wallet
}

/**
 * Uppercasing with Locale.ROOT keeps the comparison independent of the device language, so "uex"
 * also returns false.
 */
private fun WalletBalance.isNotUexCurrency(): Boolean {
    return when (currency.code.uppercase(Locale.ROOT)) {
        "UEX", "UEXC", "\$UEX" -> false
        else -> true
    }
}

/**
 * Runs a source-form composable body from a compiled-form lambda above, with the composer that
 * lambda was handed.
 */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(k: Composer, body: @Composable () -> Unit) {
    (body as Function2<Composer, Int, Unit>).invoke(k, 1)
}
