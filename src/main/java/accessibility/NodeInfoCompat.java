package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds the platform node that the helper's overridable methods fill or act on.
 */
public final class NodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public NodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
