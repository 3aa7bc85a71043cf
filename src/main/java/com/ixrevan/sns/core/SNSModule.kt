package com.ixrevan.sns.core

/**
 * An optional part of the verification flow that the app switches on through withModules.
 */
abstract class SNSModule(val name: String)
