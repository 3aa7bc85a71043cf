/*
 * Wraps Gson so callers get a typed value or null: the cast helpers check the element's kind
 * first, and the parse and fromJson helpers catch what Gson throws.
 */
package com.zoho.salesiqembed.ktx

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

// Each helper gives null instead of throwing when the element has another shape.

fun JsonElement?.asJsonObjectSafe(): JsonObject? = runCatching { this?.takeIf { it.isJsonObject }?.asJsonObject }.getOrNull()

fun JsonElement?.asJsonArraySafe(): JsonArray? = runCatching { this?.takeIf { it.isJsonArray }?.asJsonArray }.getOrNull()

/**
 * Any primitive passes, so the number 5 comes back as "5"; objects, arrays and JSON null give
 * null.
 */
fun JsonElement?.asStringSafe(): String? = runCatching { this?.takeIf { it.isJsonPrimitive }?.asString }.getOrNull()

fun JsonElement?.asBooleanSafe(): Boolean? = runCatching { this?.takeIf { it.isJsonPrimitive }?.asBoolean }.getOrNull()

/**
 * Text that parses to an array, such as [1], yields null because only an object is accepted.
 */
fun String?.toJsonObject(): JsonObject? = runCatching { JsonParser.parseString(this).asJsonObject }.getOrNull()

fun <T> Gson.fromJsonSafe(json: String?, classOfT: Class<T>): T? = runCatching { fromJson(json, classOfT) }.getOrNull()

fun <T> Gson.fromJsonSafe(json: JsonElement?, classOfT: Class<T>): T? = runCatching { fromJson(json, classOfT) }.getOrNull()

fun <T> Gson.fromJsonSafe(json: String?, typeOfT: Type): T? = runCatching { fromJson<T>(json, typeOfT) }.getOrNull()
