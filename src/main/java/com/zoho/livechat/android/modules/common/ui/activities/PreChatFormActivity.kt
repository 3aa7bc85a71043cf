/*
 * Hosts the pre-chat form. onCreate inflates the layout, makes the toolbar the action bar and adds
 * a PrechatFormFragment, with the launching intent's extras as its arguments, on the back stack. A
 * back-stack listener finishes the activity once no fragments remain. onWindowInsetsApplied pads
 * the content for system bars, cutouts and the keyboard, and sets bar appearance and colors by
 * theme and orientation.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.ActivityPreChatFormBinding
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.displayCutoutInsets
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.imeInsets
import com.zoho.salesiqembed.ktx.systemBarInsets

class PreChatFormActivity : SalesIQBaseActivity() {
    private var _binding: ActivityPreChatFormBinding? = null
    /**
     * Throws if read before onCreate sets the binding, including through parentLayout.
     */
    private val binding get() = _binding!!
    override val parentLayout: ViewGroup get() = binding.root

    /**
     * Finishes directly instead of popping the fragment back stack, and hides the keyboard first.
     */
    override fun onBackPressed() {
        LiveChatUtil.hideKeyboard(window?.decorView?.rootView)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPreChatFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyBaseActivityInsets()
        setSupportActionBar(binding.siqPreChatFormsToolbar)
        LiveChatUtil.applyFontForToolbarTitle(binding.siqPreChatFormsToolbar)
        supportActionBar?.run {
            show()
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Close the activity once the back stack leaves no fragment behind
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.fragments.isEmpty()) {
                finish()
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        val containerViewId: Int = binding.fragmentContainerView.id
        val fragment: Fragment = PrechatFormFragment()
        // The intent's extras become the fragment arguments; this is null when the intent has
        // none.
        fragment.arguments = intent.extras
        transaction.add(containerViewId, fragment, null)
        // Because this transaction is on the back stack, popping it empties the fragment list, and
        // that makes the listener above finish the activity.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onWindowInsetsApplied(insetsCompat: WindowInsetsCompat) {
        val insets = insetsCompat.systemBarInsets()
        val keyboardBottomInset = insetsCompat.imeInsets()
        val displayCutout = insetsCompat.displayCutoutInsets()
        // Side padding is the cutout inset added to the bar inset; for example, a 24px bar plus an
        // 80px cutout gives 104px.
        val leftInset = insets.left + displayCutout.left
        val rightInset = insets.right + displayCutout.right
        // Top padding stays 0 because the toolbar's margin covers the status bar. Bottom padding
        // takes the larger of the keyboard and bar insets: keyboard 900 against bar 48 gives 900,
        // and a closed keyboard (0) against 48 gives 48.
        binding.root.setPadding(
            leftInset,
            0,
            rightInset,
            if (keyboardBottomInset.bottom >= insets.bottom) keyboardBottomInset.bottom else insets.bottom
        )
        binding.siqPreChatFormsToolbar.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Moves the toolbar below the status bar by the top inset.
            params.topMargin = insets.top
            layoutParams = params
        }
        window?.run {
            val statusBarColor = getColorAttribute(R.attr.siq_base_navigation_bar_color)
            val isDarkTheme: Boolean = ResourceUtil.isInDarkTheme(this@PreChatFormActivity)
            val currentTheme: String? = ResourceUtil.getThemeName(this@PreChatFormActivity)
            val windowInsetsController = WindowInsetsControllerCompat(this, decorView)
            windowInsetsController.run {
                // Status bars get the light appearance only when the theme name equals LIGHT,
                // ignoring case. Navigation bars follow dark mode instead.
                isAppearanceLightStatusBars = "LIGHT".equals(currentTheme, ignoreCase = true)
                isAppearanceLightNavigationBars = !isDarkTheme
                // Landscape uses the themed navigation bar color; portrait leaves the bar
                // transparent.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setNavigationBarColor(statusBarColor)
                } else {
                    setNavigationBarColor(Color.TRANSPARENT)
                }
            }
            // Contrast enforcement is on for both bars only in landscape.
            setNavigationBarContrastEnforced(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setStatusBarContrastEnforced(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }
}
