package alerts

import Db.TicketRemoteDataSource

class MarkNotificationReadUseCase(
    val service: TicketRemoteDataSource
)
