/*
 * Holds a RemoteLoadApi instance, exposed read-only through the api property.
 */
package app.savings.model

import remote.RemoteLoadApi

internal class SavingsRecordHolder(val api: RemoteLoadApi)
