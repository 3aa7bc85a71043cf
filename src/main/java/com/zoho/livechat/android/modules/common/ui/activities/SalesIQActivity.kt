/*
 * Hosts ConversationsBaseFragment inside the conversations container and sends the chat button and
 * back presses to it. The binding is inflated in onCreate, and the other members read it after
 * that. isInLoadingState blocks new chat requests while one is being prepared.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zoho.livechat.android.databinding.SiqActivityBinding
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity

/**
 * The library's home screen: the visitor's conversations, with a button to start a new one.
 */
class SalesIQActivity : SalesIQBaseActivity() {

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    internal lateinit var binding: SiqActivityBinding

    /** True while a new conversation or call is being set up; the list is covered meanwhile. */
    var isInLoadingState: Boolean = false

    /**
     * Its visibility is set by the conversation code.
     */
    internal val loadingDialogView: View
        get() = binding.siqLoadingView

    override val parentLayout: ViewGroup
        get() = binding.root

    /**
     * Looked up on every access. It is null before the fragment is attached or if the container
     * holds another type.
     */
    private val conversationsBaseFragment: ConversationsBaseFragment?
        get() = supportFragmentManager.findFragmentById(binding.siqConversationsContainer.id) as? ConversationsBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SiqActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyBaseActivityInsets()
        // After a recreation the FragmentManager restores the fragment itself; adding one here as
        // well would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.siqConversationsContainer.id, ConversationsBaseFragment().apply { arguments = intent.extras })
                .commit()
        }
        // Taps are ignored while a conversation or call is being prepared.
        binding.siqChatFab.setOnClickListener {
            if (!isInLoadingState) conversationsBaseFragment?.onChatFabClick()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is handled here only if the fragment returns false or is absent.
        if (conversationsBaseFragment?.onBackPressed() != true) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
