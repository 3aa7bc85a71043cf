package com.zoho.zsiqcore.av.model

/**
 * Call settings pushed to the AV library.
 */
class ZSIQConfigurations
