/*
 * Holds a RemoteSubmitApi instance, exposed read-only through the remote property.
 */
package app.savings.model

import remote.RemoteSubmitApi

internal class SavingsRemoteHolder(val remote: RemoteSubmitApi)
