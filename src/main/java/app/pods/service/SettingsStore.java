package app.pods.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.ServiceApplication;
import app.model.MediaButton;

/**
 * Класс-обертка вокруг SharedPreferences для хранения настроек
 */
public class SettingsStore {
	// Shared Prefs, в которых хранятся настройки
	public static SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ServiceApplication.getInstance());

	// Получение MAC из настроек
	public static String getMac() {
		// Returns an empty string when no MAC has been stored.
		return preferences.getString("mac", "");
	}

	// Получение значения нажатия, в зависимости от того, значение для двойного нажатия (если true), или четверного (если false)
	public static MediaButton getButtonAction(boolean isDouble) {
		// If the key is absent, the default is None's keyCode, which maps back to None below.
		int keyCode = preferences.getInt(isDouble ? "double_user_action" : "quad_user_action", MediaButton.None.keyCode);
		// Возвращаем значение с совпадающим кодом, или None
		MediaButton[] buttons = MediaButton.values();
		// Only the first four enum constants are compared. A stored code matching none of them
		// yields None.
		for (int i = 0; i < 4; i++) {
			MediaButton button = buttons[i];
			if (button.keyCode == keyCode) {
				return button;
			}
		}
		return MediaButton.None;
	}

	// Получение состояния зарядки
	public static boolean isBatteryChargeShown() {
		return preferences.getBoolean("show_battery_charge", false);
	}
}
