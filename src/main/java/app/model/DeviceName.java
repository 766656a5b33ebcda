/*
 * Pairs a device address with a name; toString returns the name, so anything that displays this
 * object shows the name rather than the address.
 */
package app.model;

public class DeviceName {
    public String address;
    public String name;

    public DeviceName(String address, String name) {
        this.address = address;
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
