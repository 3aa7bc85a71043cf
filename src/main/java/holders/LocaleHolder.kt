/*
 * Wraps a WalletsActions instance and exposes it read-only as source.
 */
package holders

import app.wallets.contract.WalletsActions

class LocaleHolder(val source: WalletsActions)
