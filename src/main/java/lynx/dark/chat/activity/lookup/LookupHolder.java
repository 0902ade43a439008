package lynx.dark.chat.activity.lookup;

import com.kik.events.Promise;

/** A lookup under way: the promise of its result. */
public class LookupHolder {
    /**
     * Fixed at construction. The holder only hands out this promise.
     */
    private final Promise resultPromise;

    public LookupHolder(Promise resultPromise) {
        this.resultPromise = resultPromise;
    }

    public Promise getResultPromise() {
        return resultPromise;
    }
}
