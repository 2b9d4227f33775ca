package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog manager: it keeps the dialogs built for each ViewContext, so an open dialog of a type
 * is found again (getDialogs) rather than built twice. It also holds the shake sensor that can call
 * up the menu and the stored "prompt" switch.
 */
public final class ItemRepository {
    static final String PREFS = "dialog_manager";
    static final String KEY_PROMPT = "prompt_enabled";

    private final List<BaseDialog> dialogs = new ArrayList<>();
    public boolean promptEnabled;
    public SheetConfig sheetConfig;
    /** Runs when the device is shaken (the sensor listener calls it); may be null. */
    public Runnable onShake;

    public final ContextHolder sensorManager = new ContextHolder(
            () -> AppGlobals.context().getSystemService(Context.SENSOR_SERVICE));
    /**
     * Null on a device with no accelerometer.
     */
    public final ContextHolder sensor = new ContextHolder(
            () -> ((SensorManager) sensorManager.get()).getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    public final ContextHolder shakeListener = new ContextHolder(() -> new ShakeListener(this));

    public ItemRepository() {
        // Defaults to true when nothing has been stored yet.
        promptEnabled = prefs().getBoolean(KEY_PROMPT, true);
    }

    private static SharedPreferences prefs() {
        return AppGlobals.context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the manager's switches, so the next start reads them back. */
    public static void update(ItemRepository manager) {
        // apply writes in the background; the field already holds the current value.
        prefs().edit().putBoolean(KEY_PROMPT, manager.promptEnabled).apply();
    }

    public synchronized void register(BaseDialog dialog) {
        // Nothing here removes a registered dialog, so the list only grows.
        dialogs.add(dialog);
    }

    /** The dialogs built for the given owner, oldest first. */
    public synchronized List<BaseDialog> getDialogs(Object owner) {
        // A new list, so callers can go through it while other dialogs are registered.
        List<BaseDialog> result = new ArrayList<>();
        for (BaseDialog dialog : dialogs) {
            if (Checks.areEqual(dialog.owner, owner)) {
                result.add(dialog);
            }
        }
        return result;
    }

    /** Calls the manager's onShake when the acceleration goes well past gravity. */
    static final class ShakeListener implements SensorEventListener {
        /**
         * 2.7 times 9.80665 is about 26.48 m/s²; a device at rest reads about 9.8.
         */
        private static final float THRESHOLD = 2.7f * SensorManager.GRAVITY_EARTH;
        private final ItemRepository manager;

        ShakeListener(ItemRepository manager) {
            this.manager = manager;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Squares avoid a square root: readings (20, 15, 10) give 725, above 26.48² ≈ 701.
            // Each reading past it runs onShake, so one shake may run it many times.
            if (x * x + y * y + z * z > THRESHOLD * THRESHOLD && manager.onShake != null) {
                manager.onShake.run();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
