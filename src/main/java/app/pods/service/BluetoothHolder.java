package app.pods.service;

import android.bluetooth.BluetoothAdapter;

/**
 * Класс-обёртка для того, чтобы получить доступ к блютуз-адаптеру
 */
public class BluetoothHolder {
    // Блютуз-адаптер нашего телефона
    public static BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
}
