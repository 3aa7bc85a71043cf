/*
 * Shows a PDF file as a RecyclerView list with exactly pageCount items. Each holder is inflated
 * from the carousel photo layout and shares the adapter's file and page loader. On bind, the
 * adapter position becomes the page index passed to showPage.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer.pdf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.presentation.util.PdfPageLoader;

import java.io.File;

public final class PdfPagesAdapter extends RecyclerView.Adapter<PdfPageViewHolder> {

    public final File file;
    public final int pageCount;
    /**
     * Fixed for the adapter's lifetime and handed to every holder it creates.
     */
    public final int scale;
    public final PdfPageLoader renderer;

    public PdfPagesAdapter(File file, int pageCount, int scale, PdfPageLoader renderer) {
        this.file = file;
        this.pageCount = pageCount;
        this.scale = scale;
        this.renderer = renderer;
    }

    @NonNull
    @Override
    public PdfPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // scale becomes the holder's third constructor argument and is then forwarded to the
        // loader on every showPage call from that holder.
        return new PdfPageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sns_carousel_photo_item, parent, false), this.file, this.scale, this.renderer);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfPageViewHolder holder, int position) {
        // Position goes straight through, so item n shows whatever the loader produces for index
        // n; for example, position 2 asks for index 2.
        holder.showPage(position);
    }

    @Override
    public int getItemCount() {
        // The count is not checked against the file; a count of zero gives an empty list.
        return this.pageCount;
    }
}
