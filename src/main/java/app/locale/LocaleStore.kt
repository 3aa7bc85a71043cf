package app.locale

/**
 * The object LocaleState's readers lock on while they compare and replace its cached lists.
 */
class LocaleStore
