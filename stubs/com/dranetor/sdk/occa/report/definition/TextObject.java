// Stand-in for the reporting SDK's text object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class TextObject implements ITextObject {}
