package com.zoho.zsiqcore.av.model

/**
 * Connection data of a started call.
 */
class ZSIQAVRtcpData
