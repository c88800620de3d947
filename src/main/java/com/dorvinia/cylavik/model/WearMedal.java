package com.dorvinia.cylavik.model;

/**
 * A medal the user wears, as the medal wall's entrance shows it: its image and the badge's
 * height-to-width ratio.
 */
public class WearMedal {
    private String imageUrl;
    private float badgeAspect;

    public WearMedal(String imageUrl, float badgeAspect) {
        this.imageUrl = imageUrl;
        this.badgeAspect = badgeAspect;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getBadgeAspect() {
        return badgeAspect;
    }
}
