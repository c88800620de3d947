/*
 * Lists the five roles a participant can take, one per constant.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.constants;

public enum RoleType {
    Audience,
    Anchor,
    SoloSinger,
    LeadSinger,
    CoSinger
}
