package app.exchange.model

// --- Dominio ---
data class ExchangeFee(val id: Int, val code: String, val amount: String)
