// Stand-in for the reporting SDK's field heading object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class FieldHeadingObject implements ITextObject {}
