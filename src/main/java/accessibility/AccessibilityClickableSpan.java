/*
 * Acts as a text span that, when clicked, sends its stored accessibility action to its host node,
 * with a Bundle carrying this span's id so whoever handles the action can tell which span fired.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int action;
    public final NodeInfoCompat host;
    public final int spanId;

    public AccessibilityClickableSpan(int i, NodeInfoCompat nodeInfoCompat, int i2) {
        this.spanId = i;
        this.host = nodeInfoCompat;
        this.action = i2;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.info.performAction(this.action, bundle);
    }
}
