package app.pods.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lanmevel.podbuds.R;
import com.lanmevel.podbuds.activity.SettingsActivity;

import app.core.ServiceApplication;
import app.ble.BleScanner;
import app.pods.media.MediaButtonController;
import app.notification.BatteryListener;
import app.notification.Callback;
import app.util.Logger;

import java.util.ArrayList;

public class PodsService extends Service {
	// Биндер для коммуникации сервиса и активити
	public final IBinder binder = new LocalBinder();
	// Контроллер для медиа-кнопок
	public MediaButtonController mediaController;
	// Callback для сервиса
	public Callback callback;
	// Сканнер с делегатом
	public BleScanner scanner;

	// Регистрация слушателя зарядки
	public void registerListener(Class<?> listener, BatteryListener callback) {
		// Listeners are keyed by the hashCode of the class, so registering the same class again
		// replaces its earlier callback, and unregistering needs that same class.
		this.scanner.listenerRegistry.listeners.put(listener.hashCode(), callback);
	}
	// Получение колбэка
	public Callback getCallback() {
		return callback;
	}
	// Дерегистрация слушателя зарядки
	public void unregisterListener(Class<?> listener) {
		this.scanner.listenerRegistry.listeners.remove(listener.hashCode());
	}
	// Старт сканнера
	public boolean startScan() {
		BleScanner scanner = this.scanner;
		// False tells the caller nothing was started because the scanner is disabled.
		if (!scanner.available) {
			return false;
		}
		// This guard stops a second startScan with the same callback while a scan runs. A repeated
		// call does nothing and still returns true.
		if (!scanner.scanning) {
			BluetoothLeScanner leScanner = scanner.scanner;
			ArrayList<ScanFilter> filters = new ArrayList<>();
			ScanFilter.Builder builder = new ScanFilter.Builder();
			// Фильтр по данным производителя 76 с префиксом 7, 25
			byte[] data = new byte[27];
			// The mask is 0xFF only at indexes 0 and 1, so only the first two bytes are matched.
			// The other 25 data bytes are ignored. Data and mask must have the same length.
			data[0] = 7;
			data[1] = 25;
			byte[] mask = new byte[27];
			mask[0] = -1;
			mask[1] = -1;
			filters.add(builder.setManufacturerData(76, data, mask).build());
			// A report delay of 0 delivers each result as it arrives instead of batching results.
			leScanner.startScan(filters, new ScanSettings.Builder().setReportDelay(0L).build(), scanner.scanCallback);
			scanner.scanning = true;
		}
		return true;
	}
	// Остановка сканнера (обладает аннотацией для API 21 и выше)
	@TargetApi(Build.VERSION_CODES.LOLLIPOP) public void stopScan() {
		BleScanner scanner = this.scanner;
		// The scanning flag is not checked here. It is cleared only after the platform stop call
		// returns.
		scanner.scanner.stopScan(scanner.scanCallback);
		scanner.scanning = false;
	}

	// Закрытие сканнера и контроллера медиа-кнопки
	public void shutdown() {
		// The null checks let shutdown run twice: once directly and again from onDestroy after
		// stopSelf.
		if (this.scanner != null) {
			this.scanner.close();
			this.scanner = null;
		}
		if (this.mediaController != null) {
			this.mediaController.close();
			this.mediaController = null;
		}
		Logger.log("Сервис останавливается");
		// Passing true removes the foreground notification before the service stops itself.
		stopForeground(true);
		stopSelf();
	}
	// Отдаем биндер при привязке
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	// Закрываем сервис при уничтожении
	@Override
	public void onDestroy() {
		shutdown();
	}
	@Override
	@SuppressLint({"WrongConstant", "NewApi"})
	public int onStartCommand(Intent intent, int flags, int startId) {
		// These fields are only filled here, so calling registerListener or startScan before the
		// first start command finds a null scanner.
		// A repeated start command keeps the controller and the scanner, with its listeners and
		// running scan, that the first one made.
		if (this.mediaController == null) {
			this.mediaController = new MediaButtonController();
			this.scanner = new BleScanner();
		}
		this.callback = new NoOpCallback();
		// Формируем нотификации
		String id = getPackageName();
		// The channel id is the package name and the same id goes to the builder, so on API 26+
		// the notification lands in this channel.
		String channel = String.valueOf(getText(R.string.app_name));
		// Начиная с API 26 нужно создавать канал
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(id, channel, NotificationManager.IMPORTANCE_DEFAULT));
		}
		// Создаем баннер
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
		// Ставим заголовок, контекст и всякие опции
		builder.setShowWhen(false);
		builder.setOngoing(true);
		builder.setContentTitle(getResources().getText(R.string.core_airpods_connected));
		builder.setSmallIcon(R.drawable.ic_status_bar_logo);
		builder.setCategory("service");
		// Создаем интент для открытия SettingsActivity
		Intent activityIntent = new Intent(ServiceApplication.getInstance(), SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Ставим интент в баннер, по нажатии на который он открывается
		builder.setContentIntent(PendingIntent.getActivity(ServiceApplication.getInstance(), 0, activityIntent, 0));
		// Запускаем сервис на переднем плане с кодом и сконфигурированными параметрами
		startForeground(10, builder.build());
		// Стартуем сканнер, если включен показ зарядки
		if (SettingsStore.isBatteryChargeShown()) {
			// Scanning only starts when the setting is on. The boolean result is dropped.
			startScan();
		}
		// With START_STICKY the system may recreate the service after a kill and call this again
		// with a null intent. The intent is not read here.
		return START_STICKY;
	}

	// Биндер, который клиент получает при привязке к нам
	public class LocalBinder extends Binder {
		public PodsService getService() {
			// This hands out the service instance itself, so it only works for clients in the same
			// process.
			return PodsService.this;
		}
    }
	/**
	 * Пустая реализация Callback
	 */
	public class NoOpCallback implements Callback {
		public final PodsService podsService = PodsService.this;
	}
}
