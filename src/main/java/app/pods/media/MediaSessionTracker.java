package app.pods.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import app.core.ServiceApplication;
import app.notification.PodsListenerService;
import app.util.Logger;

import java.io.Closeable;
import java.util.List;

/**
 * Класс для работы с сессиями
 */
public class MediaSessionTracker implements Closeable {
	// Менеджер сессий
	public MediaSessionManager sessionManager;
	// Активый плеер, с которым работаем
	public MediaController activeController;
	// Пакет активного плеера
	public String activePackage;
	// Наш пакет
	public final String ownPackage = ServiceApplication.getInstance().getPackageName();
	// Владелец контроллера медиа-кнопки
	public MediaButtonController.ControllerOwner owner;
	// Слушатель изменений активных сессий
	public SessionsChangedListener sessionsListener;

    public MediaSessionTracker(MediaButtonController.ControllerOwner owner) {
		this.owner = owner;
		// Используем контекст для извлечения менеджера сессий
		this.sessionManager = (MediaSessionManager) ServiceApplication.getInstance().getSystemService(Context.MEDIA_SESSION_SERVICE);
		// Создаем слушатель сессий
    	sessionsListener = new SessionsChangedListener();
		// Регистрируем слушатель сессий, добавляя слушатель списка доступных медиа-сервисов
    	ComponentName listenerComponent = new ComponentName(ServiceApplication.getInstance(), PodsListenerService.class);
		// Android requires the given notification listener component to be enabled for this app.
		// Without it this call and getActiveSessions throw SecurityException.
		this.sessionManager.addOnActiveSessionsChangedListener(sessionsListener, listenerComponent);
    	// Обновляем доступные контроллеры
		updateControllers(this.sessionManager.getActiveSessions(listenerComponent));
    }
	/**
	 * Обновление списка активных контроллеров
	 *
	 * @param controllers - List из доступных активных контроллеров
	 */
    public void updateControllers(List<MediaController> controllers) {
		// A null list leaves the current active controller and package as they were.
		if (controllers == null) {
			Logger.log("Нет текущих сессий");
			return;
		}
		// Перебираем контроллеры
		for (MediaController controller : controllers) {
			// Получаем пакет текущего контроллера
			String controllerPackage = controller.getPackageName();
			// Если пакет совпадает с активным пакетом, ничего не делаем
			if (controllerPackage.equals(activePackage)) {
				Logger.log("Текущий плеер остается тем же");
				// The list is walked in order. If the current package is met before any other
				// foreign one, the selection is kept unchanged.
				return;
			}
			// Если пакет совпадет с нашим, ничего не делаем
			if (controllerPackage.equals(ownPackage)) {
				Logger.log("Остался только плеер нашего приложения");
				// This app's own session is skipped so it never becomes the target for forwarded
				// keys.
				continue;
			}
			// Сохраняем новые переменные
			activeController = controller;
			activePackage = controller.getPackageName();
			return;
		}
		// Удаляем хранимые значения, если новых нет
		activePackage = null;
		// Reached only when the list is empty or holds nothing but this app's own session.
		activeController = null;
	}
	// Слушатель сессий
	public class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
		// Передано сообщение о том, что список активных сессий изменен
		@Override
		public void onActiveSessionsChanged(List<MediaController> controllers) {
			if (controllers != null) {
				Logger.log("Новый сессии пришли");
				updateControllers(controllers);
				// Every non-null change also makes the controller play its sound again.
				owner.outer.playSound();
			} else {
				Logger.log("Новых сессий нет");
			}
		}
	}
	// Разрегистрируем слушатель изменения сессий
	@Override
    public void close() {
		if (this.sessionManager != null) {
			// Nulling the manager makes a second close a no-op.
			this.sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
			this.sessionManager = null;
		}
	}
}
