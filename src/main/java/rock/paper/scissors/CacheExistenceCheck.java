package rock.paper.scissors;

import com.solvoza.mod.core.db.AppDatabase;

/**
 * Coroutine body that reports whether the cache entry exists locally, returning a Boolean from
 * invokeSuspend.
 */
public final class CacheExistenceCheck extends SuspendCallBase implements SuspendFunction {
    public final PlayerModDownloadEntity cacheStore;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheExistenceCheck) create((ScopeOwner) obj, (ResumeContinuation) obj2)).invokeSuspend(CoroutineIntrinsics.COROUTINE_SUSPENDED);
    }

    public CacheExistenceCheck(PlayerModDownloadEntity cacheStore, ResumeContinuation continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean existsLocal;
        // Rethrows if the resumed result carries a failure, so the lookup never runs after an
        // error.
        ConnectionStateBase.checkResult(result);
        try {
            PlayerModDownloadEntity cacheStore = this.cacheStore;
            SaveStateEnum mode = cacheStore.planState;
            SaveStateEnum uncompress = SaveStateEnum.UNCOMPRESS;
            // Uncompressed entries count as present; others are looked up in the database.
            existsLocal = mode == uncompress
                    || AppDatabase.instance.dao().count(PlayerModDownloadEntity.keyOf(cacheStore, false, uncompress, 0L, 3839)) > 0;
        } catch (Exception unused) {
            // Any failure during the lookup, including a database error, is reported as "not
            // present" instead of propagating.
            existsLocal = false;
        }
        return Boolean.valueOf(existsLocal);
    }

    @Override
    public final ResumeContinuation create(Object obj, ResumeContinuation continuation) {
        return new CacheExistenceCheck(this.cacheStore, continuation);
    }
}
