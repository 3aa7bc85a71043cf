/*
 * Holds a RemoteSubmitApi instance, exposed read-only through the local property.
 */
package app.savings.model

import remote.RemoteSubmitApi

internal class SavingsLocalHolder(val local: RemoteSubmitApi)
