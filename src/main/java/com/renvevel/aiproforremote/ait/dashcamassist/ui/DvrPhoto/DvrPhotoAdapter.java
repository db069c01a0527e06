/*
 * Shows camera photo records as swipeable pages, each loading its image with Glide from an address
 * built from the record's name. When a new list is submitted, the ListAdapter base diffs it
 * against the old one using the callback given in the constructor. The preview fragment reads the
 * committed list back through getItems to title the selected page.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrPhoto;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentPhotoPreviewBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.GlideApp;

import java.util.List;

/**
 * Pager adapter that loads each photo from the camera by its file path.
 */
public class DvrPhotoAdapter extends ListAdapter<DvrFile, DvrPhotoAdapter.MyViewHolder> {

    public DvrPhotoAdapter() {
        super(new DiffUtil.ItemCallback<DvrFile>() {
            @Override
            public boolean areItemsTheSame(@NonNull DvrFile oldItem, @NonNull DvrFile newItem) {
                // Identity is the name alone, so two records with the same name count as one item;
                // getName must not return null or the diff throws.
                return oldItem.getName().equals(newItem.getName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull DvrFile oldItem, @NonNull DvrFile newItem) {
                // Relies on DvrFile.equals; if that is not overridden it compares references, so
                // freshly built but identical records still rebind.
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FragmentPhotoPreviewBinding binding = FragmentPhotoPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DvrFile dvrFile = getItem(position);

        // The name is appended straight after the base address with no separator added, so the
        // name must supply its own leading slash.
        String url = "http://203.0.113.1" + dvrFile.getName();
        // The request is tied to the root view, and loading into a recycled holder's photo view
        // replaces whatever image it showed before.
        GlideApp.with(holder.binding.getRoot()).load(url).into(holder.binding.photo);
    }

    public List<DvrFile> getItems() {
        // Returns the list last committed by submitList, which is empty until the first submission
        // finishes.
        return getCurrentList();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        FragmentPhotoPreviewBinding binding;

        public MyViewHolder(@NonNull FragmentPhotoPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
