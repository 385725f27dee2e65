package com.ixvavio.app.biz.gold.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixvavio.app.data.bean.pojo.StepEvent;
import com.ixvavio.app.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pedometer of 步步生金: counts today's steps in the day's four periods (DateUtils.currentPeriod)
 * from the step counter sensor and posts them as a sticky StepEvent for the gold page. The counts
 * are kept per day in preferences "step_preference", so they last over restarts of the service.
 */
public class StepService extends Service implements SensorEventListener {

    private static final String FILE = "step_preference";
    private static final String KEY_DAY = "day";
    private static final String KEY_LAST_TOTAL = "last_total";

    private SensorManager sensorManager;
    private boolean registered;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!registered && sensorManager != null) {
            Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (counter != null) {
                registered = sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        SharedPreferences steps = todaySteps();
        postSteps(steps);
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long total = (long) event.values[0];
        SharedPreferences steps = todaySteps();
        long last = steps.getLong(KEY_LAST_TOTAL, -1L);
        // The counter counts from the device's start: the first reading of the day only sets the
        // base, a reading below the last one means the device restarted.
        long delta = last < 0 ? 0 : (total >= last ? total - last : total);
        String period = DateUtils.currentPeriod();
        steps.edit()
                .putLong(KEY_LAST_TOTAL, total)
                .putInt(period, steps.getInt(period, 0) + (int) delta)
                .apply();
        postSteps(steps);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The counts of today; a new day starts from zero (its first reading only sets the base). */
    private SharedPreferences todaySteps() {
        SharedPreferences preferences = getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!today.equals(preferences.getString(KEY_DAY, null))) {
            preferences.edit().clear().putString(KEY_DAY, today).apply();
        }
        return preferences;
    }

    private void postSteps(SharedPreferences steps) {
        EventBus.getDefault().postSticky(new StepEvent(
                steps.getInt(DateUtils.FIRST_PERIOD, 0),
                steps.getInt(DateUtils.SECOND_PERIOD, 0),
                steps.getInt(DateUtils.THIRD_PERIOD, 0),
                steps.getInt(DateUtils.FOURTH_PERIOD, 0)));
    }

    @Override
    public void onDestroy() {
        if (registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
