package app.zelle

import account.AccountStatus
import account.DepositPaymentMethod

object ZelleUtils {

    /**
     * Indica si una transaccion deposit pertenece al flujo Zelle.
     */
    @JvmStatic
    fun isZelleTransaction(method: DepositPaymentMethod): Boolean {
        // Any one signal is enough: the ZELLE type, or "zelle" anywhere in the alias or name.
        val isZelleType = method.type == AccountStatus.ZELLE
        val isZelleAlias = containsZelleText(method.alias)
        val isZelleName = containsZelleText(method.name)
        return isZelleType || isZelleAlias || isZelleName
    }

    /**
     * Indica si un string contiene "zelle" sin importar mayusculas o minusculas.
     */
    @JvmStatic
    fun containsZelleText(text: String?): Boolean {
        // A null text becomes empty and never matches.
        val normalized = text.orEmpty()
        return normalized.contains("zelle", ignoreCase = true)
    }
}
