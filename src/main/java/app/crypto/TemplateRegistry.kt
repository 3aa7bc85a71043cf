package app.crypto

import java.util.concurrent.atomic.AtomicReference

/**
 * Key templates by name, and the key manager registry they belong to; callers lock on this class
 * while reading the templates.
 */
object TemplateRegistry {
    val registryRef = AtomicReference<Any?>()
    val keyTemplates: MutableMap<String, KeyTemplateInfo> = HashMap()
}
