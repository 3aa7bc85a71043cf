/*
 * Exception holding a permission name, with a default message and optional cause.
 */
package com.zoho.zsiqcore.av.listeners

class PermissionNotGrantedException(private val permission: String, message: String = "Permissions not granted.", cause: Throwable?=null): Exception(message, cause)
