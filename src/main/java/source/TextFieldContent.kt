package source

/**
 * The payload an event listener is told about.
 */
interface TextFieldContent
