/*
 * Mutable holder for a URI scheme with its allowed hosts and path matchers, both empty by default.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.entities

import com.zoho.livechat.android.modules.deeplinking.models.SalesIQUriScheme

class SalesIQDomainCustomUriScheme(
    var scheme: String,
    var hosts: Set<String> = emptySet(),
    var paths: List<SalesIQUriScheme.PathMatcher> = listOf()
)
