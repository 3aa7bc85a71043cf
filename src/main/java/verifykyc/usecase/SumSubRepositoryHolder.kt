/*
 * Wraps one ContentLauncher instance in a public read-only repository property.
 */
package verifykyc.usecase

import app.nav.callbacks.ContentLauncher

class SumSubRepositoryHolder(val repository: ContentLauncher)
