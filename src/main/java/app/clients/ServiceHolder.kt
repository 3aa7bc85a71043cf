/*
 * Wraps one AuthApi instance, exposed read-only as service.
 */
package app.clients

import app.auth.api.AuthApi

class ServiceHolder(val service: AuthApi)
