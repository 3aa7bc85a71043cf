package app.channels.picker

import app.alignment.Alignments
import app.borders.ColumnScopeHelper
import app.ui.components.FormComposablesKt
import app.components.ScreenScaffold
import app.components.ScreenStyle
import app.filter.EditorState
import app.filter.WithdrawalEditorErrors
import app.graphics.ColorStop
import app.helpers.NodeKeys
import app.lambdas.ComposableLambdas
import app.layout.BoxLayoutPolicy
import app.layout.ColumnPolicies
import app.layout.MeasurePolicy2
import app.layout.RowPolicy
import app.layout.Spacing
import app.material.ColorPalette
import app.material.TextComposables
import app.material.TypographyFactory
import app.modifiers.BorderModifiers
import app.node.LayoutNodes
import app.res.StringResources
import app.runtime.LocalValues
import app.runtime.NodeUpdater
import app.runtime.ScopeUpdate
import app.runtime.UiComposer
import app.shapes.ComposeStateKey
import app.shapes.Pools
import app.state.AccountType
import app.state.PaymentRail
import app.text.TextAppearance
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.withdraw.ui.ReviewUi

fun SectionHeader(accountType: AccountType, label: String, text: String, composer: UiComposer, changed: Int) {
    val impl = composer.startRestartGroup(-733620990)
    val flags = changed or (if (impl.changed(accountType)) 4 else 2)
    val labelFlags = flags or (if (impl.changed(label)) 32 else 16) or (if (impl.changed(text)) 256 else 128)
    // Each parameter owns three bits of the flags: 4 means changed and 2 means unchanged for the
    // first, 32/16 for the second, 256/128 for the third. The body is skipped only when all three
    // read unchanged and bit 0 is clear. For example, 2 | 16 | 128 = 146 passes, but a changed
    // text gives 2 | 16 | 256, which masks to 18 and forces a recomposition.
    if ((labelFlags and 0x93) == 146 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val stateKey: ComposeStateKey = Pools.rounded(AppDimens.cornerRadius)
        var outerPadding = 20f
        val rowModifier = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.a_2.b(
                ColumnScopeHelper.border(
                    BorderModifiers.clip(
                        androidx.compose.foundation.layout.d_2.h(
                            androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.d_2.a_2.a, 1.0f),
                            0.0f, 0.0f, 0.0f, outerPadding, 7
                        ),
                        stateKey
                    ),
                    1f, AppColors.outline, stateKey
                ),
                AppColors.cardBackground, stateKey
            ),
            outerPadding, 15
        )
        val verticalAlignment = Alignments.Defaults.centerVertically
        val policy: RowPolicy = BoxLayoutPolicy.rowPolicy(Spacing.spacedBy(10f), verticalAlignment, impl, 54)
        val compositionId = impl.compoundKeyHash
        val scopeMap: LocalValues = impl.currentCompositionLocalMap()
        val composedModifier = androidx.compose.ui.c_2.c(rowModifier, impl)
        val constructor = LayoutNodes.Setters.nodeFactory
        impl.startReusableNode()
        // A fresh node is built only while inserting. On recomposition the existing node is reused
        // and only its properties are updated.
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(policy, LayoutNodes.Setters.setMeasurePolicy, impl)
        NodeUpdater.set(scopeMap, LayoutNodes.Setters.setLocals, impl)
        val setBlock = LayoutNodes.Setters.setCompositeKeyHash
        // The composite key hash is written only when the node is new or the stored hash differs,
        // which avoids a redundant write on every pass.
        if (impl.inserting || impl.rememberedValue() != compositionId) {
            NodeKeys.update(compositionId, impl, compositionId, setBlock)
        }
        NodeUpdater.set(composedModifier, LayoutNodes.Setters.setModifier, impl)
        // A blank label, including an empty one, is passed as null, so no label text is shown.
        ReviewUi.methodLogo(accountType, if (!label.isBlank()) label else null, null, impl, labelFlags and 0xe)
        val bodyStyle: TextAppearance = TextStyles.emphasis
        // The text parameter's bits (7 to 9) are moved down to the callee's first slot.
        TextComposables.text(text, null, AppColors.primaryText, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, (labelFlags shr 6 and 0xe) or 0x180, 1572864, 65530)
        // Passing true closes the layout node opened by startReusableNode.
        impl.end(true)
    }
    val scope: ScopeUpdate? = impl.endRestartGroup()
    if (scope != null) {
        // Or-ing in 1 sets bit 0, so the restarted call never matches the skip pattern and always
        // re-runs its body.
        scope.block = { composer2, _ -> SectionHeader(accountType, label, text, composer2, changed or 1) }
    }
}

fun ServiceTypeLabels(modifier: androidx.compose.ui.d_2, details: PaymentDetails, composer: UiComposer, changed: Int) {
    val impl = composer.startRestartGroup(765338754)
    // Only the details slot is checked here. The bit 2 that the skip needs for the modifier slot
    // must come from the caller's changed value.
    if ((((if (impl.changed(details)) 32 else 16) or changed) and 0x13) == 18 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val title: String
        val subtitle: String
        when (details.ordinal) {
            0 -> {
                impl.startReplaceGroup(-404652779)
                title = StringResources.get(2131953531, impl)
                subtitle = StringResources.get(2131953532, impl)
                impl.end(false)
            }
            1 -> {
                impl.startReplaceGroup(-404646477)
                title = StringResources.get(2131953529, impl)
                subtitle = StringResources.get(2131953530, impl)
                impl.end(false)
            }
            else -> {
                impl.startReplaceGroup(-404654345)
                impl.end(false)
                // Only ordinals 0 and 1 have labels; any other ordinal throws. The replace group
                // is closed first so the group nesting stays balanced.
                throw NoWhenBranchMatchedException()
            }
        }
        val rowModifier = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
        val policy: RowPolicy = BoxLayoutPolicy.rowPolicy(Spacing.spaceBetween, Alignments.Defaults.centerVertically, impl, 54)
        val compositionId = impl.compoundKeyHash
        val scopeMap: LocalValues = impl.currentCompositionLocalMap()
        val composedModifier = androidx.compose.ui.c_2.c(rowModifier, impl)
        val constructor = LayoutNodes.Setters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(policy, LayoutNodes.Setters.setMeasurePolicy, impl)
        NodeUpdater.set(scopeMap, LayoutNodes.Setters.setLocals, impl)
        val setBlock = LayoutNodes.Setters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != compositionId) {
            NodeKeys.update(compositionId, impl, compositionId, setBlock)
        }
        NodeUpdater.set(composedModifier, LayoutNodes.Setters.setModifier, impl)
        val labelStyle: TextAppearance = TextStyles.emphasis
        val color = AppColors.primaryText
        TextComposables.text(title, null, color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, impl, 384, 1572864, 65530)
        TextComposables.text(subtitle, null, color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.regular, impl, 384, 1572864, 65530)
        impl.end(true)
    }
    val scope: ScopeUpdate? = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { composer2, _ -> ServiceTypeLabels(modifier, details, composer2, changed or 1) }
    }
}

fun PaymentDetailsForm(
    state: EditorState,
    labelColor: Long,
    textColor: Long,
    onClick: () -> Unit,
    onAccountNameChanged: (String) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onBankNameChanged: (String) -> Unit,
    onBranchNameChanged: (String) -> Unit,
    onBranchCityChanged: (String) -> Unit,
    onBillingAddressChanged: (String) -> Unit,
    onSwiftCodeChanged: (String) -> Unit,
    onIbanChanged: (String) -> Unit,
    composer: UiComposer,
    changed: Int
) {
    val impl = composer.startRestartGroup(-1748331461)
    val stateFlags = changed or (if (impl.changedInstance(state)) 4 else 2)
    // Change-tracking bits, three per parameter
    val flags = stateFlags or (if (impl.changed(labelColor)) 32 else 16) or (if (impl.changed(textColor)) 256 else 128) or
        (if (impl.changedInstance(onClick)) 2048 else 1024) or
        (if (impl.changedInstance(onAccountNameChanged)) 16384 else 8192) or
        (if (impl.changedInstance(onAccountNumberChanged)) 131072 else 65536) or
        (if (impl.changedInstance(onBankNameChanged)) 1048576 else 524288) or
        (if (impl.changedInstance(onBranchNameChanged)) 8388608 else 4194304) or
        (if (impl.changedInstance(onBranchCityChanged)) 67108864 else 33554432) or
        (if (impl.changedInstance(onBillingAddressChanged)) 536870912 else 268435456)
    val extraFlags = (if (impl.changedInstance(onSwiftCodeChanged)) 4 else 2) or (if (impl.changedInstance(onIbanChanged)) 32 else 16)
    // 306783378 is 0x12492492, the unchanged bit of each of the ten slots in flags with bit 0
    // clear. extraFlags holds the two callbacks that do not fit into the 32-bit word.
    if ((0x12492493 and flags) == 306783378 && (extraFlags and 0x13) == 18 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val railCode = state.railCode
        // SEPA rails show a reduced form. Every other rail, including an unparseable code, goes to
        // the full bank form.
        if (PaymentRail.parse(railCode) == PaymentRail.SEPA) {
            // SEPA rails show a reduced two-field form
            impl.startReplaceGroup(2132560160)
            val columnModifier = androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.d_2.a_2.a, 1.0f)
            val policy: MeasurePolicy2 = ColumnPolicies.columnPolicy(Spacing.spacedBy(25f), Alignments.Defaults.start, impl, 6)
            val compositionId = impl.compoundKeyHash
            val scopeMap: LocalValues = impl.currentCompositionLocalMap()
            val composedModifier = androidx.compose.ui.c_2.c(columnModifier, impl)
            val constructor = LayoutNodes.Setters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(policy, LayoutNodes.Setters.setMeasurePolicy, impl)
            NodeUpdater.set(scopeMap, LayoutNodes.Setters.setLocals, impl)
            val setBlock = LayoutNodes.Setters.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != compositionId) {
                NodeKeys.update(compositionId, impl, compositionId, setBlock)
            }
            NodeUpdater.set(composedModifier, LayoutNodes.Setters.setModifier, impl)
            val accountNameLabel = StringResources.get(2131953535, impl)
            val errors = state.errors
            // The textColor bits (7 to 9) are moved to bits 28 to 30, and labelColor's bits are
            // moved down to bits 1 to 3, so each field gets the caller's change state without
            // checking again.
            val fieldFlags = (flags shl 21 and 0x70000000) or 6
            val colorFlags = flags shr 3 and 0xe
            // The callback's own slot is taken from bits 13 to 15 of flags and moved to bits 4 to
            // 6.
            FormComposablesKt.textField(state.accountName, onAccountNameChanged, accountNameLabel, null, true, errors.accountNameError,
                false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
                (flags shr 9 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
            FormComposablesKt.textField(state.iban, onBankNameChanged, StringResources.get(2131953541, impl), null, true, errors.ibanError,
                false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
                (flags shr 15 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
            impl.end(true)
            impl.end(false)
        } else {
            impl.startReplaceGroup(2133624204)
            val shifted = flags shl 3
            val errors = state.errors
            BankDetailsForm(state, errors, labelColor, textColor, onClick, onAccountNameChanged, onAccountNumberChanged,
                onBranchNameChanged, onBranchCityChanged, onBillingAddressChanged, onSwiftCodeChanged, onIbanChanged, impl,
                (flags and 0xe) or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                    (shifted and 0x70000) or (shifted and 0x380000) or (flags and 0x1c00000) or
                    (flags and 0xe000000) or (flags and 0x70000000))
            impl.end(false)
        }
    }
    val scope: ScopeUpdate? = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { composer2, _ ->
            PaymentDetailsForm(state, labelColor, textColor, onClick, onAccountNameChanged, onAccountNumberChanged,
                onBankNameChanged, onBranchNameChanged, onBranchCityChanged, onBillingAddressChanged, onSwiftCodeChanged,
                onIbanChanged, composer2, changed or 1)
        }
    }
}

fun BankDetailsForm(
    state: EditorState,
    errors: WithdrawalEditorErrors,
    labelColor: Long,
    textColor: Long,
    onClick: () -> Unit,
    onAccountNameChanged: (String) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onBankNameChanged: (String) -> Unit,
    onBranchNameChanged: (String) -> Unit,
    onBranchCityChanged: (String) -> Unit,
    onBillingAddressChanged: (String) -> Unit,
    onSwiftCodeChanged: (String) -> Unit,
    composer: UiComposer,
    changed: Int
) {
    val impl = composer.startRestartGroup(1656852400)
    val stateChanged = impl.changedInstance(state)
    var flags = (if (stateChanged) 4 else 2) or changed
    flags = flags or (if (impl.changed(errors)) 32 else 16)
    // Bits already supplied by the caller are not recomputed
    if ((changed and 0x180) == 0) {
        flags = flags or (if (impl.changed(labelColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (impl.changed(textColor)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or (if (impl.changedInstance(onClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        flags = flags or (if (impl.changedInstance(onAccountNameChanged)) 131072 else 65536)
    }
    // Only the account-number slot honors caller-supplied bits. The later slots are always
    // compared here.
    val allFlags = (if ((0x180000 and changed) == 0) flags or (if (impl.changedInstance(onAccountNumberChanged)) 1048576 else 524288) else flags) or
        (if (impl.changedInstance(onBankNameChanged)) 8388608 else 4194304) or
        (if (impl.changedInstance(onBranchNameChanged)) 67108864 else 33554432) or
        (if (impl.changedInstance(onBranchCityChanged)) 536870912 else 268435456)
    val extraFlags = (if (impl.changedInstance(onBillingAddressChanged)) 4 else 2) or (if (impl.changedInstance(onSwiftCodeChanged)) 32 else 16)
    // The skip test uses the same rule as the caller: all ten slots must read unchanged with bit 0
    // clear, and both extra slots must too.
    if ((allFlags and 0x12492493) == 306783378 && (extraFlags and 0x13) == 18 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val rowModifier = androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.d_2.a_2.a, 1.0f)
        val policy: MeasurePolicy2 = ColumnPolicies.columnPolicy(Spacing.spacedBy(25f), Alignments.Defaults.start, impl, 6)
        val compositionId = impl.compoundKeyHash
        val scopeMap: LocalValues = impl.currentCompositionLocalMap()
        val composedModifier = androidx.compose.ui.c_2.c(rowModifier, impl)
        val constructor = LayoutNodes.Setters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(policy, LayoutNodes.Setters.setMeasurePolicy, impl)
        NodeUpdater.set(scopeMap, LayoutNodes.Setters.setLocals, impl)
        val setBlock = LayoutNodes.Setters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != compositionId) {
            NodeKeys.update(compositionId, impl, compositionId, setBlock)
        }
        NodeUpdater.set(composedModifier, LayoutNodes.Setters.setModifier, impl)
        val shifted = allFlags shr 6
        FormComposablesKt.selectorField(state.selectedOption, StringResources.get(2131953350, impl), onClick, null, false, labelColor,
            ColorStop(labelColor), StringResources.get(2131951744, impl), true, errors.selectedOptionError, impl,
            (shifted and 0x380) or (allFlags shl 12 and 0x380000) or (allFlags shl 15 and 0x1c00000), 6, 568)
        // The same forwarded textColor and labelColor bits are shared by every text field below.
        val fieldFlags = (allFlags shl 18 and 0x70000000) or 6
        val colorFlags = shifted and 0xe
        FormComposablesKt.textField(state.accountName, onAccountNameChanged, StringResources.get(2131953535, impl), null, true, errors.accountNameError, false,
            0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (allFlags shr 12 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        FormComposablesKt.textField(state.accountNumber, onAccountNumberChanged, StringResources.get(2131953536, impl), null, true, errors.accountNumberError,
            false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (allFlags shr 15 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        FormComposablesKt.textField(state.bankName, onBankNameChanged, StringResources.get(2131953537, impl), null, true, errors.bankNameError,
            false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (allFlags shr 18 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        FormComposablesKt.textField(state.branchName, onBranchNameChanged, StringResources.get(2131953540, impl), null, true, errors.branchNameError,
            false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (allFlags shr 21 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        FormComposablesKt.textField(state.branchCity, onBranchCityChanged, StringResources.get(2131953539, impl), null, true, errors.branchCityError,
            false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (allFlags shr 24 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        FormComposablesKt.textField(state.billingAddress, onBillingAddressChanged, StringResources.get(2131953538, impl), null, true, errors.billingAddressError,
            false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (extraFlags shl 3 and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        FormComposablesKt.textField(state.swiftCode, onSwiftCodeChanged, StringResources.get(2131953543, impl), null, true, errors.swiftCodeError,
            false, 0, 0, null, true, 0.0f, 0, 0, false, null, null, null, textColor, ColorStop(labelColor), impl,
            (extraFlags and 0x70) or 0x6000, fieldFlags, colorFlags, 2620360)
        impl.end(true)
    }
    val scope: ScopeUpdate? = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { composer2, _ ->
            BankDetailsForm(state, errors, labelColor, textColor, onClick, onAccountNameChanged, onAccountNumberChanged,
                onBankNameChanged, onBranchNameChanged, onBranchCityChanged, onBillingAddressChanged, onSwiftCodeChanged,
                composer2, changed or 1)
        }
    }
}

fun PaddedText(text: String, modifier: androidx.compose.ui.d_2.a_2?, composer: UiComposer?, changed: Int) {
    val impl = composer!!.startRestartGroup(338296407)
    // 0x30 fixes the modifier slot, so it always counts as unchanged for the skip test.
    val flags = changed or (if (impl.changed(text)) 4 else 2) or 0x30
    val resolvedModifier: androidx.compose.ui.d_2.a_2?
    if ((flags and 0x13) == 18 && impl.skipping()) {
        impl.skipToGroupEnd()
        // On a skip the passed modifier is kept for the restart lambda. Otherwise the default
        // modifier is used and recorded.
        resolvedModifier = modifier
    } else {
        resolvedModifier = androidx.compose.ui.d_2.a_2.a
        val bodyStyle: TextAppearance = TextStyles.emphasis
        val color = AppColors.primaryText
        val padding = 10f
        TextComposables.text(text,
            androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.d_2.g(resolvedModifier, padding, 0.0f, 2),
                0.0f, 0.0f, 0.0f, padding, 7
            ),
            color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl,
            (flags and 0xe) or 0x180, 1572864, 65528)
    }
    val scope: ScopeUpdate? = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { composer2, _ -> PaddedText(text, resolvedModifier, composer2, changed or 1) }
    }
}

fun PaymentMethodDialog(
    state: EditorState,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
    onAccountNameChanged: (String) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onIbanChanged: (String) -> Unit,
    onBankNameChanged: (String) -> Unit,
    onBranchNameChanged: (String) -> Unit,
    onBranchCityChanged: (String) -> Unit,
    onBillingAddressChanged: (String) -> Unit,
    onSwiftCodeChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onZelleIdChanged: (String) -> Unit,
    onContinue: () -> Unit,
    onNoteChanged: ((String) -> Unit)?,
    modifier: androidx.compose.ui.d_2.a_2?,
    composer: UiComposer?,
    changed: Int
) {
    val impl = composer!!.startRestartGroup(2030251164)
    val stateFlags = changed or (if (impl.changedInstance(state)) 4 else 2)
    val dismissFlags = stateFlags or (if (impl.changedInstance(onDismiss)) 32 else 16)
    val backFlags = dismissFlags or (if (impl.changedInstance(onBack)) 256 else 128)
    val nameFlags = backFlags or (if (impl.changedInstance(onAccountNameChanged)) 2048 else 1024)
    val flags = nameFlags or (if (impl.changedInstance(onAccountNumberChanged)) 16384 else 8192) or
        (if (impl.changedInstance(onIbanChanged)) 131072 else 65536) or
        (if (impl.changedInstance(onBankNameChanged)) 1048576 else 524288) or
        (if (impl.changedInstance(onBranchNameChanged)) 8388608 else 4194304) or
        (if (impl.changedInstance(onBranchCityChanged)) 67108864 else 33554432) or
        (if (impl.changedInstance(onBillingAddressChanged)) 536870912 else 268435456)
    val extraFlags = (if (!impl.changedInstance(onSwiftCodeChanged)) 2 else 4) or
        (if (impl.changedInstance(onEmailChanged)) 32 else 16) or
        (if (impl.changedInstance(onZelleIdChanged)) 256 else 128) or
        (if (impl.changedInstance(onContinue)) 2048 else 1024) or
        (if (impl.changedInstance(onNoteChanged)) 16384 else 8192) or 0x30000
    val resolvedModifier: androidx.compose.ui.d_2.a_2?
    if ((flags and 0x12492493) == 306783378 && (0x12493 and extraFlags) == 74898 && impl.skipping()) {
        impl.skipToGroupEnd()
        resolvedModifier = modifier
    } else {
        resolvedModifier = androidx.compose.ui.d_2.a_2.a
        val accountTypeCode = state.methodName
        val accountType = AccountType.parse(accountTypeCode)
        // The check is case-insensitive. Kotlin's lowercase() uses the root locale, so the result
        // does not depend on the device language. Any name containing the text counts, wherever it
        // appears in the name.
        val paymentType = if (accountTypeCode.lowercase().contains("express")) PaymentDetails.Express else PaymentDetails.Standard
        impl.startReplaceGroup(-1040168913)
        // This falls back to the raw method name when no more specific display name applies.
        var displayCode = accountTypeCode
        if (accountType == AccountType.PAYPAL) {
            // For PAYPAL the label comes from a string resource chosen by the enum ordinal. An
            // ordinal other than 0 or 1 throws.
            when (paymentType.ordinal) {
                0 -> {
                    impl.startReplaceGroup(-1040161715)
                    displayCode = StringResources.get(2131953534, impl)
                    impl.end(false)
                }
                1 -> {
                    impl.startReplaceGroup(-1040165204)
                    displayCode = StringResources.get(2131953533, impl)
                    impl.end(false)
                }
                else -> {
                    impl.startReplaceGroup(-1040167130)
                    impl.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        } else if (accountType == AccountType.BANK || accountType == AccountType.WIRE) {
            val resolved = PaymentRail.parse(state.railCode)
            // An unparseable rail code leaves the raw method name on screen.
            if (resolved != null) {
                displayCode = resolved.displayName
            }
        }
        impl.end(false)
        // The palette is read from the composition local, so it follows the surrounding theme
        // rather than a fixed value.
        val palette = impl.consume(TypographyFactory.localPalette) as ColorPalette
        val textColor = palette.mutedText
        ScreenScaffold.show(
            null, ScreenStyle.Main, false,
            ComposableLambdas.rememberLambda(
                -60651893,
                PaymentOptionContent(onDismiss, state, accountType, displayCode, paymentType, palette,
                    onAccountNameChanged, textColor, onAccountNumberChanged, onIbanChanged, onContinue,
                    onBankNameChanged, onBranchNameChanged, onNoteChanged, onBranchCityChanged,
                    onBillingAddressChanged, onSwiftCodeChanged, onEmailChanged, onZelleIdChanged, onBack),
                impl
            ),
            impl, 3120, 5
        )
    }
    val scope: ScopeUpdate? = impl.endRestartGroup()
    if (scope != null) {
        scope.block = { composer2, _ ->
            PaymentMethodDialog(state, onDismiss, onBack, onAccountNameChanged, onAccountNumberChanged, onIbanChanged,
                onBankNameChanged, onBranchNameChanged, onBranchCityChanged, onBillingAddressChanged, onSwiftCodeChanged,
                onEmailChanged, onZelleIdChanged, onContinue, onNoteChanged, resolvedModifier,
                composer2, changed or 1)
        }
    }
}
