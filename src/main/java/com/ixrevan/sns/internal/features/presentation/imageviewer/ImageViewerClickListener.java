/*
 * Routes a click by an integer type fixed at construction. Type 0 passes the target, as an image
 * viewer fragment, to that fragment's static handler. Any other type passes the target, as a
 * launcher binding, to LauncherUtil.d. A target that does not match the type fails its cast only
 * on click.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.view.View;

import com.zoho.livechat.android.databinding.SiqLauncherBinding;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;

public final class ImageViewerClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ImageViewerClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type) {
            case 0: {
                ImageViewerFragment.onViewClicked(((ImageViewerFragment)this.target), view);
                break;
            }
            // Every type except 0 is handled here.
            default: {
                LauncherUtil.d((SiqLauncherBinding) this.target, view);
                break;
            }
        }
    }

}
