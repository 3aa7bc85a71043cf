package alerts

import Db.TicketRemoteDataSource

class DeleteNotificationUseCase(
    val service: TicketRemoteDataSource
)
