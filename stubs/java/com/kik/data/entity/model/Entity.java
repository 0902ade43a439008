package com.kik.data.entity.model;

/** Stand-in for the chat client's entity record: the public profile of a bot. */
public class Entity {
    final String description;

    public Entity(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
