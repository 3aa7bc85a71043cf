package app.deposit.review

import app.navigation.actions.NavigationMapper3
import verification.CodeFormState
import verification.EmailFormState
import verification.SellEmailVerificationContent

/**
 * Function whose behaviour is picked by [arg]: 0 maps a list index through [NullResultFunction],
 * 1 maps a list index through [NavigationMapper3], anything else maps a verification step to an alpha value.
 */
internal class AlphaSelector(
    private val arg: Int,
    private val bounds: Any?,
    private val types: Any?
) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // bounds and types must have the runtime types that the chosen branch casts to, otherwise
        // a ClassCastException is thrown.
        when (arg) {
            0 -> {
                // p1 must be a Number. toInt truncates, so 2.7 selects index 2.
                val index = (p1 as Number).toInt()
                val item = (types as List<*>)[index]
                return (bounds as NullResultFunction)(item)
            }

            1 -> {
                val index = (p1 as Number).toInt()
                val target = (types as List<*>).get(index)
                return (bounds as NavigationMapper3)(target)
            }

            else -> {
                // The when has no else, so every SellEmailVerificationContent value needs a
                // branch.
                return when(p1 as SellEmailVerificationContent){
                    SellEmailVerificationContent.NONE -> if ((bounds as EmailFormState).current().value == null) 1f else 0f
                    SellEmailVerificationContent.EMAIL_FORM -> 1f
                    SellEmailVerificationContent.CODE_FORM -> if ((types as CodeFormState).current().value == null) 1f else 0f
                }
            }
        }
    }
}
