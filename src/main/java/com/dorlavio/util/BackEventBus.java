package com.dorlavio.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One event bus for the process: what is posted reaches every subscriber of its type.
 */
public class BackEventBus {

    private static final BackEventBus INSTANCE = new BackEventBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static BackEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
