/*
 * Process-wide PublishSubject; subscribers receive only items posted after they subscribe.
 */
package unnamed;

import io.reactivex.subjects.PublishSubject;

public class RxBus {

    private static final PublishSubject<Object> bus = PublishSubject.create();

    public static PublishSubject<Object> getBus() {
        return bus;
    }
}
