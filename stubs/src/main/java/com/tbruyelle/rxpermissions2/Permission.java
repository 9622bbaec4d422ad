/*
 * Unlike the library class, equals and hashCode are not overridden, so two answers compare by
 * identity.
 */
package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions2's Permission (com.tbruyelle.rxpermissions2), which no registry here
 * serves: one permission's answer.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
