package com.zoho.livechat.android.modules.commonpreferences.domain.ktx

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.deeplinking.models.SalesIQUriScheme

/**
 * A pattern that finds this scheme's links in text: scheme://host followed by a matching path. In
 * markdown a link ends at ")", so the path then stops before one.
 */
fun SalesIQDomainCustomUriScheme.toRegexPattern(markdownUsage: Boolean): String {
    val rest = if (markdownUsage) "[^\\s)]*" else "\\S*"
    val hostPattern = if (hosts.isEmpty()) "[^/\\s)]*" else hosts.joinToString("|", "(?:", ")") { Regex.escape(it) }
    val pathPattern = if (paths.isEmpty()) rest else paths.joinToString("|", "(?:", ")") {
        when (it) {
            is SalesIQUriScheme.PathMatcher.Exact -> Regex.escape(it.path)
            is SalesIQUriScheme.PathMatcher.Prefix -> Regex.escape(it.prefix) + rest
            is SalesIQUriScheme.PathMatcher.Suffix -> rest + Regex.escape(it.suffix)
            is SalesIQUriScheme.PathMatcher.Pattern -> it.pattern
        }
    }
    return Regex.escape(scheme) + "://" + hostPattern + pathPattern
}
