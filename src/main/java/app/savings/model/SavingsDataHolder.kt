/*
 * Holds a RemoteLoadApi instance, exposed read-only through the data property.
 */
package app.savings.model

import remote.RemoteLoadApi

internal class SavingsDataHolder(val data: RemoteLoadApi)
