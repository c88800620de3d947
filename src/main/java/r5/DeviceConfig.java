package r5;

/**
 * The device name the env config gives.
 */
public class DeviceConfig {

    private final String name;

    public DeviceConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
