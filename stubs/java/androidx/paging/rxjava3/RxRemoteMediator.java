// Stand-in for androidx.paging:paging-rxjava3's RxRemoteMediator: that artifact is not served by
// Maven Central. Hands the Singles from loadSingle/initializeSingle on to the served paging
// runtime's suspend load/initialize, through kotlinx-coroutines-rx3's await.
package androidx.paging.rxjava3;

import androidx.annotation.NonNull;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;

import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.rx3.RxAwaitKt;

public abstract class RxRemoteMediator<Key, Value> extends RemoteMediator<Key, Value> {

    @NonNull
    public abstract Single<MediatorResult> loadSingle(@NonNull LoadType loadType,
                                                      @NonNull PagingState<Key, Value> state);

    @NonNull
    public Single<InitializeAction> initializeSingle() {
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @Override
    public final Object load(@NonNull LoadType loadType, @NonNull PagingState<Key, Value> state,
                             @NonNull Continuation<? super MediatorResult> continuation) {
        return RxAwaitKt.await(loadSingle(loadType, state), continuation);
    }

    @Override
    public final Object initialize(@NonNull Continuation<? super InitializeAction> continuation) {
        return RxAwaitKt.await(initializeSingle(), continuation);
    }
}
