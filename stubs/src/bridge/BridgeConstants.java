package bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Ad SDK stand-in: the values a bridge holds when it has none of its own.
 */
public class BridgeConstants {
    public static final ValueSet DEFAULT_VALUE_SET = new ValueSet();
}
