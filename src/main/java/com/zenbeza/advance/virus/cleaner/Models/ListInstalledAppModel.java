/*
 * Holds an app's label and package name, both fixed at construction; toString gives the label so
 * list adapters show it as is.
 */
package com.zenbeza.advance.virus.cleaner.Models;

/**
 * An installed app: the name it shows and its package name.
 */
public class ListInstalledAppModel {
    private final String name;
    private final String packageName;

    public ListInstalledAppModel(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The name, as a list shows it. */
    @Override
    public String toString() {
        return name;
    }
}
