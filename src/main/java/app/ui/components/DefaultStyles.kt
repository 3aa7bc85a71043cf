/*
 * Exposes one shared Defaults instance, built once through Defaults.create().
 */
package app.ui.components

import app.core.Defaults

val defaults: Defaults = Defaults.create()
