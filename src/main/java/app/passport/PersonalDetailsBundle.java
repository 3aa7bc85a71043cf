/*
 * Holds a DG1 file together with the secure messaging wrapper passed along with it.
 */
package app.passport;

import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class PersonalDetailsBundle {
    public final DG1File dg1;
    public final SecureMessagingWrapper wrapper;

    public PersonalDetailsBundle(SecureMessagingWrapper wrapper, AuthStatus authStatus, DG1File dg1) {
        this.wrapper = wrapper;
        this.dg1 = dg1;
    }
}
