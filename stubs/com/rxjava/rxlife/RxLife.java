package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for RxLife's RxLife.toMain: ties an Observable to a lifecycle owner.
 */
public class RxLife {

    /**
     * The converter for Observable.to: work on the io scheduler, results on the main thread,
     * dropped once owner is destroyed.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
