// Stand-in for the reporting SDK's condition formula, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.xml.serialization.IXMLSerializable;

public class ConditionFormula implements IConditionFormula, IXMLSerializable {}
