package account.ui

/** What the live chat screen shows while the chat opens (SupportLiveChatScreen, LiveChatOpenCoroutine). */
enum class LiveChatState { WaitingForSdk, Opening, SdkInitFailed }
