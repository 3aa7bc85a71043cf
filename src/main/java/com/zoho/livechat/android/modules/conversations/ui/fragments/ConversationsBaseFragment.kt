/*
 * Hosts a ConversationFragment inside its own child FragmentManager and passes FAB clicks, search
 * calls and menu expand/collapse calls to the topmost child, but only when that child is a
 * ConversationFragment. On first creation it adds the ConversationFragment with this fragment's
 * own arguments as a back stack entry. A back stack listener assigned before attach is registered
 * on the child manager. Back presses pop child entries only while more than one remains.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.salesiqembed.ktx.isNull

class ConversationsBaseFragment : BaseFragment() {

    /**
     * last() throws on an empty list, and runCatching turns that into null, so every forwarding
     * method does nothing while there is no child fragment.
     */
    private val lastFragment: Fragment?
        get() = runCatching { childFragmentManager.fragments.last() }.getOrNull()

    /**
     * Registered only in onAttach, so it must be assigned before the fragment is attached to have
     * any effect.
     */
    var baseFragmentBackStackChangeListener: FragmentManager.OnBackStackChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.siq_fragment_conversations_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on recreation because the child FragmentManager restores its own fragments, and
        // adding again would stack a second ConversationFragment.
        if (isNull(savedInstanceState)) {
            childFragmentManager.beginTransaction().run {
                add(R.id.siq_conversation_base_frame, ConversationFragment().apply { arguments = this@ConversationsBaseFragment.arguments }, ConversationFragment::class.java.name)
                // This entry makes the count start at 1, which is why onBackPressed compares
                // against 1.
                addToBackStack(null)
            }.commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseFragmentBackStackChangeListener?.let {
            childFragmentManager.addOnBackStackChangedListener(it)
        }
    }

    fun onChatFabClick() {
        (lastFragment as? ConversationFragment)?.onChatFabClick()
    }

    fun canShowSearch(): Boolean {
        return (lastFragment as? ConversationFragment)?.canShowSearch() ?: false
    }

    fun onSearch(query: String?) {
        (lastFragment as? ConversationFragment)?.onSearch(query)
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem?): Boolean {
        (lastFragment as? ConversationFragment)?.onMenuItemActionCollapse(menuItem)
        return super.onMenuItemActionCollapse(menuItem)
    }

    override fun onMenuItemActionExpand(menuItem: MenuItem?): Boolean {
        (lastFragment as? ConversationFragment)?.onMenuItemActionExpand(menuItem)
        return super.onMenuItemActionExpand(menuItem)
    }

    override fun onBackPressed(): Boolean {
        // With two entries it pops to one and returns the pop result. With one entry it returns
        // false, leaving the back press to the caller instead of emptying the frame.
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStackImmediate()
        } else {
            false
        }
    }

    override fun onNetworkChange(isinternetconnected: Boolean) = Unit

}
