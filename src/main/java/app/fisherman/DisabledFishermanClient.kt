package app.fisherman

import com.ixrevan.fisherman.exception.FishermanDisabledException

class DisabledFishermanClient : FishermanClient {
    // Always returns a failure result without suspending. The id is ignored.
    override suspend fun fetch(data: String?): Result<String?> = Result.failure(FishermanDisabledException())
}
