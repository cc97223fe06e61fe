package com.bykv.vk.openvk.api.proto;

/**
 * Ad SDK stand-in: the values of one bridge call, held by index. A missing index gives the
 * type's default.
 */
public class ValueSet {
    private final Object[] values;

    public ValueSet(Object... values) {
        this.values = values;
    }

    private Object get(int index) {
        return index < values.length ? values[index] : null;
    }

    public int intValue(int index) {
        Object value = get(index);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public long longValue(int index) {
        Object value = get(index);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public boolean booleanValue(int index) {
        return Boolean.TRUE.equals(get(index));
    }

    public <T> T objectValue(int index, Class<T> cls) {
        return cls.cast(get(index));
    }
}
