/*
 * Shows a list of local files with either image thumbnails or the first frame of each video, plus
 * a select mode driven by taps. fileList holds the shown files and selectList holds one flag per
 * position; setFileList replaces both and rebinds. loadImageType decides at bind time which loader
 * fills the thumbnail. In select mode a tap flips that row's flag and its checkbox; otherwise it
 * forwards the position to the click listener. getFileSelectedList turns the flagged positions
 * back into files.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.LocalFile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevel.aiproforremote.ait.dashcamassist.databinding.ItemFileListBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.MyHolderView> {

    /**
     * The list object never changes; setFileList swaps its contents and getFileList returns a
     * copy.
     */
    private final List<File> fileList=new ArrayList<>();
    /**
     * 0 loads the file as an image; any other value loads a video frame.
     */
    private int loadImageType;
    
    static class MyHolderView extends RecyclerView.ViewHolder{

        ItemFileListBinding binding;
        public MyHolderView(ItemFileListBinding binding){
            super(binding.getRoot());
            this.binding=binding;
        }

        public ItemFileListBinding getBinding() {
            return binding;
        }
    }
    private boolean isSelectMode;
    private SparseBooleanArray selectList =new SparseBooleanArray();
    private OnImageClickListener imageOnClickListener;
    /**
     * Used both for inflating rows and as the Glide context.
     */
    private Context context;
    public LocalFileAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public MyHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFileListBinding binding=ItemFileListBinding.inflate(LayoutInflater.from(context),parent,false);
        return new MyHolderView(binding);
    }

    @SuppressLint({"RestrictedApi", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull MyHolderView holder, int position) {
        // Text after the last slash; with none, lastIndexOf gives -1 and the whole name is used.
        String fileName=fileList.get(position).getName().substring(fileList.get(position).getName().lastIndexOf("/")+1);
        holder.getBinding().lvlayoutItemResourcelistName.setText(fileName);
        if (loadImageType == 0){
            loadImage(holder.getBinding().lvlayoutItemResourcelistImageview,fileList.get(position));
        }else {
            loadVideo(holder.getBinding().lvlayoutItemResourcelistImageview,fileList.get(position));
        }
        // The checkbox is shown only for rows that are selected while select mode is on, so it
        // acts as the selection mark.
        if (isSelectMode && selectList.get(position,false)){
            holder.getBinding().cbSelect.setVisibility(View.VISIBLE);
        }else {
            holder.getBinding().cbSelect.setVisibility(View.GONE);
        }

        holder.getBinding().getRoot().setOnClickListener(v -> {
            if (isSelectMode){
                // Only this row's checkbox is updated, with no rebind of the rest of the list.
                selectList.put(position,!selectList.get(position,false));
                holder.getBinding().cbSelect.setVisibility(selectList.get(position)?View.VISIBLE:View.GONE);
            }else {
                if (imageOnClickListener != null){
                    // Passes the position captured at bind time.
                    imageOnClickListener.onClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public void setFileList(List<File> newList){
        fileList.clear();
        if (newList!=null){
            fileList.addAll(newList);
        }
        // A fresh array with every index set to false, so old selections never carry over to the
        // new files.
        selectList=new SparseBooleanArray();
        for (int i = 0; i < fileList.size(); i++) {
            selectList.put(i,false);
        }
        notifyDataSetChanged();
    }

    private void loadImage(ImageView imageView, @NonNull File file){
        Glide.with(context)
                .load(Uri.fromFile(file))
                .into(imageView);
    }

    private void loadVideo(ImageView imageView, @NonNull File file){


        //取视频第一帧作为缩略图
        RequestOptions requestOptions=new RequestOptions().frame(0L).centerCrop();
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(Uri.fromFile(file))
                .into(imageView);
    }

    /**
     * Leaving select mode clears every flag; entering it keeps the current flags.
     */
    public void setSelectedMode(boolean selectedMode) {
        isSelectMode = selectedMode;
        if (!selectedMode){
            for (int i = 0; i < fileList.size(); i++){
                selectList.put(i,false);
            }
        }
        notifyDataSetChanged();

    }

    public List<File> getFileList(){
        return new ArrayList<>(fileList);
    }
    /**
     * Walks the positions up to the list size, and any position missing from the array counts as
     * not selected.
     */
    public List<File> getFileSelectedList(){
        List<File>selectList=new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            if (this.selectList.get(i,false)){
                selectList.add(fileList.get(i));
            }
        }
        return selectList;
    }

    /**
     * Sets every position to the same flag, then rebinds so the checkboxes match.
     */
    public void setAllSelectStatus(boolean status){
        for (int i = 0; i < fileList.size(); i++) {
            selectList.put(i,status);
        }
        notifyDataSetChanged();
    }

    public interface OnImageClickListener{
        void onClick(int position);
    }
    public void setImageOnClickListener(OnImageClickListener listener){
        imageOnClickListener=listener;
    }



    /**
     * Takes effect only when rows are next bound, e.g. after setFileList.
     */
    public void setLoadType(int loadImageType) {
        this.loadImageType = loadImageType;
    }
}
