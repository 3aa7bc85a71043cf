package com.zoho.zsiqcore.av.model

/**
 * Who and what a call is about, as handed to the AV library.
 */
class ZSIQAVMetaData
