/*
 * Turns Thrift client construction into RxJava Observables that build a new client on every
 * subscription, emit it once and complete, or pass the build failure to onError.
 */
package com.cyvofen.client.business.thrift;

import rx.Observable;
import rx.Subscriber;

import org.apache.thrift.TServiceClient;

public class ThriftObservables {

    private ThriftObservables() { }

    public static <T extends TServiceClient> Observable<T> createClient(String host) {
        return createClient(new ThriftClientBuilder<T>(host));
    }

    public static <T extends TServiceClient> Observable<T> createClient(final ThriftClientBuilder<T> builder) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Catching Throwable sends any failure from build() to the subscriber instead of
                // letting it escape from subscribe.
                try {
                    T client = builder.build();
                    subscriber.onNext(client);
                    subscriber.onCompleted();
                } catch (Throwable throwable) {
                    subscriber.onError(throwable);
                }
            }
        });
    }
}
