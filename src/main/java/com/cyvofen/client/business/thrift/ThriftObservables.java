package com.cyvofen.client.business.thrift;

import b.b_2;
import b.bk;

import org.a.c.x;

public class ThriftObservables {

    private ThriftObservables() { }

    public static <T extends x> b_2<T> createClient(String host) {
        return createClient(new ThriftClientBuilder<T>(host));
    }

    public static <T extends x> b_2<T> createClient(final ThriftClientBuilder<T> builder) {
        // Each subscription builds its own client, emitted once and then completed; anything
        // thrown by build(), including Errors, goes to onError instead.
        return b_2.a(new b_2.f<bk<? super T>>() {
            @Override
            public void call(bk<? super T> subscriber) {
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
