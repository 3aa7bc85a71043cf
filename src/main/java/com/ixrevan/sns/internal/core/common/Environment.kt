package com.ixrevan.sns.internal.core.common

/** Where the flow runs: the backend's base URL. */
class Environment(val baseUrl: String)

/** What the e-sign screen needs of the environment. */
class EnvironmentConfig(val baseUrl: String)

object EnvironmentExtensions {
    @JvmStatic
    fun toConfig(environment: Environment) = EnvironmentConfig(environment.baseUrl)
}

/** Moves the flow on from a step. */
fun interface MainController {
    fun onStepCompleted(idDocSetType: String)
}

/** What screens get from the flow's host beside the repositories. */
class PresentationDependencies(private val mainController: MainController) {
    fun getMainController() = mainController
}

/** Country codes as the flag icons name them. */
object CountryCodes {
    object Mapper {
        /** The flag code of a country code: the code itself, but GB for UK. */
        @JvmStatic
        fun toFlagCode(code: String): String = if (code.equals("UK", true)) "GB" else code
    }
}
