/*
 * Base of the app's server calls. A subclass supplies the request as an Observable, and execute
 * subscribes the caller's Subscriber to it.
 */
package mvp.usecase.net;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One server call. A subclass builds the request in buildUseCaseObservable(); execute() builds a
 * fresh one on every call, so setters changed between runs take effect.
 */
public abstract class UseCase {

    protected abstract Observable buildUseCaseObservable();

    /**
     * Runs the request on an io thread and delivers every callback of the subscriber on the main
     * thread, whichever thread calls this. A use case that builds no request (no user signed in)
     * does nothing.
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        Observable observable = buildUseCaseObservable();
        // With no Observable the subscriber gets no callback at all, neither onCompleted nor
        // onError.
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }
}
