/*
 * Connects the platform AccessibilityNodeProvider to overridable hook methods. The no-argument
 * constructor builds a HelperNodeProvider whose callbacks call this helper's hooks and unwrap each
 * NodeInfoCompat result to its AccessibilityNodeInfo. By default the hooks report no node, no
 * focus and no handled action, so a subclass overrides only the hooks it needs. The second
 * constructor instead stores a provider supplied by the caller.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderHelper {
    public final AccessibilityNodeProvider provider;

    public static final class HelperNodeProvider extends NodeProviderAdapter {
        public HelperNodeProvider(NodeProviderHelper nodeProviderHelper) {
            super(nodeProviderHelper);
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
            // Wraps the platform node so this hook receives the same NodeInfoCompat type that the
            // other hooks return.
            this.helper.addExtraData(i, new NodeInfoCompat(accessibilityNodeInfo), str, bundle);
        }
    }

    public static class NodeProviderAdapter extends AccessibilityNodeProvider {
        public final NodeProviderHelper helper;

        public NodeProviderAdapter(NodeProviderHelper nodeProviderHelper) {
            this.helper = nodeProviderHelper;
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
            // A null from the hook is returned as null rather than dereferenced.
            NodeInfoCompat createNodeInfo = this.helper.createNodeInfo(i);
            if (createNodeInfo == null) {
                return null;
            }
            return createNodeInfo.info;
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
            // Text search is not delegated to any hook, so this always returns null.
            this.helper.getClass();
            return null;
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final AccessibilityNodeInfo findFocus(int i) {
            NodeInfoCompat findFocusNode = this.helper.findFocusNode(i);
            if (findFocusNode == null) {
                return null;
            }
            return findFocusNode.info;
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final boolean performAction(int i, int i2, Bundle bundle) {
            // The helper's boolean result is passed straight through to the caller of the
            // provider.
            return this.helper.performNodeAction(i, i2, bundle);
        }
    }

    public NodeProviderHelper() {
        // Passing this lets the provider call back into whatever hook overrides the subclass
        // defines.
        this.provider = new HelperNodeProvider(this);
    }

    public void addExtraData(int i, NodeInfoCompat nodeInfoCompat, String str, Bundle bundle) {
    }

    public NodeInfoCompat createNodeInfo(int i) {
        return null;
    }

    public NodeInfoCompat findFocusNode(int i) {
        return null;
    }

    public boolean performNodeAction(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * The given provider is stored as is, so this class does not connect it to the hook methods.
     */
    public NodeProviderHelper(AccessibilityNodeProvider accessibilityNodeProvider) {
        this.provider = accessibilityNodeProvider;
    }
}
