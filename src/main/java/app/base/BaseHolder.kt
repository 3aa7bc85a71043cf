/*
 * Open base class with a no-argument and an Int constructor and no fields.
 */
package app.base

open class BaseHolder {
    constructor()

    constructor(value: Int)
}
