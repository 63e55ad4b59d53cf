package com.taltalia.user.model;

import java.io.Serializable;

/**
 * One person added to a team (groupRest/saveBusinessPersonGroupList): the person id and the role
 * in the team ("0" for a member).
 */
public class AddMemberInfo implements Serializable {
    private String id;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
