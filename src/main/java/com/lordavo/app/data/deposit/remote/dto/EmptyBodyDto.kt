/*
 * A serializable class with no properties, so it encodes as an empty JSON object.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
class EmptyBodyDto
