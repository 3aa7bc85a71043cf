/*
 * Nests serializable ticket destinations in an empty class; Detail and Chat each carry an integer
 * ticket id, while List and Create take no arguments.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/** Support-ticket routes (list / create / detail / chat). **/
@Serializable
class TicketRoute {
  @Serializable data object List

  @Serializable data object Create

  @Serializable
  data class Detail(
    val ticketId: Int,
  )

  /** Chat inside a ticket. */
  @Serializable
  data class Chat(
    val ticketId: Int,
  )
}
