// Stand-in for the report engine's licence keycode decoder, which is not in the repository. The licence check stays in force: this stand-in accepts no keycode, so every key is refused.
package com.dranetor.common.keycode;

public class KeyDecoderV2
{
    public void SetKey(String keycode) throws KeycodeException
    {
        throw new KeycodeException();
    }

    public long GetProperty(String name) throws KeycodeException
    {
        throw new KeycodeException();
    }

    public boolean IsExpired()
    {
        return true;
    }
}
