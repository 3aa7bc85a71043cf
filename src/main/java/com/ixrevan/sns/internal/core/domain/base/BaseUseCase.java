/*
 * Base for use cases, holding the CommonRepository that subclasses reach through getRepository.
 */
package com.ixrevan.sns.internal.core.domain.base;

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;

public abstract class BaseUseCase {
    public final CommonRepository repository;

    public BaseUseCase(CommonRepository commonRepository) {
        this.repository = commonRepository;
    }

    public final CommonRepository getRepository() {
        return this.repository;
    }

    /**
     * Returns the result of ErrorHandler.handle for this repository and exception directly,
     * without suspending.
     */
    public final Object handleError(Exception exc, kotlin.coroutines.Continuation continuation) {
        return ErrorHandler.handle(this.repository, exc);
    }
}
