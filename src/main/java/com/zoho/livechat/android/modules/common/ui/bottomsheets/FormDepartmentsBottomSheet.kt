/*
 * Shows a bottom sheet listing departments for a form, with themed rounded corners and navigation
 * bar styling. The caller sets departments, and optionally message, and then calls show, which
 * loads the list into a shared adapter and displays the sheet. Tapping a department passes it,
 * together with a dismiss action, to the selection callback, so the caller decides when the sheet
 * closes. The show and dismiss listeners given to show are fired from the dialog's show event and
 * from onDismiss.
 */
package com.zoho.livechat.android.modules.common.ui.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.SiqBottomsheetDialogDeptBinding
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.adapters.DepartmentAdapter
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.applyRoundedCorners
import com.zoho.salesiqembed.ktx.dpToPx
import com.zoho.salesiqembed.ktx.getColorAttribute

/**
 * The second argument given to onSelectItem dismisses this sheet when invoked.
 */
internal class FormDepartmentsBottomSheet(
    private var onSelectItem: (Channel.Department, () -> Unit) -> Unit
) : BottomSheetDialogFragment() {
    private var onShowListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    /**
     * show does nothing while this is null.
     */
    var departments: List<Channel.Department>? = null
    var message: Message? = null

    private var siqDialogLayoutBinding: SiqBottomsheetDialogDeptBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = siqDialogLayoutBinding!!

    /**
     * Created lazily on first use and kept across view recreation, so the data set in show
     * survives a rebuilt view.
     */
    private val departmentAdapter by lazy {
        DepartmentAdapter().also {
            it.setItemClickListener {
                onSelectItem(it) { dismiss() }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.MobilistenBottomSheetDialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MobilistenBottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Reads the field at the moment the dialog appears, so it fires whatever listener the
            // latest show call stored.
            it.setOnShowListener {
                onShowListener?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        siqDialogLayoutBinding = SiqBottomsheetDialogDeptBinding.bind(
            inflater.inflate(
                R.layout.siq_bottomsheet_dialog_dept, container,
                false
            )
        )
        with(binding) {
            siqDeptBottomsheet.adapter = departmentAdapter
            siqDeptBottomsheet.layoutManager = LinearLayoutManager(root.context)

            dragger.applyRoundedCorner(
                dpToPx(4),
                root.context.getColorAttribute(R.attr.siq_outline_grey)
            )

            // Only the top corners are rounded
            val pxRoundedCornerRadius = dpToPx(28).toFloat()
            root.applyRoundedCorners(
                floatArrayOf(
                    pxRoundedCornerRadius, pxRoundedCornerRadius,
                    pxRoundedCornerRadius, pxRoundedCornerRadius,
                    0f, 0f, 0f, 0f
                ),
                null,
                root.context.getColorAttribute(R.attr.siq_bottom_sheet_background)
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to a destroyed view hierarchy.
        siqDialogLayoutBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether through the selection callback's dismiss or through the
        // user closing the sheet.
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetBackgroundColor =
            binding.root.context.getColorAttribute(R.attr.siq_bottom_sheet_background)

        // The comparison ignores case, so "dark" or "Dark" also counts as the dark theme.
        val isDarkTheme =
            "DARK".equals(ResourceUtil.getThemeName(binding.root.context), true)


        // dialog or its window may be null, in which case the animation and navigation bar styling
        // are skipped.
        dialog?.window?.apply {
            setWindowAnimations(R.style.FormDepartmentsBottomSheetAnimation)

            navigationBarColor =
                bottomSheetBackgroundColor

            WindowCompat.getInsetsController(this, decorView)
                .run {
                    // Light navigation bar appearance is used only outside the dark theme, paired
                    // with the sheet's background color.
                    isAppearanceLightNavigationBars = !isDarkTheme
                }
        }

    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        onShowListener: (() -> Unit)?,
        onDismissListener: (() -> Unit)?
    ) {
        // The listeners are stored even when the guard below skips showing, replacing any that
        // were stored before.
        this.onShowListener = onShowListener
        this.onDismissListener = onDismissListener

        // The isAdded check stops the sheet from being shown again while it is already attached.
        if (!isAdded && departments != null) {
            // The data is loaded before showing, so the list has content on its first layout.
            departmentAdapter.updateData(departments!!)

            // Any exception thrown while showing is logged and swallowed instead of being passed
            // on to the caller.
            runCatching {
                super.show(manager, tag)
            }
                .onFailure {
                    LiveChatUtil.log(it)
                }


        }
    }
}
