/*
 * Starts, binds and stops the headset-tracking service and keeps a static reference to it for the
 * rest of the app. onCreate stores the instance that the static helpers use, and those helpers
 * lock on the class while they edit the HeadsetManager's listener map. The connection callbacks
 * set and clear the static service field.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import app.pods.service.PodsService;
import app.notification.bluetooth.HeadsetManager;
import app.util.Logger;
import app.util.NotificationAccess;

public class ServiceApplication extends Application {
	
	/**
	 * Подключение к сервису
	 */
	
	public ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// The cast assumes the binder is the service's own LocalBinder.
			ServiceApplication.service = ((PodsService.LocalBinder) binder).getService();
			Logger.log("Сервис запустился");
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			ServiceApplication.service = null;
		}
	};
	
	/**
	 * Экземпляр сервиса
	 */
	
	public static PodsService service;
	
	/**
	 * Список соединений с сервисом
	 */
	
	public HeadsetManager headsetManager = new HeadsetManager();
	
	/**
	 * Запущенный экземпляр приложения
	 */
	
	private static ServiceApplication instance;
	
	/**
	 * Возвращает запущенный экземпляр приложения
	 */
	
	public static ServiceApplication getInstance() {
		return instance;
	}
	
	/**
	 * Регистрирует класс в менеджере соединений
	 */
	
	public static void requestActivity(Class clazz) {
		synchronized (ServiceApplication.class) {
			// getInstance returns null until onCreate has run, so these helpers must not be called
			// before that.
			ServiceApplication app = ServiceApplication.getInstance();
			// Registers the class under its hashCode with a null value; removeClass drops it by
			// the same key.
			app.headsetManager.listeners.put(clazz.hashCode(), null);
		}
	}
	
	/**
	 * Удаляет прослушку у класса
	 */
	
	public static void removeClass(Class clazz) {
		synchronized (ServiceApplication.class) {
			ServiceApplication app = ServiceApplication.getInstance();
			app.headsetManager.listeners.remove(clazz.hashCode());
		}
	}
	
	/**
	 * Обновляет сервис
	 */
	
	public static void refreshService() {
		synchronized (ServiceApplication.class) {
			ServiceApplication app = ServiceApplication.getInstance();
			app.headsetManager.requestConnection();
		}
	}
	
	/**
	 * Стандартный запуск приложения
	 */
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
	
	/**
	 * Запускает отслеживание подключения
	 */
	
	@SuppressLint("WrongConstant")
	public final void startTracking() {
		Intent intent;
		
		// Nothing starts if a service is already bound or notification listener access is off;
		// that case only logs.
		if (service == null && NotificationAccess.isListenerEnabled()) {
			intent = new Intent(this, PodsService.class);
			// From API 26 the service is started with startForegroundService.
			if (Build.VERSION.SDK_INT < 26) {
				startService(intent);
			} else {
				startForegroundService(intent);
			}
			bindService(intent, connection, BIND_AUTO_CREATE);
		} else {
			Logger.log("Уведомления не включены");
		}
	}
	
	/**
	 * Завершает отслеживание
	 */
	
	public final void stopTracking() {
		synchronized (this) {
			if (service != null) {
				// Unbinds before the shutdown, then clears the field so a later startTracking can
				// bind again.
				unbindService(this.connection);
				service.shutdown();
				service = null;
			}
		}
	}
}
