/*
 * A paging adapter that binds each device photo to a row showing a Glide-loaded image, its file
 * name, a downloaded tip and, in selection mode, a checkbox. Selection lives in a position-keyed
 * SparseBooleanArray together with a running checkedCount. Row clicks, selectAll and
 * cancelSelectAll change them, and turning selection mode off clears them. The owning fragment
 * reads both values directly for delete and download, and it supplies the name list behind the
 * downloaded tip.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrPhoto;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.ItemDvrPhotoBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.GlideApp;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * 图片列表的适配器
 */
public class DvrPhotoListViewAdapter extends PagingDataAdapter<DvrFile, DvrPhotoListViewAdapter.MyViewHolder> {

    /**
     * onClickListener gets row clicks outside selection mode and also receives the checked count
     * after selection changes.
     */
    private OnClickListener onClickListener;
    private OnLongClickListener longClickListener;

    private boolean checkMode;

    /**
     * Maps adapter position to checked state. Keys set back to false stay in the array, so callers
     * must test values rather than rely on size.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Number of positions currently true. Each toggle moves it by one, and selectAll sets it to
     * the snapshot size.
     */
    private int checkedCount = 0;

    private int currentPlayPosition = -1;

    /**
     * The owner's list held by reference, not copied. It may be null until set, and
     * onBindViewHolder checks for that.
     */
    private List<String> localPhotoNameList;

    public DvrPhotoListViewAdapter() {
        // Items count as the same when their device names match and as unchanged when their sizes
        // match. A renamed file therefore shows as a removal plus an insertion, and a resized one
        // is rebound.
        super(new DiffUtil.ItemCallback<DvrFile>() {
            @Override
            public boolean areItemsTheSame(@NonNull DvrFile oldItem, @NonNull DvrFile newItem) {
                return oldItem.getName().equals(newItem.getName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull DvrFile oldItem, @NonNull DvrFile newItem) {
                return oldItem.getSize().equals(newItem.getSize());
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDvrPhotoBinding binding = ItemDvrPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DvrFile dvrFile = getItem(position);
        // A null item is a placeholder for a page not yet loaded, and its row is left unbound.
        if (dvrFile == null) return;

        // The shown name is the part after the last '/', so "/SD/Photo/a.jpg" gives "a.jpg"; the
        // same text is looked up in the downloaded list below.
        String imageFile = dvrFile.getName().substring(dvrFile.getName().lastIndexOf("/") + 1);

        RequestBuilder<Drawable> thumbnailRequest = GlideApp
                .with(holder.itemView.getContext())
                .asDrawable()
                .sizeMultiplier(0.1f);

        // SD卡上的图片使用缩略图地址
        String imageUrl;
        // Only names with "SD/" after the first character use the thumbnail path, with the first
        // "/SD" removed. Example: "/SD/Photo/a.jpg" loads "/thumb/Photo/a.jpg".
        if (dvrFile.getName().indexOf("SD/")>0) {
            imageUrl = "http://203.0.113.1/thumb" + dvrFile.getName().replaceFirst("/SD", "");
        } else {
            imageUrl = "http://203.0.113.1" + dvrFile.getName();
        }
        GlideApp.with(holder.itemView)
                .load(imageUrl)
                .thumbnail(thumbnailRequest)
                .into(holder.binding.imageView);

        holder.binding.textView3.setText(imageFile);

        if (localPhotoNameList != null && localPhotoNameList.contains(imageFile)) {
            holder.binding.downloadTip.setText(R.string.tip_downloaded);
        } else {
            holder.binding.downloadTip.setText("");
        }

        if (checkMode) {
            holder.binding.checkBox.setVisibility(View.VISIBLE);
            // The checkbox shows the stored state for the position this row is bound to.
            holder.binding.checkBox.setChecked(selectedPositions.get(position));
        } else {
            holder.binding.checkBox.setVisibility(View.GONE);
        }

        // Both selection and a normal click use the holder's current position: a row that only
        // moved is not bound again, so the position captured at bind time can be stale.
        holder.itemView.setOnClickListener(v -> {
            if (checkMode) {
                int current = holder.getAbsoluteAdapterPosition();
                // A toggle flips the stored value, moves checkedCount by one in the same
                // direction, updates the checkbox and reports the new count.
                selectedPositions.put(current, !selectedPositions.get(current));

                if (selectedPositions.get(current)) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }

                holder.binding.checkBox.setChecked(selectedPositions.get(current));
                onClickListener.onCount(checkedCount);
            } else {
                if (onClickListener == null) return;
                onClickListener.onClick(v, holder.getAbsoluteAdapterPosition());
            }
        });

        // A long press goes to the listener given to setLongClickListener, if any.
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener == null) return false;
            longClickListener.onLongClick();
            return true;
        });
    }

    public interface OnClickListener {
        void onClick(View v, int position);

        void onCount(int n);
    }

    public interface OnLongClickListener {
        void onLongClick();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setLongClickListener(OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public boolean isCheckMode() {
        return this.checkMode;
    }

    /**
     * 设置是否进入选择模式
     *
     * @param checkMode 是否为选择模式
     */
    public void setCheckMode(boolean checkMode) {
        // Turning the mode off also drops all selections and resets the count; either way every
        // row is rebound so the checkboxes appear or vanish.
        this.checkMode = checkMode;
        if (!checkMode) {
            selectedPositions.clear();
            checkedCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Marks every index of the current snapshot as checked, placeholders included, and sets
        // the count to the snapshot size.
        checkedCount = snapshot().getSize();
        for (int i = 0; i < snapshot().getSize(); i++) {
            selectedPositions.put(i, true);
            notifyDataSetChanged();
            onClickListener.onCount(checkedCount);
        }

    }

    /**
     * 取消选择
     */
    public void cancelSelectAll() {
        // Clears every selection without leaving selection mode and reports a count of zero.
        selectedPositions.clear();
        checkedCount = 0;
        notifyDataSetChanged();
        onClickListener.onCount(checkedCount);
    }

    public SparseBooleanArray getSelectedPositions() {
        return selectedPositions;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public void clearCheckedCount() {
        // Resets only the count; the entries in selectedPositions are kept.
        checkedCount = 0;
    }

    public void setLocalPhotoNameList(List<String> localPhotoNameList) {
        // Only the reference is stored, so rows pick up the new names on their next bind, for
        // example after setCheckMode or a refresh.
        this.localPhotoNameList = localPhotoNameList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ItemDvrPhotoBinding binding;

        public MyViewHolder(ItemDvrPhotoBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }
}
