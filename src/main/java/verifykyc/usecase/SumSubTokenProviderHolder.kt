/*
 * Wraps one ContentRepository instance in a public read-only provider property.
 */
package verifykyc.usecase

import app.nav.callbacks.ContentRepository

class SumSubTokenProviderHolder(val provider: ContentRepository)
