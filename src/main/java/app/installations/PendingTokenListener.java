package app.installations;

import C8.c_2;

public final class PendingTokenListener implements StateHandler {
    public final L6.j<String> tokenSink;

    public PendingTokenListener(L6.j<String> taskSource) {
        this.tokenSink = taskSource;
    }

    /**
     * Returns false for every exception, so this listener never claims one.
     */
    @Override // app.installations.StateHandler
    public final boolean onException(Exception exc) {
        return false;
    }

    /**
     * Only UNREGISTERED, REGISTERED and REGISTER_ERROR entries push entry.b to the sink and return
     * true. Other states return false.
     */
    @Override // app.installations.StateHandler
    public final boolean onStateReceived(C8.a_2 entry) {
        if (entry.f() != c_2.a_2.UNREGISTERED && entry.f() != c_2.a_2.REGISTERED && entry.f() != c_2.a_2.REGISTER_ERROR) {
            return false;
        }
        this.tokenSink.c(entry.b);
        return true;
    }
}
