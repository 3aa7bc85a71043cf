package alerts

import Db.TicketRemoteDataSource

class GetNotificationsUseCase(
    val service: TicketRemoteDataSource
)
