/*
 * Holds one page item of a PDF list. The constructor enables zoom on the item's image view if one
 * exists. showPage then asks the shared page loader to render into that view, passing the file,
 * the stored pageIndex and the index given by the caller.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer.pdf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView;
import com.ixrevan.sns.internal.core.presentation.util.PdfPageLoader;

import java.io.File;

public final class PdfPageViewHolder extends RecyclerView.ViewHolder {

    public final File file;
    public final int pageIndex;
    public final PdfPageLoader renderer;

    public PdfPageViewHolder(View itemView, File file, int pageIndex, PdfPageLoader renderer) {
        super(itemView);
        this.file = file;
        this.pageIndex = pageIndex;
        this.renderer = renderer;
        // getPhotoView can return null when the layout has no sns_photo view, so zoom is only
        // enabled if the view is found.
        SNSRotationZoomableImageView photoView = getPhotoView();
        if (photoView != null) {
            photoView.setZoomEnabled(true);
        }
    }

    /**
     * Looks up the view on every call instead of caching it; the cast accepts null.
     */
    public final SNSRotationZoomableImageView getPhotoView() {
        return (SNSRotationZoomableImageView)this.itemView.findViewById(R.id.sns_photo);
    }

    public final void showPage(int index) {
        // The photo view is passed to the loader even if the lookup returned null; the stored
        // pageIndex and the caller's index are both forwarded unchanged.
        this.renderer.loadPage(getPhotoView(), this.file, this.pageIndex, index);
    }
}
