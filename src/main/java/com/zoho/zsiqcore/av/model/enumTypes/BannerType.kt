/*
 * Names two banner types, PIP_MODE and STATUS_BAR, holding no data.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class BannerType {
    PIP_MODE,
    STATUS_BAR
}
