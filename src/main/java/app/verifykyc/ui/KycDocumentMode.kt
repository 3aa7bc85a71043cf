package app.verifykyc.ui

/** Which KYC document a picked file is for: the identity document, the proof of address, or none. */
internal enum class KycDocumentMode { IDENTITY, ADDRESS, NONE }
