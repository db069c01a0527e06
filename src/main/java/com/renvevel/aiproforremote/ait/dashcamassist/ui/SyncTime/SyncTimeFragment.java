/*
 * Lets the user set the dashcam clock through SettingsViewModel.setTime, either to the phone's
 * current time or to a date and time picked on screen. onCreateView wires the back button, the
 * auto and manual buttons, and an observer that shows the ViewModel's messages as short toasts.
 * getbtHandSetDate turns the picker values into a Date.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.ui.SyncTime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.renvevel.aiproforremote.ait.dashcamassist.Application;
import com.renvevel.aiproforremote.ait.dashcamassist.databinding.FragmentSyncTimeBinding;
import com.renvevel.aiproforremote.ait.dashcamassist.ui.settings.SettingsViewModel;
import com.renvevel.aiproforremote.ait.dashcamassist.util.NoDoubleClickListener;
import com.renvevel.aiproforremote.ait.dashcamassist.util.ToastManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SyncTimeFragment extends Fragment {
    private FragmentSyncTimeBinding binding;
    private SettingsViewModel mViewModel;
    String TAG = "SyncTime";
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The ViewModel is scoped to this fragment, so it is recreated whenever the fragment is.
        mViewModel =
           new ViewModelProvider(this).get(SettingsViewModel.class);

        binding = FragmentSyncTimeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        binding.syncActionbarBtnBack.setOnClickListener(view -> {
            NavHostFragment.findNavController(this).navigateUp();
        });
        // The toast is posted to the main looper before it is shown.
        mViewModel.getMessage().observe(getViewLifecycleOwner(), stringEvent ->
                new Handler(Looper.getMainLooper()).post(() -> {
                    ToastManager.showShort(Application.getContext(),
                            stringEvent.getContentIfNotHandled());
                }));
        // In 24-hour mode getCurrentHour gives 0–23, which matches the HH field of the parse
        // pattern below.
        binding.timePicker1.setIs24HourView(true);
        binding.rlAuto.setOnClickListener(new NoDoubleClickListener(){
            @Override
            public void onNoDoubleClick(View v) {
                // The auto option sends the phone's current time, taken at the moment of the
                // click.
                Date currentTime = Calendar.getInstance().getTime();
                mViewModel.setTime(currentTime);
            }
        });
        // The manual option reads the pickers at click time, so it sends whatever is selected when
        // the button is pressed.
        binding.btHandset.setOnClickListener(view ->

                mViewModel.setTime(getbtHandSetDate()));

        return root;
    }
    /**
     * Builds a "year-month-day hour:minute:second" string from the pickers and parses it. The
     * seconds come from the phone's clock, because the pickers have no seconds field. If parsing
     * fails, the stack trace is printed and null is returned, and that null is passed straight to
     * setTime.
     */
    public Date getbtHandSetDate() {
        Log.d(TAG, "getYear: " + binding.datePicker1.getYear() + " getMonth: " +
                binding.datePicker1.getMonth() + " getDayOfMonth: " + binding
                .datePicker1.getDayOfMonth()+ " getCurrentHour: "
                + binding.timePicker1.getCurrentHour() + " getCurrentMinute: " + binding
                .timePicker1.getCurrentMinute());
        String year = String.valueOf(binding.datePicker1.getYear());
        // DatePicker months are zero-based, so January (0) becomes "1".
        String monthOfYear = String.valueOf(binding.datePicker1.getMonth()+1 );
        String dayOfMonth = String.valueOf(binding.datePicker1.getDayOfMonth());
        String currentHour = String.valueOf(binding.timePicker1.getCurrentHour());
        String currentMinute = String.valueOf(binding.timePicker1.getCurrentMinute());
        String currentSeconds = String.valueOf(new Date().getSeconds());
        // Fields are not zero-padded. SimpleDateFormat still parses a single-digit month, day,
        // hour or minute, because it ignores the letter count for numeric fields that are
        // separated by delimiters.
        String time = year+ "-" + monthOfYear + "-" + dayOfMonth + " " + currentHour + ":" +
                currentMinute + ":" + currentSeconds;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
