package app.pods.media;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.lanmevel.podbuds.R;

import app.core.ServiceApplication;
import app.model.MediaButton;
import app.pods.service.SettingsStore;
import app.util.Logger;

import java.io.IOException;

/**
 * Контроллер медиа-кнопок.
 * При завершении звука останавливает воспроизведение
 */
@SuppressLint("NewApi")
public class MediaButtonController implements AutoCloseable {

	public MediaSessionTracker tracker;
	public ButtonState buttonState;
	public MediaSessionCompat session;
	/**
	 * The player is static, so it is shared by all instances. Closing any controller releases it
	 * for all of them.
	 */
	public static MediaPlayer player;
	// Закрыт ли контроллер
	public boolean released = false;

	// Отслеживаем состояние кнопки
	public static class ButtonState {
		public boolean pressed;
		public MediaButton action;

		ButtonState() {
			// Парсим действие в зависимости от типа нажатия
			SettingsStore.getButtonAction(true);
			MediaButton buttonActionQuad = SettingsStore.getButtonAction(false);
			this.action = buttonActionQuad;
			// По умолчанию кнопка не нажата
			this.pressed = false;
		}
	}
	// Конструктор, который инициализирует сессию медиа и проигрыватель
	public MediaButtonController() {
		// The session must exist before playSound. Otherwise playSound takes the branch that only
		// recreates the session and plays nothing.
		initSession();
		this.tracker = new MediaSessionTracker(new ControllerOwner());
		this.buttonState = new ButtonState();
		playSound();
	}
	// Владелец, через которого трекер обращается к контроллеру
	public class ControllerOwner {
		// Ссылка на внешний контроллер
		final MediaButtonController outer = MediaButtonController.this;
	}
	// Билдим состояние плейбека
	@SuppressLint("WrongConstant")
	public PlaybackStateCompat buildPlaybackState(int state) {
		// The state comes from the caller. Position 0, speed 1.0 and the current elapsed time are
		// fixed here.
		return new PlaybackStateCompat.Builder().setState(state, 0L, 1.0F, SystemClock.elapsedRealtime())
				.setBufferedPosition(0L).setActions(871L).setErrorMessage(0, null).setActiveQueueItemId(-1L).build();
	}
	@SuppressLint({"WrongConstant", "ResourceType"})
	public void playSound() {
		// There are three paths. With no session, it recreates the session and plays nothing. When
		// released with a session, it prepares the sound in the stopped state. Otherwise it
		// prepares the sound in the buffering state.
		if (released || session == null) {
			if (session != null) {
				player = new MediaPlayer();
				player.setAudioAttributes((new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build());
				AssetFileDescriptor afd = ServiceApplication.getInstance().getResources().openRawResourceFd(R.raw.silence);

				// Set media player's data source.
				try {
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					// prepare is synchronous. An IOException is only printed, and the listeners
					// below are still attached.
					player.prepare();
				} catch (IOException e) {
					e.printStackTrace();
				}
				session.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_STOPPED));
				player.setOnPreparedListener(new PreparedListener());
				player.setOnCompletionListener(new CompletionListener());
			} else {
				initSession();
				Logger.log("Не удалось проиграть музыку, " + this);
			}
		} else {
			player = new MediaPlayer();
			player.setAudioAttributes((new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setLegacyStreamType(AudioManager.STREAM_MUSIC).build());
			AssetFileDescriptor afd = ServiceApplication.getInstance().getResources().openRawResourceFd(R.raw.silence);

			// Set media player's data source.
			try {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				player.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			session.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_BUFFERING));
			player.setOnPreparedListener(new PreparedListener());
			player.setOnCompletionListener(new CompletionListener());
		}
	}
	// Слушатель готовности плеера
	public class PreparedListener implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mediaPlayer) {
			Logger.log("OnPrepared!");
			if (session != null) {
				// Playback starts only if the session still exists, so a closed controller stays
				// silent.
				mediaPlayer.start();
				// Меняем состояние проигрывателя
				session.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_PLAYING));
			}
		}
	}
	// Слушатель завершения воспроизведения
	public class CompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer player) {
			Logger.log("OnCompletion!");
			if (session != null) {
				// Each player is used for one playback and then released. Every playSound call
				// builds a new one.
				player.reset();
				player.release();
				session.setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_PAUSED));
			}
		}
	}
	// Коллбэк сессии для обработки медиа-кнопок
	public class SessionCallback extends MediaSessionCompat.Callback {
		// Вызывается при нажатии медиакнопки
		@Override
		public boolean onMediaButtonEvent(Intent intent) {
			// Получаем событие кнопки из интента
			KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			// The target player comes from the tracker. With no foreign session, key events are
			// rejected.
			MediaController activeController = tracker.activeController;
			// Если события или активного плеера нет, ничего не делаем
			if (keyEvent == null || activeController == null) {
				Logger.log("Кнопка нажата, но действие не обработалось: " + keyEvent);
				return false;
			}

			Logger.log("Получена команда: " + keyEvent);
			// По нажатии что-то с плеером делаем
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				// Если кнопка нажата, выключаем
				if (buttonState.pressed) {
					buttonState.pressed = false;
					Logger.log("Сработало Четверное нажатие");
					// Если действие не назначено, ничего не посылаем
					if (!buttonState.action.equals(MediaButton.None)) {
						int keyCode = buttonState.action.keyCode;
						// Посылаем код на ключ ивент контроллеру
						activeController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
						activeController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
					}
				} else {
					buttonState.pressed = true;
					// Запускаем пустой поток
					new Thread((Runnable) null).start();
				}
			}

			// Any event reaching this point, including ACTION_UP, is reported as handled.
			return true;
		}
	}
	// Инициализируем сессию
	@SuppressLint("WrongConstant")
	public final void initSession() {
		// Each call replaces the previous session object without releasing it.
		session = new MediaSessionCompat(ServiceApplication.getInstance(), "Service.KeyEventManager");
		session.setCallback(new SessionCallback(), null);
		session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
		// Оповещает слушателей активности сессии
		session.setActive(true);
		session.setPlaybackToLocal(AudioManager.STREAM_MUSIC);
		session.setPlaybackState(this.buildPlaybackState(PlaybackStateCompat.STATE_CONNECTING));
		session.setMediaButtonReceiver(null);
	}
	// Подчищаем все после завершения контроля кнопки
	@Override
	public void close() {
		// released is set first, so a playSound arriving from a listener after close no longer
		// takes the normal path.
		released = true;
		if (session != null) {
			session.release();
			session = null;
		}
		if (player != null) {
			// This releases the shared static player even while its completion listener may still
			// be pending.
			player.release();
			player = null;
		}
	}
}
