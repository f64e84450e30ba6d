/*
 * Supplies RxJava schedulers for doing work and delivering results.
 */
package com.obsatro.online.sdk.map.rx;

import io.reactivex.Scheduler;

public interface RxContext {
    Scheduler getWorkingScheduler();

    Scheduler getResultScheduler();
}
