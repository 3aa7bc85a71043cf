/*
 * Wraps one AuthApi instance, exposed read-only as client.
 */
package app.clients

import app.auth.api.AuthApi

class ClientHolder(val client: AuthApi)
