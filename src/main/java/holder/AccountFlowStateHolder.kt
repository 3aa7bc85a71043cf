/*
 * Wraps a passkey Repository and exposes it read-only as the state property.
 */
package holder

import app.passkey.repo.Repository

class AccountFlowStateHolder(val state: Repository)
