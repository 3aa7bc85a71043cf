package com.zalmeza.android.fpjs_pro_internal

/**
 * One message of the client configuration that [ClientConfig] reports. No code in this tree
 * reads or builds one, so it carries no members.
 */
internal class SendInfoMessage
