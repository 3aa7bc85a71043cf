/*
 * Declares an empty class whose only member is a private, empty companion object.
 */
package app.clients

class ServiceHolderFactory {
    private companion object
}
