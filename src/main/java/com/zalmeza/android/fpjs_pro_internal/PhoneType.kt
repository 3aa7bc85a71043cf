package com.zalmeza.android.fpjs_pro_internal

/**
 * Radio type of the device, from TelephonyManager.getPhoneType.
 */
sealed class PhoneType {
    /** PHONE_TYPE_NONE. */
    object Unknown : PhoneType()

    /** PHONE_TYPE_GSM. */
    object Gsm : PhoneType()

    /** PHONE_TYPE_CDMA. */
    object Cdma : PhoneType()

    /** PHONE_TYPE_SIP. */
    object Sip : PhoneType()
}
