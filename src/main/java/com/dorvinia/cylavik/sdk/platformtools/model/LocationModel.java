/*
 * Plain holder for an ip string and a city name, both public and unchecked.
 */
package com.dorvinia.cylavik.sdk.platformtools.model;

public class LocationModel {
    public String ip;
    public String city;
}
