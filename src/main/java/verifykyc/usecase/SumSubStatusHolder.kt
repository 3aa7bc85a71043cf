/*
 * Wraps one ContentRepository instance in a public read-only status property.
 */
package verifykyc.usecase

import app.nav.callbacks.ContentRepository

class SumSubStatusHolder(val status: ContentRepository)
