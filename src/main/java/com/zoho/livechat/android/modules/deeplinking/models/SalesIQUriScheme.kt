package com.zoho.livechat.android.modules.deeplinking.models

class SalesIQUriScheme(val scheme: String) {
    /**
     * Sealed class representing the hierarchy of path matching strategies.
     */
    sealed class PathMatcher {
        /** Matches an exact path string. */
        data class Exact(val path: String) : PathMatcher()

        /** Matches a path that starts with the given prefix. */
        data class Prefix(val prefix: String) : PathMatcher()

        /** Matches a path that ends with the given suffix. */
        data class Suffix(val suffix: String) : PathMatcher()

        /** Matches a path against a pattern. */
        data class Pattern(val pattern: String) : PathMatcher()
    }

    /** Internal set of hosts configured in this scheme. */
    private val mutableHosts = mutableSetOf<String>()
    /**
     * Exposes the backing set itself as read-only, so hosts added later show through an earlier
     * reference.
     */
    val hosts: Set<String> get() = mutableHosts

    /** Internal list of path rules configured in this scheme. */
    private val mutablePaths = mutableListOf<PathMatcher>()
    val paths: List<PathMatcher> get() = mutablePaths

    /**
     * Adds one or more hosts to the scheme.
     */
    fun addHosts(vararg hosts: String): SalesIQUriScheme {
        // Hosts are kept in a set, so a repeated host is stored once.
        mutableHosts.addAll(hosts)
        // Returns the same instance so hosts and paths can be chained.
        return this
    }

    /**
     * Adds one or more path matchers to the scheme.
     * Supports Exact, Prefix, Suffix, and Pattern matching.
     */
    fun addPaths(vararg conditions: PathMatcher): SalesIQUriScheme {
        // Paths are kept in a list, so insertion order and duplicates are preserved.
        mutablePaths.addAll(conditions)
        return this
    }
}
