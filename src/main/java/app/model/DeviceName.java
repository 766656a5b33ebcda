package app.model;

public class DeviceName {
    public String name;

    /**
     * The address argument is not stored.
     */
    public DeviceName(String address, String name) {
        this.name = name;
    }

    @Override
    public String toString(){
        return this.name;
    }
}
