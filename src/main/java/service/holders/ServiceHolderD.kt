/*
 * Holds one TicketRemoteDataSource, exposed as the read-only service property.
 */
package service.holders

import Db.TicketRemoteDataSource

class ServiceHolderD(val service: TicketRemoteDataSource)
