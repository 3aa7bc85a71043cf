package app.exchange.model

// --- Resultado de la creación del cambio ---
data class CreateExchangeResult(
    val convert: String,
    val fromCurrencyCode: String,
    val toCurrencyCode: String,
    val newBalance: String?,
    val transactionId: Int?,
    val pdfUrl: String?
)
