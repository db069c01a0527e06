// Stand-in for androidx.paging:paging-rxjava3's PagingRx: that artifact is not served by Maven
// Central. Turns the served paging runtime's Flows into Flowables and back, with
// kotlinx-coroutines-rx3 and kotlinx-coroutines-reactive.
package androidx.paging.rxjava3;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingData;

import io.reactivex.rxjava3.core.Flowable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.reactive.ReactiveFlowKt;
import kotlinx.coroutines.rx3.RxConvertKt;

public final class PagingRx {

    private PagingRx() {
    }

    public static <Key, Value> Flowable<PagingData<Value>> getFlowable(Pager<Key, Value> pager) {
        return RxConvertKt.asFlowable(pager.getFlow(), EmptyCoroutineContext.INSTANCE);
    }

    public static <T> Flowable<PagingData<T>> cachedIn(Flowable<PagingData<T>> flowable, CoroutineScope scope) {
        return RxConvertKt.asFlowable(
                CachedPagingDataKt.cachedIn(ReactiveFlowKt.asFlow(flowable), scope),
                EmptyCoroutineContext.INSTANCE);
    }
}
