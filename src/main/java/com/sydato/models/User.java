/*
 * A user known only by an integer id, fixed at construction.
 */
package com.sydato.models;

public class User {
    private final int id;

    public User(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
