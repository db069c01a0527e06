/*
 * Inflates a toolbar layout into this frame and offers setters for its navigation icon, title and
 * right-hand text. Every constructor funnels into init, which looks up the three child views,
 * applies any XML attributes and installs a click handler on the icon that forwards to whatever
 * listener is stored when the click happens. The setters only touch those child views, so they can
 * be used as soon as construction returns.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.wigdet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renvevel.aiproforremote.ait.dashcamassist.R;

public class AppToolBar extends FrameLayout {

    private ImageView ivBack;
    private TextView title;
    private TextView tvRight;
    private OnClickListener listener;

    public AppToolBar(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AppToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Passing this as the root attaches the inflated layout, so the returned view is this toolbar
     * itself and the child lookups search within it.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        View rootView = inflate(context, R.layout.app_tool_bar, this);
        ivBack = rootView.findViewById(R.id.iv_navigation);
        title = rootView.findViewById(R.id.tv_title);
        tvRight = rootView.findViewById(R.id.tv_right);
        // Without attributes, as with the one-argument constructor, the title, right text and icon
        // keep whatever the layout defines.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppToolBar);
            String titleText = typedArray.getString(R.styleable.AppToolBar_toolbarTitle);
            String rightText = typedArray.getString(R.styleable.AppToolBar_rightText);
            // The raw int goes straight to setVisibility, so the attribute's values must match
            // View.VISIBLE, INVISIBLE or GONE (0, 4 or 8); when absent the icon stays visible.
            int navigationIconVisibility = typedArray.getInt(R.styleable.AppToolBar_navigationIconVisibility, View.VISIBLE);
            Drawable navigationIcon = typedArray.getDrawable(R.styleable.AppToolBar_navigationIcon);
            // Recycled before the values are applied because each one has already been read out of
            // the array.
            typedArray.recycle();
            // A missing title or right text comes back as null, which setText shows as empty.
            title.setText(titleText);
            tvRight.setText(rightText);
            ivBack.setImageDrawable(navigationIcon);
            ivBack.setVisibility(navigationIconVisibility);
        }
        // The listener field is read on each click, so setNavigateListener can be called later or
        // replace an earlier listener; while it is null, clicks on the icon do nothing.
        ivBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setNavigateListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setNavBackVisibility(int visibility) {
        ivBack.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setRightText(String text){
        tvRight.setText(text);
    }

    public void setRightTextVisibility(int visibility){
        tvRight.setVisibility(visibility);
    }

    /**
     * Unlike the navigation icon, this listener goes straight to the view and replaces any earlier
     * one.
     */
    public void setRightTextClickListener(OnClickListener onClickListener){
        tvRight.setOnClickListener(onClickListener);
    }

    public void setRightTextEnable(boolean enable){
        tvRight.setEnabled(enable);
    }
}
