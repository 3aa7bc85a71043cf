package app.crypto

/**
 * A named template that keys are generated from.
 */
interface KeyTemplateInfo
