/*
 * Value type for an installation id and its auth token. Two instances are equal when both fields
 * match, and two nulls count as a match.
 */
package app.concurrent

class InstallationId(val fid: String?, val authToken: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationId) return false
        if (this.fid != other.fid) return false
        if (this.authToken != other.authToken) return false
        return true
    }
    override fun hashCode(): Int {
        var result = fid?.hashCode() ?: 0
        // A null field contributes 0, so a null fid with token hash h gives h.
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }
    override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
