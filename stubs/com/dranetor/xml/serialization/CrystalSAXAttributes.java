// Stand-in for the reporting SDK's copy of a SAX element's attributes, which is not in the repository: the parser reuses its Attributes object, so the handler keeps a copy.
package com.dranetor.xml.serialization;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class CrystalSAXAttributes extends AttributesImpl
{
    public CrystalSAXAttributes(Attributes attributes)
    {
        super(attributes);
    }
}
