package com.bykv.vk.openvk.api.proto;

/**
 * Ad SDK stand-in: the SDK calls a listener's bridge with an event id and its values.
 */
public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> cls);

    ValueSet values();
}
