/*
 * Suspend lambda that reports as a Boolean whether a download entity counts as present locally. An
 * entity already in the UNCOMPRESS state counts directly; otherwise the database count for a key
 * built from the entity must be above zero. invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.db.AppDatabase;

public final class CacheExistenceCheck extends SuspendCallBase implements SuspendFunction {
    public final PlayerModDownloadEntity entity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheExistenceCheck) create((ScopeOwner) scope, (ResumeContinuation) continuation)).invokeSuspend(CoroutineIntrinsics.COROUTINE_SUSPENDED);
    }

    public CacheExistenceCheck(PlayerModDownloadEntity entity, ResumeContinuation continuation) {
        // The arity 2 passed up matches the two arguments invoke receives.
        super(2, continuation);
        this.entity = entity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean existsLocal;
        ConnectionStateBase.checkResult(result);
        try {
            // Uncompressed entries count as present; others are looked up in the database.
            existsLocal = entity.planState == SaveStateEnum.UNCOMPRESS
                    || AppDatabase.instance.dao().count(PlayerModDownloadEntity.keyOf(entity, false, SaveStateEnum.UNCOMPRESS, 0L, 3839)) > 0;
        } catch (Exception unused) {
            // Any exception during the check, including one from the database, is reported as not
            // present instead of being thrown.
            existsLocal = false;
        }
        return Boolean.valueOf(existsLocal);
    }

    @Override
    public final ResumeContinuation create(Object value, ResumeContinuation continuation) {
        // Each copy keeps the same captured entity and takes the new continuation.
        return new CacheExistenceCheck(this.entity, continuation);
    }
}
