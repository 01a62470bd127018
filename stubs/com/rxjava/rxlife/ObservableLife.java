package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxLife's ObservableLife: an Observable bound to a lifecycle owner.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Subscribes on the io scheduler; observer hears on the main thread until the owner's
     * ON_DESTROY, after which the subscription is disposed. Call on the main thread.
     */
    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Besides sending results to the main thread, this stub also subscribes on the io
        // scheduler, where RxLife's toMain only switches delivery to the main thread.
        upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    private Disposable disposable;
                    private final LifecycleEventObserver watcher = (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            disposable.dispose();
                        }
                    };

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        observer.onSubscribe(d);
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            d.dispose();
                        } else {
                            lifecycle.addObserver(watcher);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        observer.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        lifecycle.removeObserver(watcher);
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        lifecycle.removeObserver(watcher);
                        observer.onComplete();
                    }
                });
    }
}
