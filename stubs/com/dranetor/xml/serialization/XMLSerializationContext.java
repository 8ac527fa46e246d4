// Stand-in for the reporting SDK's XML serialization context, which is not in the repository. The stand-in framework keeps no state across objects, so there is nothing to reset.
package com.dranetor.xml.serialization;

public class XMLSerializationContext
{
    public void reset() {}
}
