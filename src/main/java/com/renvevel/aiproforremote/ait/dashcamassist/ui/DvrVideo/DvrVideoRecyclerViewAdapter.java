/*
 * Shows a paged list of dashcam video files with network thumbnails, a downloaded marker and a
 * multi-select mode. The DiffUtil callback matches items by name, and onBindViewHolder builds each
 * row's thumbnail URL from the file name and the current device type before loading it through
 * Glide. In check mode a tap toggles selectedPositions and checkedCount and reports the new count
 * through onCount; outside it a tap reports the row position through onClick. setCheckMode,
 * selectAll and cancelSelectAll change the selection state and then rebind every row with
 * notifyDataSetChanged.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrVideo;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.DvrFileViewholderBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.device.DashCam1015;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.DeviceManager;
import com.renvevel.aiproforremote.ait.dashcamassist.manager.GlideApp;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.DvrPhoto.DvrPhotoListViewAdapter;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class DvrVideoRecyclerViewAdapter extends PagingDataAdapter<DvrFile, DvrVideoRecyclerViewAdapter.ViewHolder> {
    private OnClickListener clickListener;
    private DvrPhotoListViewAdapter.OnLongClickListener longClickListener;
    /**
     * Keys are adapter positions, not file names; get returns false for any position that was
     * never toggled.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray(); // 用于存储已选中的项目的布尔值数组

    /**
     * Static, so every instance of this adapter sees the same list, and setLocalVideoNameList
     * replaces it for all of them.
     */
    private static ArrayList<String> localVideoNameList =new ArrayList<String>();

    private boolean checkMode;
    /**
     * Kept in step with selectedPositions by the tap handler, selectAll and cancelSelectAll rather
     * than by counting the array.
     */
    private int checkedCount=0;
    private int currentPlayPosition=-1;
    /**
     * onClick gets the tapped row's position outside check mode; onCount gets the number of
     * checked rows after each change in check mode.
     */
    public interface OnClickListener {
        void onClick(int position);
        void onCount(int count);
    }
    public DvrVideoRecyclerViewAdapter() {
        super(new DiffUtil.ItemCallback<DvrFile>() {
            @Override
            public boolean areItemsTheSame(@NonNull DvrFile oldDvrFile, @NonNull DvrFile newDvrFile) {
                // A file keeps its identity across page reloads as long as its name is unchanged;
                // whether the row is redrawn then depends on DvrFile.equals.
                return oldDvrFile.getName().equals(newDvrFile.getName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull DvrFile oldDvrFile, @NonNull DvrFile newDvrFile) {
                return oldDvrFile.equals(newDvrFile);
            }
        });
    }
    @SuppressLint("NotifyDataSetChanged")
    @NonNull
    @Override
    public DvrVideoRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DvrFileViewholderBinding binding=DvrFileViewholderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DvrFile dvrFile=getItem(position);
        // getItem returns null for a placeholder that has not loaded yet, and the holder then
        // keeps whatever it showed before.
        if (dvrFile==null) return;
        String url="http://203.0.113.1"+dvrFile.getName();
        // Text after the last slash, e.g. "/SD/Normal/a.mp4" gives "a.mp4"; with no slash
        // lastIndexOf is -1, so the whole name is kept.
        String videoName=dvrFile.getName().substring(dvrFile.getName().lastIndexOf("/")+1);
        // A request at a tenth of the target size that Glide shows until the full thumbnail
        // arrives.
        RequestBuilder<Drawable> thumb= GlideApp.with(holder.itemView.getContext())
                .asDrawable()
                .sizeMultiplier(0.1f);

        // For names that contain "SD/" after the first character, the thumbnail URL comes from
        // renaming that directory. Only the first "SD" is swapped, so one in the file name stays.
        if (dvrFile.getName().indexOf("SD/")>0){
            // E.g. "/SD/Normal/a.mp4" yields the base URL followed by "/thumb/Normal/a.mp4".
            url=url.replaceFirst("SD","thumb");
        }else {
            // Names with "SD/" at index 0 or not at all land here and get "/thumb" put in front,
            // with an extra slash for a DashCam1015.
            url= "http://203.0.113.1/thumb"+dvrFile.getName();
            if (DeviceManager.getInstance().getDevice() instanceof DashCam1015){
                url= "http://203.0.113.1/thumb/"+dvrFile.getName();
            }
        }

        GlideApp.with(holder.itemView).load(url).thumbnail(thumb).into(holder.fileThumb);

        holder.fileName.setText(videoName);

        // Matched on the bare file name, so a local copy counts as downloaded only if its name is
        // the same.
        if (localVideoNameList.contains(videoName)){
            holder.downloadTip.setText(R.string.tip_downloaded);
        }else {
            holder.downloadTip.setText("");
        }

        if (checkMode){
            holder.check.setVisibility(View.VISIBLE);
            // The checkbox is set on every bind, so a recycled view never keeps another row's
            // check.
            holder.check.setChecked(selectedPositions.get(position));

        }else {
            holder.check.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(v->{
            if (checkMode){
                // Each tap flips the flag, and the count moves by one in the matching direction.
                selectedPositions.put(position, !selectedPositions.get(position));
                if (selectedPositions.get(position)){
                    checkedCount++;
                }else {
                    checkedCount--;
                }
                holder.check.setChecked(selectedPositions.get(position));
                clickListener.onCount(checkedCount);
                
            } else {
                if (clickListener==null) return;
                // Uses the position at tap time, not the one captured when the row was bound.
                clickListener.onClick(holder.getAbsoluteAdapterPosition());
            }
        });
        // A long press goes to the listener given to setLongClickListener, if any.
        holder.itemView.setOnLongClickListener(v->{
            if (longClickListener==null) return false;
            longClickListener.onLongClick();
            return true;
        });



    }
    public void setOnClickListener(OnClickListener listener){
        this.clickListener=listener;
    }
    public void setLongClickListener(DvrPhotoListViewAdapter.OnLongClickListener longClickListener){
        this.longClickListener=longClickListener;

    }
    public boolean isCheckMode(){
        return checkMode;
    }

    /**
     * Leaving check mode drops all selections and the count; entering it keeps whatever was
     * selected before. The full rebind shows or hides every checkbox.
     */
    public void setCheckMode(boolean mode){
        checkMode=mode;
        if (!mode) {
            selectedPositions.clear();
            checkedCount=0;
        }
        notifyDataSetChanged();
    }
    public void selectAll(){
        // The count is the size of the currently presented snapshot, and positions 0 up to that
        // size are marked.
        checkedCount=snapshot().getSize();
        for (int i = 0; i < snapshot().getSize() ; i++) {
            selectedPositions.put(i,true);
            notifyDataSetChanged();
            clickListener.onCount(checkedCount);
        }
    }

    public void cancelSelectAll(){
        selectedPositions.clear();
        checkedCount=0;
        notifyDataSetChanged();
        clickListener.onCount(checkedCount);
    }
    /**
     * Returns the adapter's own array, so changes made by the caller change the selection shown.
     */
    public SparseBooleanArray getSelectedPositions(){
        return selectedPositions;
    }

    public int getCheckedCount() {
        return checkedCount;
    }
    /**
     * Resets only the count; selectedPositions keeps its flags.
     */
    public void clearCheckedCount(){
        checkedCount=0;
    }
    public void setLocalVideoNameList(ArrayList<String> list){
        DvrVideoRecyclerViewAdapter.localVideoNameList=list;
    }





    /**
     * Holds the views from the binding so each bind reaches them without a lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView fileThumb;
        public final TextView fileName;
        public final CheckBox check;
        public final TextView downloadTip;

        public ViewHolder(DvrFileViewholderBinding binding) {
            super(binding.getRoot());
            fileThumb = binding.fileThumb;
            fileName = binding.fileName;
            check=binding.checkVideo;
            downloadTip=binding.downloadTip;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + fileName.getText() + "'";
        }
    }
}
