package com.taltalia.infomarket.module;

/**
 * A reference to another record by its id alone, as the server expects nested objects in request
 * bodies (e.g. {"id": "..."}).
 */
public class IdDto {
    private String id;

    public IdDto() {
    }

    public IdDto(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
