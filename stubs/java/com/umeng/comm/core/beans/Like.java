/* Replaces the Umeng community SDK's Like (working replacement: a plain bean, equal by id). */
package com.umeng.comm.core.beans;

import java.util.Objects;

public class Like {
    public String id;
    public CommUser creator;

    @Override
    public boolean equals(Object o) {
        return o instanceof Like && Objects.equals(id, ((Like) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
