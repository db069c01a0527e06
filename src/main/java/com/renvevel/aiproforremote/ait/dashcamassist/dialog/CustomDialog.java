/*
 * Builds a themed confirm dialog. The Builder collects the title, message, button texts and
 * listeners. create inflates the layout, fills it, and wires each button to its listener, passing
 * the new dialog so the listener can dismiss it.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.renvevel.aiproforremote.ait.dashcamassist.R;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.DialogNormalLayoutBinding;

/**
 * Confirm dialog over dialog_normal_layout: title, message, positive and negative button. Built
 * with Builder; each button calls its listener with this dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, and the listener dismisses it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Every setter returns the builder for chaining, and values left unset stay null.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a fresh dialog and view from the builder's current values, so one
         * builder can create several dialogs.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            DialogNormalLayoutBinding binding = DialogNormalLayoutBinding.inflate(LayoutInflater.from(context));
            // A null text, such as from a setter that was never called, leaves that view showing
            // no text.
            binding.title.setText(title);
            binding.message.setText(message);
            binding.positiveButton.setText(positiveText);
            binding.negativeButton.setText(negativeText);
            binding.positiveButton.setOnClickListener(v -> {
                // With no listener set, the click does nothing. Because the dialog never dismisses
                // itself on a click, it then stays open.
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            binding.negativeButton.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // The content view was inflated without a parent and becomes the dialog's whole
            // content here.
            dialog.setContentView(binding.getRoot());
            return dialog;
        }
    }
}
