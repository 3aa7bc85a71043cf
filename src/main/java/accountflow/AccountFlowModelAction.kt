package accountflow

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

/**
 * The live chat's back action through the account model (PaginationLambda): the chat opened with
 * no account asks the model to load it again, and the chat opens once it is there.
 */
class AccountFlowModelAction(private val model: AccountFlowViewModel) : () -> Unit {
    override fun invoke() = model.refresh()
}
