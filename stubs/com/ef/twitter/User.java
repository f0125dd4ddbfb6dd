package com.ef.twitter;

/**
 * Stand-in, not the real thing: the user that the Twitter sign-in stand-in (EfTwitterProxy) signs in.
 */
public class User {
    private final long id;

    public User(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
