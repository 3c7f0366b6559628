/*
 * An immutable holder of a space's uid, name and icon images, as Space.toSubspace returns.
 */
package com.sydato.models;

public class Subspace {
    public final String uid;
    public final String name;
    public final ImageSet iconImage;

    public Subspace(String uid, String name, ImageSet iconImage) {
        this.uid = uid;
        this.name = name;
        this.iconImage = iconImage;
    }
}
