/*
 * Holds a transfer message with an optional duration and target; Default leaves both null.
 */
package com.zoho.zsiqcore.av.model

data class TransferMessageData(val message:String, val duration:Long?=null, val transferTo:String?=null) {
    companion object {
        val Default = TransferMessageData("",null,null)
    }
}
