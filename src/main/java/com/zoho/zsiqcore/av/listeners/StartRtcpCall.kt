package com.zoho.zsiqcore.av.listeners

/**
 * Callback form of ZSIQAVContract.startCall.
 */
interface StartRtcpCall
