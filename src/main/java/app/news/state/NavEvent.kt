/*
 * A one-off navigation event; its only case requests going back.
 */
package app.news.state

sealed interface NavEvent {

    data object NavigateBack : NavEvent
}
