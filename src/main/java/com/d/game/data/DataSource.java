/*
 * Key-value store contract with typed reads, writes, an explicit flush and an open step that binds
 * the store to its backing data.
 */
package com.d.game.data;

public interface DataSource {
    void flush();

    Long getLong(final String name);

    void putLong(final String name, final long value);

    String getString(String name);

    boolean contains(String name);

    void open(Object data);
}
