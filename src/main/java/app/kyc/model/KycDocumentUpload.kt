/*
 * Holds one document for verification upload, with its identity fields and file metadata. Equality
 * and hashing are written by hand so that two uploads with equal bytes in different arrays count
 * as the same value.
 */
package app.kyc.model

data class KycDocumentUpload(
    val verificationType: String,
    val identityType: String?,
    val identityNumber: String?,
    val fileBytes: ByteArray,
    val fileName: String,
    val mimeType: String
) {
    // Byte contents, not the array reference, take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another type before the cast
        // below can throw.
        if (javaClass != other?.javaClass) return false

        other as KycDocumentUpload

        if (verificationType != other.verificationType) return false
        if (identityType != other.identityType) return false
        if (identityNumber != other.identityNumber) return false
        if (!fileBytes.contentEquals(other.fileBytes)) return false
        if (fileName != other.fileName) return false
        if (mimeType != other.mimeType) return false

        return true
    }

    /**
     * Hashes the same six fields that equals compares, with nulls counting as 0, so equal uploads
     * always hash alike. A field added to one method must also be added to the other.
     */
    override fun hashCode(): Int {
        var result = verificationType.hashCode()
        result = 31 * result + (identityType?.hashCode() ?: 0)
        result = 31 * result + (identityNumber?.hashCode() ?: 0)
        result = 31 * result + fileBytes.contentHashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + mimeType.hashCode()
        return result
    }
}
