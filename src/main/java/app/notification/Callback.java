/*
 * Empty interface that declares no methods.
 */
package app.notification;

public interface Callback {

}
