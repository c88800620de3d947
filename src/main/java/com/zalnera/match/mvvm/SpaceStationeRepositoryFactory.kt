/*
 * Creates a new MatchSpaceStationeRepository on every invocation, so no two calls return the same
 * instance.
 */
package com.zalnera.match.mvvm

import com.zalnera.match.mvvm.repository.MatchSpaceStationeRepository

internal object SpaceStationeRepositoryFactory: () -> MatchSpaceStationeRepository {
    override fun invoke(): MatchSpaceStationeRepository {
        return MatchSpaceStationeRepository()
    }

}
