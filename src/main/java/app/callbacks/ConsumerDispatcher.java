package app.callbacks;

import android.net.Uri;

import com.ralbevan.android.emrtdconnector.EmrtdConnector;

import common.ValueConsumer;

/**
 * Kind 0 stores the received Uri on the controller. Any other kind treats the argument as an
 * Exception and forwards it to EmrtdConnector.onNfcException.
 */
public final class ConsumerDispatcher implements ValueConsumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                Uri uri = (Uri) arg;
                ((CameraSurfaceController) target).outputUri = uri;
                return;
            }
            default:
                ((EmrtdConnector) target).onNfcException(
                        (Exception) arg);
                return;
        }
    }
}
