/*
 * Holds a headset's descriptive fields and carries them across Android parcels: writeToParcel
 * writes them in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package app.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Класс устройства
 */

public class DeviceInfo implements Parcelable {
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
	 * must be copied to the other or values land in the wrong fields. context is not part of the
	 * parcel and stays null here.
	 */
	public DeviceInfo(Parcel in) {
		this.flags = in.readInt();
		this.label = in.readString();
		this.hardwareAddress = in.readString();
		this.firmware = in.readString();
		this.vendor = in.readString();
		this.version = in.readInt();
		this.level = in.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the field, not the flags parameter that shares its name.
		dest.writeInt(this.flags);
		dest.writeString(this.label);
		dest.writeString(this.hardwareAddress);
		dest.writeString(this.firmware);
		dest.writeString(this.vendor);
		dest.writeInt(this.version);
		dest.writeInt(this.level);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
		
		@Override
		public DeviceInfo createFromParcel(Parcel in) {
			return new DeviceInfo(in);
		}
		
		@Override
		public DeviceInfo[] newArray(int size) {
			return new DeviceInfo[size];
		}
	};
	
	/**
	 * Название
	 */
	
	public final String label;
	
	/**
	 * MAC-адрес
	 */
	
	public final String hardwareAddress;
	
	/**
	 * Прошивка
	 */
	
	public final String firmware;
	
	/**
	 * Производитель
	 */
	
	public final String vendor;
	
	/**
	 * Версия наушников
	 */
	
	public final int version;
	
	/**
	 * Уровень поддержки
	 */
	
	public final int level;
	
	/**
	 * Битовые флаги
	 */
	
	public final int flags;
	
	/**
	 * Контекст приложения
	 */
	
	public Context context;
}
