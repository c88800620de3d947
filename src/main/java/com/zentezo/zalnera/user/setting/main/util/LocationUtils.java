package com.zentezo.zalnera.user.setting.main.util;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The provinces of China and the cities of each, for the profile's location picker (declared nowhere;
 * written from `UserProfileLocationActivity`'s calls). Read once from the app's asset
 * `user_location/china_regions.txt` (one province a line, `province:city,city,...`), in its order.
 * An unknown province has no cities; an unreadable asset gives no provinces.
 */
public final class LocationUtils {

    private static final String ASSET = "user_location/china_regions.txt";

    private static Map<String, List<String>> regions;

    private LocationUtils() {
    }

    public static List<String> getProvinces() {
        return new ArrayList<>(regions().keySet());
    }

    public static List<String> getCities(String province) {
        List<String> cities = regions().get(province);
        return cities == null ? new ArrayList<String>() : new ArrayList<>(cities);
    }

    private static synchronized Map<String, List<String>> regions() {
        if (regions == null) {
            Map<String, List<String>> read = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ApplicationContext.getAppContext().getAssets().open(ASSET), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    int colon = line.indexOf(':');
                    if (line.isEmpty() || line.startsWith("#") || colon <= 0) {
                        continue;
                    }
                    String cities = line.substring(colon + 1).trim();
                    read.put(line.substring(0, colon).trim(), cities.isEmpty()
                            ? Collections.<String>emptyList() : Arrays.asList(cities.split(",")));
                }
            } catch (IOException e) {
                return Collections.emptyMap();
            }
            regions = read;
        }
        return regions;
    }
}
