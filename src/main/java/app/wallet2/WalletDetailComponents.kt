package app.wallet2

import app.core.util.ValueFormat
import app.files.ui.StatusLabel
import app.navigation.actions.ResultMapper
import app.transaction.Transaction
import app.ui.components.Banners
import app.ui.components.IndexedMapper
import app.ui.components.LabelledContent
import app.ui.components.TabSelector
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.wallet.WalletDetailState
import app.wallet.WalletOption
import app.wallet.WalletTab
import app.wallet.model.CurrencyKind
import app.wallet.model.WalletItem
import kotlin.ResultKt
import kotlin.jvm.internal.Lambda
import t0.N_2
import t0.k0_2

class WalletTypeItem(
    private val state: WalletDetailState
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        // Skip when the composer reports that nothing changed
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            // The cast throws ClassCastException for any WalletDetailState other than Content.
            val content = state as WalletDetailState.Content
            val iconKind = content.kind
            val commodities = CurrencyKind.COMMODITIES
            // Only COMMODITIES selects the first icon and strings. Every other kind shares the
            // second set.
            val iconPainter = h1.b_2.a(if (iconKind == commodities) 2131231095 else 2131231097, k, 0)

            val textKind = content.kind
            val title = h1.e_2.a(if (textKind == commodities) 2131953399 else 2131953401, k)
            val desc = h1.e_2.a(if (textKind == commodities) 2131953398 else 2131953400, k)

            val modifier = androidx.compose.ui.d_2.a_2.a
            val alignment = F0.c_2.a_2.b
            LabelledContent.IconMessage(
                androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.a_2.a.b(modifier, alignment),
                    30f
                ),
                iconPainter, title, desc, false, k, 0, 16
            )
        }

        return Unit
    }
}

class WalletActionButton(
    private val onClick: Function0<Unit>,
    private val state: WalletDetailState
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val padding = 6f
            Banners.ClickableBanner(
                B0.b_2.b(651946143, WalletActionLabel(state), k),
                null,
                onClick,
                null,
                padding,
                k,
                196614,
                26
            )
        }

        return Unit
    }
}

class WalletInfoSection(
    private val state: WalletDetailState
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val content = state as WalletDetailState.Content
            WalletDetailScreenKt.InfoRow(content.infoPrimary, content.infoSecondary, content.displayStyle, k, 0)
        }

        return Unit
    }
}

class WalletStatusSection(
    private val state: WalletDetailState
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val content = state as WalletDetailState.Content
            WalletDetailScreenKt.PriceChart(content.chartPoints, content.chartLabels, content.displayStyle, k, 0)
        }

        return Unit
    }
}

class WalletFilterSection(
    private val state: WalletDetailState,
    private val onSelect: (WalletOption) -> Unit
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            WalletDetailScreenKt.OptionList(null, (state as WalletDetailState.Content).options, onSelect, k, 0)
        }

        return Unit
    }
}

class WalletAssetRow(
    private val state: WalletDetailState
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val content = state as WalletDetailState.Content
            val wallet = content.wallet
            // The amount uses the currency's own decimals, while the dollar text always uses 2.
            val amountText = ValueFormat.format(wallet.currency.decimals, wallet.amount, true)

            // Create "$" prefix format
            val usdText = "\$" + ValueFormat.format(2, wallet.usdValue, true)

            // State branch
            when (content.kind.ordinal) {
                // This branches on ordinal, so reordering CurrencyKind entries changes which
                // summary is shown. Ordinal 1 uses Detailed, and 0 and 2 use Compact.
                1 -> {
                    k.J(1989864475)
                    AssetSummary.Detailed(
                        wallet,
                        amountText,
                        usdText,
                        content.cryptoBalance,
                        content.balanceText,
                        content.iconUrl,
                        false,
                        null,
                        null,
                        k,
                        100663344,
                        640
                    )
                    k.D()
                }

                0, 2 -> {
                    k.J(1989883460)
                    AssetSummary.Compact(null, wallet, amountText, usdText, false, k, 1573248, 33)
                    k.D()
                }

                else -> {
                    // Any ordinal above 2 throws after its k.J/k.D pair. A new CurrencyKind entry
                    // therefore needs a branch here.
                    k.J(1989862561)
                    k.D()
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}

class WalletTransactionList(
    private val state: WalletDetailState,
    private val onSelect: (WalletTab) -> Unit
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val content = state as WalletDetailState.Content
            val tabs = content.tabs
            val selectedTab = content.selectedTab
            val label = TabLabelContent.instance
            // Every tab selector shares the single TabLabelContent instance as its label content.
            TabSelector.Tabs(tabs, selectedTab, onSelect, label, null, null, null, false, false, null, k, 0, 1008)
        }

        return Unit
    }
}

class EmptyStateContent : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val icon = h1.b_2.a(2131231079, k, 0)
            val title = h1.e_2.a(2131953286, k)
            val docs = h1.e_2.a(2131953285, k)
            val modifier = androidx.compose.ui.d_2.a_2.a
            val alignment = F0.c_2.a_2.b

            LabelledContent.IconMessage(
                androidx.compose.foundation.layout.d_2.f(
                    androidx.compose.foundation.layout.a_2.a.b(modifier, alignment),
                    40f,
                    30f
                ),
                icon, title, docs, false, k, 0, 16
            )
        }

        return Unit
    }
}

class WalletTitleText(
    private val text: String
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val textStyle = TextStyles.sectionTitle
            val textColor = AppColors.textPrimary
            val modifier = androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.d_2.a_2.a, 1.0f)

            p0.A2_2.b(
                text,
                modifier,
                textColor,
                0L,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                k,
                432,
                1572864,
                65528
            )
        }

        return Unit
    }
}

@ff.f_2(
    c = "com.lordavo.app.feature.wallets.view.WalletDetailScreenKt\$WalletDetailContent\$2\$1\$1\$8\$3\$1\$1",
    f = "WalletDetailScreen.kt",
    l = [],
    m = "invokeSuspend"
)
/**
 * This suspend block has no suspension point. One invokeSuspend call checks the incoming result
 * with ResultKt.a and then calls onRefresh exactly once.
 */
class WalletRefreshEffect(
    private val onRefresh: Function0<Unit>,
    continuation: df.a_2<*>?
) : ff.j(2, continuation as df.a_2<Any?>?), Function2<Any?, Any?, Any?> {

    override fun create(o: Any?, continuation: df.a_2<*>): df.a_2<Unit> {
        return WalletRefreshEffect(onRefresh, continuation) as df.a_2<Unit>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Each invoke builds a fresh instance through create, so one run's continuation is never
        // shared with another.
        return (create(o, o1 as df.a_2<*>) as WalletRefreshEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        ResultKt.a(o)
        onRefresh.invoke()
        return Unit
    }
}

class WalletSelectAction(
    private val transaction: Transaction,
    private val onSelect: (Transaction) -> Unit,
    private val selected: k0_2<Transaction>
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The selection is stored before onSelect runs, so a callback that reads selected already
        // sees this transaction.
        selected.value = transaction
        onSelect(transaction)
        return Unit
    }
}

class WalletBodySection(
    private val state: WalletDetailState
) : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val content = state as WalletDetailState.Content
            // Each branch uses its own k.J key, and each k.J is closed by k.D.
            if (content.isLoading) {
                k.J(1990042915)
                WalletDetailScreenKt.WalletLoading(0, k)
                k.D()
            } else {
                k.J(1990045043)
                WalletDetailScreenKt.TransactionSection(content, k, 0)
                k.D()
            }
        }

        return Unit
    }
}

class IndexedItemMapper(
    private val mapper: IndexedMapper,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        // An index outside items throws IndexOutOfBoundsException before mapper is called.
        return mapper.invoke(index, items[index])
    }
}

class IndexToNullMapper(
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        // The element is read only so that a bad index still throws. The result is discarded, and
        // null is always returned.
        items[index]
        return null
    }
}

class WalletListItemContent(
    private val items: List<*>,
    private val typeOf: Function2<Any?, Any?, Any?>,
    private val state: WalletDetailState,
    private val titleOf: Function2<Any?, Any?, Any?>,
    private val subtitleOf: Function2<Any?, Any?, Any?>,
    private val detailOf: Function1<Any?, Any?>,
    private val onClick: Function0<Unit>
) : Lambda<Any?>(4), mf.o_2<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as c0.e_2
        val index = (o1 as Number).toInt()
        val k = o2 as t0.k_2
        val changed = (o3 as Number).toInt()
        // Bits 1–2 of changed decide whether the scope check adds 4 or 2. Bits 4–5 decide whether
        // the index check adds 32 or 16. The 0x93 mask then skips only at 0x92. For example,
        // changed = 0x80 with both checks false gives 0x80|2|16 = 0x92, which skips if k.i() is
        // true.
        val dirty = if ((changed and 6) == 0) (if (k.I(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (k.c(index)) 32 else 16) else dirty) and 0x93) == 146 && k.i()) {
            k.C()
        } else {
            // items must contain only WalletItem, or this cast throws.
            val item = items[index] as WalletItem
            k.J(1564505684)

            val content = state as WalletDetailState.Content
            val priceData = content.priceData
            val type = typeOf.invoke(priceData, item)
            val title = titleOf.invoke(item, content.wallet) as String
            val label = h1.e_2.a(2131953397, k)
            val color = AppColors.textSecondary
            val subtitle = subtitleOf.invoke(item, content.priceData) as String
            // A null detail is passed as an empty string, while title and subtitle must be
            // non-null Strings.
            val detail = detailOf.invoke(item) as String?

            StatusLabel.HoldingRow(
                null,
                subtitle,
                color,
                detail ?: "",
                title,
                type,
                onClick,
                label,
                k,
                384,
                257
            )

            k.D()
        }
        return Unit
    }
}

/**
 * This always returns null, whatever the input.
 */
object NullResultMapper : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return null
    }
}

class ItemMapper(
    private val mapper: ResultMapper,
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val index = (o as Number).toInt()
        return mapper.invoke(items[index])
    }
}

/**
 * Because NullResultMapper ignores its input, this only checks the index against items and returns
 * null.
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

class WalletListItemLazy(
    private val items: List<*>,
    private val state: WalletDetailState,
    private val onRefresh: Function0<Unit>,
    private val titleOf: Function1<Transaction, Any?>,
    private val subtitleOf: Function1<Transaction, Any?>,
    private val onSelect: Function1<Transaction, Unit>,
    private val selected: k0_2<Transaction>
) : Lambda<Any?>(4), mf.o_2<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as c0.e_2
        val index = (o1 as Number).toInt()
        val k = o2 as t0.k_2
        val changed = (o3 as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (k.I(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (k.c(index)) 32 else 16) else dirty) and 0x93) == 146 && k.i()) {
            k.C()
        } else {
            val item = items[index] as Transaction

            k.J(1380896682)
            k.J(-1202381599)
            // With no transactions, lastOrNull gives null and no refresh effect is set up for any
            // row.
            val lastTransaction = (state as WalletDetailState.Content).transactions.lastOrNull() as Transaction?
            val empty = t0.k_2.a_2.a
            // Run the refresh effect once the last transaction is shown
            if (lastTransaction != null) {
                val id = item.id
                // The effect is tied to matching ids, not to position. With duplicate ids, every
                // row that shares the last id sets one up.
                if (id == lastTransaction.id) {
                    k.J(-1202377243)
                    val refresh = onRefresh
                    val refreshChanged = k.I(refresh)
                    var effect = k.v()
                    // The cached effect is rebuilt only when onRefresh changed or k.v() returned
                    // t0.k_2.a_2.a. Otherwise the stored block is reused.
                    if (refreshChanged || effect == empty) {
                        effect = WalletRefreshEffect(refresh, null)
                        k.o(effect)
                    }
                    val block = effect as Function2<yf.D_2, df.a_2<Unit>, Any?>
                    // The inner k.J(-1202377243) is closed before N_2.g, and the outer
                    // k.J(-1202381599) is closed after the if.
                    k.D()
                    N_2.g(id, block, k)
                }
            }
            k.D()

            // 解析条目文本
            val title = titleOf.invoke(item)
            val subtitle = subtitleOf.invoke(item) as String

            k.J(-1202359158)
            val itemChanged = k.x(item)
            val select = onSelect
            // Plain `or` runs both k.x(item) and k.I(select) every time. Only item and onSelect
            // are compared, so the selected holder is fixed when the action is created.
            val selectChanged = itemChanged or k.I(select)
            var action = k.v()
            if (selectChanged || action == empty) {
                action = WalletSelectAction(item, select, selected)
                k.o(action)
            }
            val onClick = action as Function0<Unit>
            k.D()

            // Each row gets a WalletSelectAction for its own item. Clicking a row updates selected
            // and then calls onSelect.
            StatusLabel.TransactionRow(null, item, title, subtitle, onClick, null, k, 0, 33)

            k.D()
        }
        return Unit
    }
}
