/*
 * Backs a pager of local image files. setFileList replaces the whole list, and each bound page
 * asks Glide to load its file into that page's image view.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DisplayPhoto;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.PageViewpagerDisplayPhotoBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter showing one local photo per page.
 */
public class DisplayPhotoAdapter extends RecyclerView.Adapter<DisplayPhotoAdapter.ViewHolder> {
    private final List<File> fileList = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setFileList(List<File> files) {
        // The files are copied into the adapter's own list, so later changes to the caller's list
        // show only after setFileList is called again. The full refresh then rebinds every page.
        fileList.clear();
        fileList.addAll(files);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(PageViewpagerDisplayPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide.with(view) ties the load to the view's host, and into replaces any load still
        // pending for a recycled page.
        Glide.with(holder.binding.image).load(fileList.get(position)).into(holder.binding.image);
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final PageViewpagerDisplayPhotoBinding binding;

        ViewHolder(PageViewpagerDisplayPhotoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
