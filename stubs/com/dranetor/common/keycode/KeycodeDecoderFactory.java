// Stand-in for the report engine's licence keycode decoder factory, which is not in the repository.
package com.dranetor.common.keycode;

public class KeycodeDecoderFactory
{
    public static KeyDecoderV2 getKeycodeDecoderV2()
    {
        return new KeyDecoderV2();
    }
}
