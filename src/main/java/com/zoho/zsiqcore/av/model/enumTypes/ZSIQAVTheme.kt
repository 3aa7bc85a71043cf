/*
 * Names one theme constant, MOBILISTEN, which holds no data.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class ZSIQAVTheme {
    MOBILISTEN
}
