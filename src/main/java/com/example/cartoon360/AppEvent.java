package com.example.cartoon360;

/**
 * EventBus message between the native pages and MainActivity, which passes it on to Flutter.
 */
public class AppEvent {
    private String name;
    private String id;
    private String token;

    public AppEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The token is left out of logs.
        return "AppEvent{name=" + name + ", id=" + id + "}";
    }
}
