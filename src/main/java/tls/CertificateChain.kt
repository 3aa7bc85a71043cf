package tls

import java.security.cert.Certificate

/**
 * A peer's certificate chain, read from its source when first needed.
 */
interface CertificateChain {
    val source: Source

    fun interface Source {
        fun certificates(): List<Certificate>
    }
}
