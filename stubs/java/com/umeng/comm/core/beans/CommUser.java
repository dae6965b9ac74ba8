/* Replaces the Umeng community SDK's CommUser (working replacement: a plain bean, equal by id). */
package com.umeng.comm.core.beans;

import java.util.Objects;

public class CommUser {
    public enum Gender {MALE, FEMALE}

    public String id, name, iconUrl, customField;
    public int level;
    public Gender gender = Gender.MALE;

    @Override
    public boolean equals(Object o) {
        return o instanceof CommUser && Objects.equals(id, ((CommUser) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
